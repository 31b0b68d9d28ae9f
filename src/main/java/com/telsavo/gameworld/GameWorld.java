/*
 * Holds the game state and advances the simulation: update adds delta to runTime and dispatches on
 * the state, animating the idle drill and scroller in MENU and READY, running movement and
 * collision in RUNNING, and doing nothing after a run ends. Hitting a side wall or a block ends
 * the run, switching to HIGHSCORE when the stored best is beaten. setRenderer must be called
 * before any death, menu, ready or restart, because each starts a renderer transition.
 */
package com.telsavo.gameworld;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.telsavo.ddhelpers.AssetLoader;
import com.telsavo.gameobjects.Drill;
import com.telsavo.gameobjects.ScrollHandler;

public class GameWorld {
	
	public enum GameState {
		MENU, READY, RUNNING, GAMEOVER, HIGHSCORE
	}
	
	private int score = 0;
	private float runTime = 0;
	private int midPointY;
	private int midPointX;
	
	private GameState currentState = GameState.MENU;
	
	private Drill drill;
	private ScrollHandler scroller;
	private Rectangle side1, side2;
	private GameRenderer renderer;
	
	/**
	 * The parameter order is Y before X. The drill starts 7 units left of centre.
	 */
	public GameWorld(int midPointY, int midPointX){
		this.midPointY = midPointY;
		this.midPointX = midPointX;
		drill = new Drill(midPointX - 7, midPointY, 16, 16);
		scroller = new ScrollHandler(this, midPointX);
		//side walls the drill must not touch
		side1 = new Rectangle(midPointX + 72 - 8,0, 8,256);
		side2 = new Rectangle(midPointX - 72,0,8,256);
	}
	
	public void update(float delta) {
		runTime += delta;
		switch (currentState) {
			case MENU:
			case READY:
				updateReady(delta);
				break;
			case RUNNING:
				updateRunning(delta);
				break;
			default:
				break;
		}
	}
	
	private void updateReady(float delta) {
		drill.updateReady(runTime);
		scroller.updateReady(delta);
	}
		
	public void updateRunning(float delta) {
		// Long frames are capped, so a 0.4 s frame advances the world by only 0.15 s.
		if (delta > .15f) {
			delta = .15f;
		}
		
		drill.update(delta);
		scroller.update(delta);
		
		//Ends the game when collided
		if (Intersector.overlaps(drill.getBoundingRectangle(), side1)
				|| Intersector.overlaps(drill.getBoundingRectangle(), side2)
				|| scroller.collides(drill)) {
			// The isAlive check plays the death sound and flash only once, even if this method is
			// called again after the collision.
			if (drill.isAlive()) {
				AssetLoader.dead.play();
				renderer.prepareTransition(255, 255, 255, .3f);
				drill.die();
			}
				
			scroller.stop();
			drill.decelerate();
			currentState = GameState.GAMEOVER;
			// Only a strictly greater score replaces the stored best; an equal score leaves the
			// state at GAMEOVER.
			if (score > AssetLoader.getHighScore()) {
				AssetLoader.setHighScore(score);
				currentState = GameState.HIGHSCORE;
			}
		}
	}
	
	public Drill getDrill() {
		return drill;
	}
	
	public int getMidPointY() {
		return midPointY;
	}
	
	public int getMidPointX() {
		return midPointX;
	}
	
	public ScrollHandler getScroller() {
		return scroller;
	}
	
	public int getScore() {
		return score;
	}
	
	public void setScore(int newScore) {
		score = newScore;
	}
		
	//Return to menu
	public void menu() {
		score = 0;
		drill.onRestart(midPointX-7);
		scroller.onRestart();
		renderer.prepareTransition(0, 0, 0, 1f);
		currentState = GameState.MENU;
	}
	
	public void start() {
		currentState = GameState.RUNNING;
	}
	
	public void ready() {
		currentState = GameState.READY;
		renderer.prepareTransition(0, 0, 0, 1f);
	}
	
	/**
	 * Unlike menu, which returns to the title, restart resets the run and goes through ready(),
	 * which starts a one-second black fade.
	 */
	public void restart() {
		score = 0;
		drill.onRestart(midPointX-7);
		scroller.onRestart();
		ready();
	}
	
	public boolean isReady() {
		return currentState == GameState.READY;
	}
	
	public boolean isGameOver() {
		return currentState == GameState.GAMEOVER;
	}
	
	public boolean isHighScore() {
		return currentState == GameState.HIGHSCORE;
	}
	
	public boolean isMenu() {
		return currentState == GameState.MENU;
	}
	
	public boolean isRunning() {
		return currentState == GameState.RUNNING;
	}
	
	public void setRenderer(GameRenderer renderer) {
		this.renderer = renderer;
	}

}
