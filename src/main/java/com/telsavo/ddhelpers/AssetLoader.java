/*
 * Loads the texture regions, drill animations, sounds and bitmap fonts that other classes read
 * from public static fields, and keeps a persisted high score and GPGS flag in a libGDX
 * Preferences store. load() must run once before any field or accessor is used, since everything
 * here stays null until then. Regions are cut by pixel rectangle from three textures and flipped
 * vertically, matching the fonts' negative y scale, so art and text share one y-down drawing
 * space. dispose() frees the textures, the sounds load() created and the fonts, after which every
 * region and animation cut from them is unusable.
 */
package com.telsavo.ddhelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

	/**
	 * Source textures; each TextureRegion below is only a window onto one of these, so the
	 * textures must outlive the regions.
	 */
	public static Texture texture, logoTexture, backgroundTexture;
	public static TextureRegion telsavoLogo, background, playButtonUp, playButtonDown, backButtonUp, backButtonDown, scoreButtonUp, scoreButtonDown,  scoreboard,
								pointer, diamond, worms1, newtxt, readytxt, retrytxt, tapLeft, tapRight,
								ddLogo, cloud, grass0, dirt0, vine0, rock0, grass1, dirt1, rock1,  
								dirt2, fossil2, rock2, dirt3, lights3, rock3, dirt4, magma4, rock4, bar;
	/**
	 * Strips holding five 16x16 frames side by side, split into the animation frames below.
	 */
	public static TextureRegion drillFrames;
	public static TextureRegion glowDrillFrames;
	public static Animation drillAnimation;
	public static Animation glowDrillAnimation;
	public static Sound dead, dig, diamondget, rockhit, grasshit, fall, flap, coin;
	public static BitmapFont bittywhite, bittygrey, bittywhitebig;
	/**
	 * Backing store for the high score and GPGS flag; it is null until load() runs, so calling an
	 * accessor first throws NullPointerException.
	 */
	private static Preferences prefs;
	
	public static void load() {
		
		logoTexture = new Texture(Gdx.files.internal("data/warpthreadlogo.png"));
		// Nearest filtering keeps texel edges hard when scaled, unlike the Linear filter given to
		// the background.
		logoTexture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		telsavoLogo = new TextureRegion(logoTexture, 0, 0, 512, 600);
		
		backgroundTexture = new Texture(Gdx.files.internal("data/background_cave.png"));
		backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		background = new TextureRegion(backgroundTexture, 0, 0, 144, 256);	
		
		texture = new Texture(Gdx.files.internal("data/texture.png"));
		texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		// Button pairs share the row at y=96 in 32-pixel steps, up state then down state, each
		// 30x16: play at x 0 and 32, back at 64 and 96, score at 128 and 160.
		playButtonUp = new TextureRegion(texture, 0, 96, 30, 16);
		playButtonDown = new TextureRegion(texture, 32, 96, 30, 16);
		// Flipped vertically like every region here, to match the y-down drawing the negative font
		// scale also relies on.
		playButtonUp.flip(false, true);
		playButtonDown.flip(false, true);
		
		backButtonUp = new TextureRegion(texture, 64, 96, 30, 16);
		backButtonDown = new TextureRegion(texture, 96, 96, 30, 16);
		backButtonUp.flip(false, true);
		backButtonDown.flip(false, true);
		
		scoreButtonUp = new TextureRegion(texture, 128, 96, 30, 16);
		scoreButtonDown = new TextureRegion(texture, 160, 96, 30, 16);
		scoreButtonUp.flip(false, true);
		scoreButtonDown.flip(false, true);
		
		scoreboard = new TextureRegion(texture, 96, 0, 48, 64);
		scoreboard.flip(false, true);
		
		pointer = new TextureRegion(texture, 64, 64, 8, 8);
		pointer.flip(false, true);
		
		readytxt = new TextureRegion(texture, 64, 72, 48, 8);
		readytxt.flip(false, true);
		
		retrytxt = new TextureRegion(texture, 64, 80, 48, 8);
		retrytxt.flip(false, true);
		
		newtxt = new TextureRegion(texture, 64, 88, 28, 8);
		newtxt.flip(false, true);
		
		tapLeft = new TextureRegion(texture, 64, 48, 8, 16);
		tapLeft.flip(false, true);
		tapRight = new TextureRegion(texture, 72, 48, 8, 16);
		tapRight.flip(false, true);
		
		ddLogo = new TextureRegion(texture, 0, 168, 104, 32);
		ddLogo.flip(false, true);
		
		cloud = new TextureRegion(texture, 0, 200, 64, 32);
		cloud.flip(false, true);
		
		// Tiles sit on a 16x16 grid: grass0 and grass1 on the top row, then each numbered layer n
		// uses the row at y=16*(n+1), with dirt at x=0, a decoration at x=16 and rock at x=32,
		// e.g. dirt2 at (0,48) and rock2 at (32,48).
		grass0 = new TextureRegion(texture, 0, 0, 16, 16);
		grass0.flip(false, true);
		
		dirt0 = new TextureRegion(texture, 0, 16, 16, 16);
		dirt0.flip(false, true);
		
		vine0 = new TextureRegion(texture, 16, 16, 16, 16);
		vine0.flip(false, true);
		
		rock0 = new TextureRegion(texture, 32, 16, 16, 16);
		rock0.flip(false, true);
		
		grass1 = new TextureRegion(texture, 16, 0, 16, 16);
		grass1.flip(false, true);
		
		dirt1 = new TextureRegion(texture, 0, 32, 16, 16);
		dirt1.flip(false, true);
		
		worms1 = new TextureRegion(texture, 16, 32, 16, 16);
		worms1.flip(false, true);
		
		rock1 = new TextureRegion(texture, 32, 32, 16, 16);
		rock1.flip(false, true);
		
		dirt2 = new TextureRegion(texture, 0, 48, 16, 16);
		dirt2.flip(false, true);
		
		fossil2 = new TextureRegion(texture, 16, 48, 16, 16);
		fossil2.flip(false, true);
		
		rock2 = new TextureRegion(texture, 32, 48, 16, 16);
		rock2.flip(false, true);
		
		dirt3 = new TextureRegion(texture, 0, 64, 16, 16);
		dirt3.flip(false, true);
		
		lights3 = new TextureRegion(texture, 16, 64, 16, 16);
		lights3.flip(false, true);
		
		rock3 = new TextureRegion(texture, 32, 64, 16, 16);
		rock3.flip(false, true);
		
		dirt4 = new TextureRegion(texture, 0, 80, 16, 16);
		dirt4.flip(false, true);
		
		magma4 = new TextureRegion(texture, 16, 80, 16, 16);
		magma4.flip(false, true);
		
		rock4 = new TextureRegion(texture, 32, 80, 16, 16);
		rock4.flip(false, true);
		
		// An 80x16 strip split into 16x16 cells yields one row of five frames, drills[0][0..4];
		// the loop bound of 5 depends on that width.
		drillFrames = new TextureRegion(texture, 0, 120, 80, 16);
		TextureRegion[][] drills = drillFrames.split(16, 16);
		for(int i = 0; i < 5; i++){
			drills[0][i].flip(false, true);
		}
		// At 0.06 s per frame the five frames take 0.3 s, and LOOP mode wraps back to the first
		// frame instead of holding the last.
		drillAnimation = new Animation(0.06f, drills[0]);
		drillAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		// Same five-frame layout as the plain drill strip, on the 16-pixel row directly below it.
		glowDrillFrames = new TextureRegion(texture, 0, 136, 80, 16);
		TextureRegion[][] glowDrills = glowDrillFrames.split(16, 16);
		for(int i = 0; i < 5; i++){
			glowDrills[0][i].flip(false, true);
		}
		glowDrillAnimation = new Animation(0.06f, glowDrills[0]);
		glowDrillAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		diamond = new TextureRegion(texture, 192, 32, 16, 16);
		diamond.flip(false, true);
		
		bar = new TextureRegion(texture, 224, 0, 8, 256);
		bar.flip(false, true);
		
		dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
		dig = Gdx.audio.newSound(Gdx.files.internal("data/dig.wav"));
		diamondget = Gdx.audio.newSound(Gdx.files.internal("data/diamondget.wav"));
		rockhit = Gdx.audio.newSound(Gdx.files.internal("data/rockhit.wav"));
		grasshit = Gdx.audio.newSound(Gdx.files.internal("data/grasshit.wav"));
		
		// All three fonts read the same .fnt file; the negative y scale flips glyphs for y-down
		// drawing, and 0.25 draws them at a quarter of their native size.
		bittywhite = new BitmapFont(Gdx.files.internal("data/bittywhite.fnt"));
		bittywhite.setScale(0.25f, -0.25f);
		bittygrey = new BitmapFont(Gdx.files.internal("data/bittywhite.fnt"));
		bittygrey.setScale(0.25f, -0.25f);
		// bittygrey differs from bittywhite only by this RGBA tint, with components in the 0..1
		// range.
		bittygrey.setColor(0.34901962f, 0.33333334f, 0.25882354f, 1);
		// The false flip argument matches the one-argument constructor, so the negative scale
		// alone does the flip; 0.5 makes this font twice the size of the other two.
		bittywhitebig = new BitmapFont(Gdx.files.internal("data/bittywhite.fnt"),false);
		bittywhitebig.setScale(0.5f, -0.5f);
		
		// The defaults below are written only when a key is absent, so an existing high score or
		// flag is never reset by loading.
		prefs = Gdx.app.getPreferences("DiamondDrill");
		if (!prefs.contains("highScore")) {
			// A put without flush only sets the value in memory; it reaches storage on the next
			// flush from a setter.
			prefs.putInteger("highScore", 0);
		}
		if (!prefs.contains("GPGS")) {
			prefs.putBoolean("GPGS", false);
		}
	}
	
	/**
	 * No comparison is made here: whatever val is passed replaces the stored score, and flush
	 * persists it at once.
	 */
	public static void setHighScore(int val) {
		prefs.putInteger("highScore", val);
		prefs.flush();
	}
	
	public static void setGPGS(boolean val) {
		prefs.putBoolean("GPGS", val);
		prefs.flush();
	}
 
	/**
	 * Returns 0 on a first run, from the default seeded in load().
	 */
	public static int getHighScore() {
		return prefs.getInteger("highScore");
	}
	
	public static boolean getGPGS() {
		return prefs.getBoolean("GPGS");
	}
	
	/**
	 * Regions and animations need no disposal of their own because they only reference the
	 * textures freed here.
	 */
	public static void dispose() {
		texture.dispose();
		logoTexture.dispose();
		backgroundTexture.dispose();
		dead.dispose(); dig.dispose(); diamondget.dispose(); rockhit.dispose(); grasshit.dispose();
		bittywhite.dispose();
		bittygrey.dispose();
		bittywhitebig.dispose();
	}
	
}
