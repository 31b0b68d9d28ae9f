package com.telsavo.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A button in game units: a touch inside presses it, and a release inside while pressed fires it.
 */
public class SimpleButton {

	private TextureRegion buttonUp;
	private TextureRegion buttonDown;
	private String name;
	private Rectangle bounds;
	private boolean isPressed = false;

	public SimpleButton(float x, float y, float width, float height,
			TextureRegion buttonUp, TextureRegion buttonDown, String name) {
		this.buttonUp = buttonUp;
		this.buttonDown = buttonDown;
		this.name = name;
		bounds = new Rectangle(x, y, width, height);
	}

	/**
	 * Takes game units, as bounds are; a touch outside leaves an earlier press in place.
	 */
	public boolean isTouchDown(int screenX, int screenY) {
		if (bounds.contains(screenX, screenY)) {
			isPressed = true;
			return true;
		}
		return false;
	}

	// Every release un-presses the button; it fires only when the release falls inside it.
	public boolean isTouchUp(int screenX, int screenY) {
		// Needs an earlier press inside: a release alone never fires.
		boolean released = isPressed && bounds.contains(screenX, screenY);
		isPressed = false;
		return released;
	}

	public void draw(SpriteBatch batcher) {
		// Shows the down image from touch-down until the next release, wherever it lands.
		if (isPressed) {
			batcher.draw(buttonDown, bounds.x, bounds.y, bounds.width, bounds.height);
		} else {
			batcher.draw(buttonUp, bounds.x, bounds.y, bounds.width, bounds.height);
		}
	}

	public String getName() {
		return name;
	}
}
