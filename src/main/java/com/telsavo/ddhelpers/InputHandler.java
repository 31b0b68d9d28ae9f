/*
 * Turns libGDX touch and keyboard events into actions on the GameWorld and its Drill. Touch
 * coordinates are first divided by the scale factors into game units, then each handler branches
 * on the world's state. Menu and end screens use SimpleButtons that are pressed in touchDown and
 * acted on in touchUp. While running, the handler tracks whether the left or right half is held
 * and passes both flags to Drill.onClick after every change; those two flags are its only steering
 * state. Leaderboard buttons go through the static DDrillFree.actionResolver, logging in first
 * when not signed in.
 */
package com.telsavo.ddhelpers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.telsavo.diamonddrillfree.DDrillFree;
import com.telsavo.gameobjects.Drill;
import com.telsavo.gameworld.GameWorld;
import com.telsavo.ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {

	private GameWorld myWorld;
	private Drill myDrill;
	/**
	 * Screen pixels per game unit, divided out in scaleX and scaleY.
	 */
	private float scaleFactorX;
	private float scaleFactorY;
	/**
	 * Held state of each half; onClick always receives both, so releasing one side while the other
	 * is held still reports the held one.
	 */
	private boolean touchDownRight;
	private boolean touchDownLeft;
	private List<SimpleButton> menuButtons;
	private SimpleButton playButton, scoreButtonMenu, backButton, scoreButton;
	
	public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY) {
		this.myWorld = myWorld;
		this.myDrill = myWorld.getDrill();
		int midPointY = myWorld.getMidPointY();
		int midPointX = myWorld.getMidPointX();
		this.scaleFactorX = scaleFactorX;
		this.scaleFactorY = scaleFactorY;
		this.touchDownRight = false;
		this.touchDownLeft = false;
		
		// Buttons are placed from the world midpoint. With a 30-pixel region, play starts at
		// midX-15 on row midY+41 and scoreButtonMenu sits 20 below it. The end-screen back and
		// score buttons share that lower row, shifted 15 left and right, so back starts at midX-30
		// and score at midX. Each is given 29x16 as its size.
		menuButtons = new ArrayList<SimpleButton>();
		playButton = new SimpleButton(
				midPointX - AssetLoader.playButtonUp.getRegionWidth() / 2,
				midPointY + 41,  29, 16,
				AssetLoader.playButtonUp, AssetLoader.playButtonDown, "playButton");
		menuButtons.add(playButton);
		scoreButtonMenu = new SimpleButton(
				midPointX - AssetLoader.scoreButtonUp.getRegionWidth() / 2,
				midPointY + 41 + 20,  29, 16,
				AssetLoader.scoreButtonUp, AssetLoader.scoreButtonDown, "scoreButtonMenu");
		menuButtons.add(scoreButtonMenu);
		
		backButton = new SimpleButton(
				midPointX - 15 - AssetLoader.backButtonUp.getRegionWidth() / 2,
				midPointY + 41 + 20,  29, 16,
				AssetLoader.backButtonUp, AssetLoader.backButtonDown, "backButton");
		menuButtons.add(backButton);
		scoreButton = new SimpleButton(
				midPointX + 15 - AssetLoader.scoreButtonUp.getRegionWidth() / 2,
				midPointY + 41 + 20,  29, 16,
				AssetLoader.scoreButtonUp, AssetLoader.scoreButtonDown, "scoreButton");
		menuButtons.add(scoreButton);
		
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Converted once so every check below works in game units.
		int scaleX = scaleX(screenX);
		int scaleY = scaleY(screenY);
		
		if (myWorld.isMenu()) {
			// Only presses are recorded on the menu; the actions run in touchUp.
			playButton.isTouchDown(scaleX, scaleY);
			scoreButtonMenu.isTouchDown(scaleX, scaleY);
			
		}
			
		// These are independent ifs, not else-ifs, so one touch can pass through more than one
		// state block when a call changes the state.
		if (myWorld.isReady()) {
			myWorld.start();
		}
		if (myWorld.isRunning()) {
			// A touch exactly on midX sets neither flag, so it steers nothing.
			if (scaleX < myWorld.getMidPointX()) {
				touchDownLeft = true;
				myDrill.onClick(touchDownLeft, touchDownRight);
			} else if (scaleX > myWorld.getMidPointX()) {
				touchDownRight = true;
				myDrill.onClick(touchDownLeft, touchDownRight);
			}
		}
		// Both flags are cleared on the end screens so no held side carries over into a restart.
		if (myWorld.isGameOver() || myWorld.isHighScore()) {
			touchDownLeft = false;
			touchDownRight = false;
			playButton.isTouchDown(scaleX, scaleY);
			backButton.isTouchDown(scaleX, scaleY);
			scoreButton.isTouchDown(scaleX, scaleY);
		}		
		return true;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		int scaleX = scaleX(screenX);
		int scaleY = scaleY(screenY);
		
		if (myWorld.isMenu()) {
			// Each menu action returns at once so the same release is not also handled by the
			// state blocks below.
			if (playButton.isTouchUp(scaleX, scaleY)) {
				myWorld.ready();
                return true;
			}
			if (scoreButtonMenu.isTouchUp(scaleX, scaleY)) {
				// Without a sign-in the tap only starts a login; opening the leaderboard takes
				// another tap after signing in.
				if(DDrillFree.actionResolver.isSignedInGPGS()){
					System.out.println("sent request");
					DDrillFree.actionResolver.getLeaderboardGPGS();
					return true;}
				else
				{
					System.out.println("logging in");
					DDrillFree.actionResolver.loginGPGS();
					return true;
					}
				}
		}
		
		if (myWorld.isRunning()) {
			// The side cleared is the one the finger lifts over, not necessarily the one it went
			// down on; touchDragged keeps the flags in step while the finger moves.
			if (scaleX < myWorld.getMidPointX()) {
				touchDownLeft = false;
				myDrill.onClick(touchDownLeft, touchDownRight);
			} else if (scaleX > myWorld.getMidPointX()) {
				touchDownRight = false;
				myDrill.onClick(touchDownLeft, touchDownRight);
			}
		}
		if (myWorld.isGameOver() || myWorld.isHighScore()){
			touchDownLeft = false;
			touchDownRight = false;
				// In this else-if chain at most one button acts per release, with play checked
				// first.
				if (playButton.isTouchUp(scaleX, scaleY)) {
					myWorld.restart();
				} else if (backButton.isTouchUp(scaleX, scaleY)) {
					myWorld.menu();
				} else if (scoreButton.isTouchUp(scaleX, scaleY)) {
					if(DDrillFree.actionResolver.isSignedInGPGS()){
						System.out.println("sent request");
						DDrillFree.actionResolver.getLeaderboardGPGS();}
					else
					{
						System.out.println("logging in");
						DDrillFree.actionResolver.loginGPGS();}
				}
		}
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Space moves menu to ready or ready to start, one step per press through the else-if; the
		// separate check restarts from either end screen.
		if (keycode == Keys.SPACE) {
			if (myWorld.isMenu()) {
		            myWorld.ready();
			} else if (myWorld.isReady()) {
		            myWorld.start();
			}
		              
			if (myWorld.isGameOver() || myWorld.isHighScore()) {
		                myWorld.restart();
			}
		}
		// Arrow keys set the same flags as touches and call onClick in any world state, not only
		// while running.
		if (keycode == Keys.LEFT) {
			touchDownLeft = true;
			myDrill.onClick(touchDownLeft, touchDownRight);
		}
		if (keycode == Keys.RIGHT) {
			touchDownRight = true;
			myDrill.onClick(touchDownLeft, touchDownRight);
		}
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Releases mirror keyDown, clearing only the side whose key went up.
		if (keycode == Keys.LEFT) {
			touchDownLeft = false;
			myDrill.onClick(touchDownLeft, touchDownRight);
		}
		if (keycode == Keys.RIGHT) {
			touchDownRight = false;
			myDrill.onClick(touchDownLeft, touchDownRight);
		}
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		// Returning false leaves typed characters for other input processors.
		return false;
	}


	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Only X matters while dragging: sliding across midX moves steering to that side alone by
		// clearing the other flag.
		int scaleX = scaleX(screenX);
		if (myWorld.isRunning()) {
			if (scaleX < myWorld.getMidPointX()) {
				touchDownLeft = true;
				touchDownRight = false;
				myDrill.onClick(touchDownLeft, touchDownRight);
			} else if (scaleX > myWorld.getMidPointX()) {
				touchDownRight = true;
				touchDownLeft = false;
				myDrill.onClick(touchDownLeft, touchDownRight);
			}
		}
		return true;
	}


	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * The cast truncates toward zero; e.g. screenX 540 with factor 3.75 gives 144.
	 */
	private int scaleX(int screenX) {
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}
	
	/**
	 * Returns the list field itself, which holds all four buttons, including those for the end
	 * screens.
	 */
	public List<SimpleButton> getMenuButtons() {
		return menuButtons;
	}

}
