/*
 * Draws each frame from the world's current state. render clears the screen and paints a sky
 * rectangle, then in one SpriteBatch pass draws the background, the block grid and the overlays
 * for the current state, and finishes with the side bars and a fading full-screen colour. Drill,
 * bars, clouds, blocks and backgrounds are fetched once from GameWorld and its ScrollHandler, and
 * their current positions are read every frame. Textures come from AssetLoader's static fields.
 * The renderer also shows or hides ads and submits the high score once per finished run through
 * DDrillFree.actionResolver.
 */
package com.telsavo.gameworld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.telsavo.TweenAccesors.Value;
import com.telsavo.TweenAccesors.ValueAccessor;
import com.telsavo.ddhelpers.AssetLoader;
import com.telsavo.ddhelpers.InputHandler;
import com.telsavo.diamonddrillfree.DDrillFree;
import com.telsavo.gameobjects.Background;
import com.telsavo.gameobjects.Bar;
import com.telsavo.gameobjects.Block;
import com.telsavo.gameobjects.Cloud;
import com.telsavo.gameobjects.Drill;
import com.telsavo.gameobjects.ScrollHandler;
import com.telsavo.ui.SimpleButton;

import java.util.List;

public class GameRenderer {
	
	private GameWorld myWorld;
	private List<SimpleButton> menuButtons;
	
	/**
	 * Opacity of the transition overlay, tweened from 1 down to 0; once it reaches 0,
	 * drawTransition draws nothing.
	 */
	private Value alpha = new Value();
	/**
	 * Replaced by each prepareTransition call, so starting a new fade drops any fade still
	 * running.
	 */
	private TweenManager manager;
	
	private int midPointX, midPointY, gameWidth, gameHeight;
	
	private SpriteBatch batcher;
	private ShapeRenderer shapeRenderer;
	
	//transition
	private Color transitionColor;
	/**
	 * Set after the first game-over frame submits the score and cleared in the ready and menu
	 * states, so each finished run submits once instead of every frame.
	 */
	private boolean isScoreSubmitted;
	
	//game objects
	private Drill drill;
	private ScrollHandler scroller;
	private Bar topSideBar, bottomSideBar, topSideBar2, bottomSideBar2;
	private Cloud[] clouds;
	private Block[][] dirtMap;
	private Background back1, back2;

	//tiling modes
	private TextureRegion grass0, grass1, dirt0, dirt1, dirt2, dirt3, dirt4,
		rock0, rock1, rock2, rock3, rock4, vine0, worms1, fossil2, lights3, magma4;
	
	//sprites
	private TextureRegion ddLogo, cloud, bar, diamond;
	private Animation drillAnimation, glowDrillAnimation;
	private TextureRegion scoreboard, pointer;
	private TextureRegion background, tapLeft, tapRight, retrytxt, readytxt, newtxt;

	public GameRenderer(GameWorld world, OrthographicCamera cam, int gameWidth, int gameHeight) {
		myWorld = world;
		
		this.midPointX = gameWidth / 2;
		this.midPointY = gameHeight / 2;
		this.gameWidth = gameWidth;
		this.gameHeight = gameHeight;
		
		// Requires the active input processor to be an InputHandler, set before this renderer is
		// built; otherwise the cast throws. The button list is shared, not rebuilt here.
		this.menuButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuButtons();
		this.batcher = new SpriteBatch();
		this.batcher.setProjectionMatrix(cam.combined);
		
		this.shapeRenderer = new ShapeRenderer();
		this.shapeRenderer.setProjectionMatrix(cam.combined);
		
		initGameObjects();
		initAssets();
		
		// The colour object must exist before prepareTransition, which writes into it; the call
		// then starts a half-second white fade-in.
		transitionColor = new Color();
		prepareTransition(255, 255, 255, .5f);
		
		isScoreSubmitted = false;
		
	}
	
	private void initGameObjects() {
		drill = myWorld.getDrill();
		
		scroller = myWorld.getScroller();
		topSideBar = scroller.getTopBar();
		bottomSideBar = scroller.getBottomBar();
		topSideBar2 = scroller.getTopBar2();
		bottomSideBar2 = scroller.getBottomBar2();
		clouds = scroller.getClouds();
		dirtMap = scroller.getDirtMap();
		back1 = scroller.getBackground();
		back2 = scroller.getBackground2();
	}
	
	private void initAssets() {
		grass0 = AssetLoader.grass0;
		grass1 = AssetLoader.grass1;
		dirt0 = AssetLoader.dirt0;
		dirt1 = AssetLoader.dirt1;
		dirt2 = AssetLoader.dirt2;
		dirt3 = AssetLoader.dirt3;
		dirt4 = AssetLoader.dirt4;
		rock0 = AssetLoader.rock0;
		rock1 = AssetLoader.rock1;
		rock2 = AssetLoader.rock2;
		rock3 = AssetLoader.rock3;
		rock4 = AssetLoader.rock4;
		vine0 = AssetLoader.vine0;
		worms1 = AssetLoader.worms1;
		fossil2 = AssetLoader.fossil2;
		lights3 = AssetLoader.lights3;
		magma4 = AssetLoader.magma4;
		ddLogo = AssetLoader.ddLogo;
		
		cloud = AssetLoader.cloud;
		
		bar = AssetLoader.bar;
		
		drillAnimation = AssetLoader.drillAnimation;
		glowDrillAnimation = AssetLoader.glowDrillAnimation;
		
		diamond = AssetLoader.diamond;
		scoreboard = AssetLoader.scoreboard;
		pointer = AssetLoader.pointer;
		
		background = AssetLoader.background;
		tapLeft = AssetLoader.tapLeft;
		tapRight = AssetLoader.tapRight;
		
		retrytxt = AssetLoader.retrytxt;
		readytxt = AssetLoader.readytxt;
		newtxt = AssetLoader.newtxt;
	}
	
	/**
	 * Called last inside the batch pass in render, so the bars cover blocks and overlays near the
	 * edges.
	 */
	private void drawBar() {
		batcher.draw(bar, topSideBar.getX(), topSideBar.getY(),
				topSideBar.getWidth(), topSideBar.getHeight());
		batcher.draw(bar, bottomSideBar.getX(), bottomSideBar.getY(),
				bottomSideBar.getWidth(), bottomSideBar.getHeight());
		
		//Fill cracks
		batcher.draw(bar, topSideBar2.getX(), topSideBar2.getY(),
				topSideBar2.getWidth(), topSideBar2.getHeight());
		batcher.draw(bar, bottomSideBar2.getX(), bottomSideBar2.getY(),
				bottomSideBar2.getWidth(), bottomSideBar2.getHeight());
	}
	
	private void drawClouds() {
		for (int i=0; i < clouds.length; i++) {
			// The cloud is drawn at half opacity, and the tint is reset right after so later draws
			// in the batch are not faded too.
			batcher.setColor(1,1,1,0.5f);
			batcher.draw(cloud, clouds[i].getX(), clouds[i].getY(), 
				clouds[i].getWidth(), clouds[i].getHeight());
			batcher.setColor(1,1,1,1);
		}
	}
	
	private void drawBackground() {
		batcher.draw(background, back1.getX(), back1.getY(),
				back1.getWidth(), back1.getHeight());
		batcher.draw(background, back2.getX(), back2.getY(),
				back2.getWidth(), back2.getHeight());
	}
	
	//Picks each block's texture by theme and type
	private void drawBlocks() {
		// Theme 0 maps type -2 and -1 to the two grass textures, 1 to dirt, 2 to rock and 3 to
		// vine. Themes 1 to 4 map 1 to dirt, 2 to rock and 3 to that theme's own texture. Any
		// other pair, such as theme 2 with type -1, draws nothing. A drilled block shows only its
		// diamond, if it has one.
		for (Block[] column : dirtMap) {
			for (Block b : column) {
				if (!b.isDrilled()) {
					switch (b.getTheme()) {
					case 0:
						switch (b.getType()) {
						case -2:
							batcher.draw(grass1, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						case -1:
							batcher.draw(grass0, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						case 1:
							batcher.draw(dirt0, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						case 2:
							batcher.draw(rock0, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						case 3:
							batcher.draw(vine0, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						}
						break;
					case 1:
						switch (b.getType()) {
						case 1:
							batcher.draw(dirt1, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						case 2:
							batcher.draw(rock1, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						case 3:
							batcher.draw(worms1, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						}
						break;
					case 2:
						switch (b.getType()) {
						case 1:
							batcher.draw(dirt2, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						case 2:
							batcher.draw(rock2, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						case 3:
							batcher.draw(fossil2, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						}
						break;
					case 3:
						switch (b.getType()) {
						case 1:
							batcher.draw(dirt3, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						case 2:
							batcher.draw(rock3, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						case 3:
							batcher.draw(lights3, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						}
						break;
					case 4:
						switch (b.getType()) {
						case 1:
							batcher.draw(dirt4, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						case 2:
							batcher.draw(rock4, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						case 3:
							batcher.draw(magma4, b.getX(), b.getY(),
									b.getHeight(), b.getWidth());
							break;
						}
						break;
					}
					
					
				} else {
					//If broken
					if (b.hasDiamond()) {
						//Draws the diamond if exists.
						batcher.draw(diamond, b.getX(), b.getY(), 
								b.getHeight(), b.getWidth());
					}
				}
			}
		}
	}
	
	/**
	 * The rotation origin is ((width - 2) / 2, height / 2); for the 16x16 drill built by GameWorld
	 * that is (7, 8). Any positive diamond count switches to the glowing animation.
	 */
	private void drawDrill(float runTime) {
		//Checks if drill has diamond to sport an extra shine effect
		if (drill.getDiamondCount() > 0) {
			//Draws drill with extra glow
			batcher.draw(glowDrillAnimation.getKeyFrame(runTime), drill.getX(),
					drill.getY(), (drill.getWidth() - 2) / 2, drill.getHeight() / 2, 
					drill.getWidth(), drill.getHeight(), 1, 1, drill.getRotation());
		} else if (drill.getDiamondCount() == 0) {
			//Draw normal drill
			batcher.draw(drillAnimation.getKeyFrame(runTime), drill.getX(),
					drill.getY(), (drill.getWidth() - 2)/2, 
					drill.getHeight() / 2, drill.getWidth(), drill.getHeight(), 
					1, 1, drill.getRotation());
		}
	}
	
	private void drawTitle() {
		//Draws the Diamond Drill title
		batcher.draw(AssetLoader.ddLogo, midPointX - ddLogo.getRegionWidth()/2, 
				midPointY - 30 - 25 - ddLogo.getRegionHeight());
	}
	
	private void drawMenuUI() {
		// After a run, every button except the one named scoreButtonMenu is drawn. In other states
		// only the first two entries are drawn, so this depends on the order InputHandler builds
		// the list in.
		if (myWorld.isGameOver() || myWorld.isHighScore()) {
			for (SimpleButton button : menuButtons) {
				if (button.getName() != "scoreButtonMenu"){
					button.draw(batcher);
				}
			}

		} else {
			menuButtons.get(0).draw(batcher);
			menuButtons.get(1).draw(batcher);
		}
	}
	
	private void drawScoreboard() {
		batcher.draw(scoreboard, midPointX - scoreboard.getRegionWidth()/2,
				midPointY - scoreboard.getRegionHeight()/2,
				scoreboard.getRegionWidth(), scoreboard.getRegionHeight());
		
		// The pointer rises with the score at half rate, using integer division: a score of 40 or
		// 41 places it at midPointY - 11.
		batcher.draw(pointer, midPointX - 12,
				midPointY - 31 + myWorld.getScore() / 2,
				8,8);
		// Scores are zero-padded to three digits, so 7 shows as "007"; values above 999 print
		// wider.
		String score = String.format("%03d", myWorld.getScore());
		AssetLoader.bittygrey.draw(batcher, score, midPointX - 2, midPointY - 20);
		
		String hiScore = String.format("%03d", AssetLoader.getHighScore());
		AssetLoader.bittygrey.draw(batcher, hiScore, midPointX - 2, midPointY - 4);
	}
	
	private void drawRetry() {
		// The text is scaled by 1.5 and centred on midPointX by subtracting half the scaled width.
		batcher.draw(retrytxt, midPointX - retrytxt.getRegionWidth()*1.5f / 2,
				midPointY - 41 - retrytxt.getRegionHeight()*1.5f, 
				retrytxt.getRegionWidth()*1.5f, retrytxt.getRegionHeight()*1.5f);
	}
	
	private void drawReady() {
		batcher.draw(readytxt, midPointX - readytxt.getRegionWidth()*1.5f / 2,
				midPointY - 41 - readytxt.getRegionHeight()*1.5f, 
				readytxt.getRegionWidth()*1.5f, readytxt.getRegionHeight()*1.5f);
		
		// The two tap hints sit symmetrically: the left one starts 50 units left of centre, and
		// the right one ends 50 units right of it.
		batcher.draw(tapLeft, midPointX - 50, midPointY,
				tapLeft.getRegionWidth(), tapLeft.getRegionHeight());
		batcher.draw(tapRight, midPointX + 50 - tapRight.getRegionWidth(), midPointY,
				tapRight.getRegionWidth(), tapRight.getRegionHeight());
	}
	
	private void drawHighScore() {
		batcher.draw(newtxt, midPointX - 8, midPointY + 5);
	}
	
	private void drawDepth(){
		// The depth readout uses the score value as its meter count.
		String depth = String.format("%03d", myWorld.getScore());
		AssetLoader.bittywhite.draw(batcher, depth, midPointX + 6, midPointY - 125);
		AssetLoader.bittywhite.draw(batcher, "meters", midPointX + 26, midPointY - 125);
	}
	
	private void drawMeter() {
		batcher.draw(diamond, 10, midPointY - 125 - 3);
		String diamondCount = String.format("%d", drill.getDiamondCount());
		
		//centers the count on the diamond icon
		TextBounds bounds = AssetLoader.bittywhite.getBounds(diamondCount);
		// Half the measured text width is subtracted so the count is centred on x = 18; a
		// 6-unit-wide string starts at x = 15.
		float txtWidth = bounds.width;
		
		AssetLoader.bittywhite.draw(batcher, diamondCount, 18.0f - txtWidth/2, midPointY - 124);
	}
	
	/**
	 * Called on every frame of the menu and end states, and hideAdMob on every ready or running
	 * frame, so showAds is invoked repeatedly rather than only when the state changes.
	 */
	private void showAdMob() {
		DDrillFree.actionResolver.showAds(true);
	}
	
	private void hideAdMob() {
		DDrillFree.actionResolver.showAds(false);
	}
	
	public void render(float delta, float runTime) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		//Set sky
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(70/255.0f, 130/255.0f, 180/255.0f, 1);
		shapeRenderer.rect(0, 0, gameWidth, gameHeight);
		// The shape pass must end before batcher.begin, because the two renderers cannot draw at
		// the same time.
		shapeRenderer.end();
		
		//Render all batches
		batcher.begin();
		// The background is drawn with blending off, and blending is restored before blocks and
		// sprites, which need transparency.
		batcher.disableBlending();
		drawBackground();
		batcher.enableBlending();
		drawBlocks();
		
		// The world's states are mutually exclusive, so at most one branch runs each frame.
		if (myWorld.isRunning()) {
			drawDrill(runTime);
			drawClouds();
			drawDepth();
			drawMeter();
			hideAdMob();
		} else if (myWorld.isReady()) {
			drawDrill(runTime);
			drawClouds();
			drawReady();
			hideAdMob();
			isScoreSubmitted = false;
		} else if (myWorld.isMenu()) {
			drawDrill(runTime);
			drawClouds();
			
			//Draws menu UI and title
			drawMenuUI();
			drawTitle();
			showAdMob();
			isScoreSubmitted = false;
			
		} else if (myWorld.isGameOver()) {
			drawDrill(runTime);
			drawClouds();
			drawDepth();
			drawScoreboard();
			drawRetry();
			drawMenuUI();
			drawMeter();
			showAdMob();
			
			if(!isScoreSubmitted) {
				// Submits the stored high score, not this run's score; in the HIGHSCORE state the
				// two are equal because GameWorld has just saved it.
				DDrillFree.actionResolver.submitScoreGPGS(AssetLoader.getHighScore());
				isScoreSubmitted = true;
			}
			
		} else if (myWorld.isHighScore()) {
			drawDrill(runTime);
			drawClouds();
			drawDepth();
			drawScoreboard();
			drawHighScore();
			drawRetry();
			drawMenuUI();
			drawMeter();
			showAdMob();
			
			if(!isScoreSubmitted) {
				DDrillFree.actionResolver.submitScoreGPGS(AssetLoader.getHighScore());
				isScoreSubmitted = true;
			}
			
		}
		
		drawBar();
		
		batcher.end();
		shapeRenderer.end();
		
		// The fade is drawn after the batch has ended, so it lies over everything else on screen.
		drawTransition(delta);
		
	}
	
	public void prepareTransition(int r, int g, int b, float duration) {
		// Channels are taken as 0 to 255 and scaled to the 0 to 1 floats Color expects, so 255
		// becomes 1.0.
		transitionColor.set(r/255.0f, g/255.0f, b/255.0f, 1);
		alpha.setValue(1);
		
		// The accessor is registered again on every call, and a fresh manager carries the tween
		// that eases alpha from 1 to 0 over duration seconds with a quadratic ease-out.
		Tween.registerAccessor(Value.class, new ValueAccessor());
		manager = new TweenManager();
		Tween.to(alpha, -1, duration)
				.target(0)
				.ease(TweenEquations.easeOutQuad)
				.start(manager);
	}

	private void drawTransition(float delta) {
		// The tween advances only while alpha is above 0, so a finished fade costs no drawing or
		// updating.
		if (alpha.getValue() > 0) {
			manager.update(delta);
			// ShapeRenderer honours the overlay's alpha only with GL blending enabled; blending is
			// switched off again afterwards.
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(transitionColor.r, transitionColor.g,
					            transitionColor.b, alpha.getValue());
			shapeRenderer.rect(0, 0, gameWidth, gameHeight);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}
	
	public void dispose() {
		// Only the two renderers are released here; the textures belong to AssetLoader and stay
		// loaded.
		batcher.dispose();
		shapeRenderer.dispose();
	}
	
}
