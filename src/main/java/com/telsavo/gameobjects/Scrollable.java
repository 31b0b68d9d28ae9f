package com.telsavo.gameobjects;

import com.badlogic.gdx.math.Vector2;

/**
 * Moves up by its velocity each update; once its tail passes the top of the view it is scrolled
 * up and waits for reset, which counts the wrap in wrapCount.
 */
public class Scrollable {

    // The drill's row: GameWorld puts the drill at midPointY of the 256-unit view.
    private static final int DRILL_Y = 128;

    protected Vector2 position;
    protected Vector2 velocity;
    protected int width;
    protected int height;
    protected boolean isScrolledUp;
    protected int wrapCount;

    public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
        position = new Vector2(x, y);
        velocity = new Vector2(0, scrollSpeed);
        this.width = width;
        this.height = height;
        isScrolledUp = false;
        wrapCount = 0;
    }

    public void update(float delta) {
        // cpy() keeps velocity unscaled; scl on it directly would shrink it by delta every frame.
        position.add(velocity.cpy().scl(delta));

        // Only when the whole piece is above 0: height 20 at y = -21 qualifies, at -20 not. It
        // keeps moving until reset.
        if (position.y + height < 0) {
            isScrolledUp = true;
        }
    }

    public void reset(float newY) {
        position.y = newY;
        isScrolledUp = false;
        // Counts resets only; onRestart brings it back to zero.
        wrapCount++;
    }

    public void onRestart(float y, float scrollSpeed) {
        position.y = y;
        velocity.y = scrollSpeed;
        isScrolledUp = false;
        wrapCount = 0;
    }

    public void stop() {
        velocity.y = 0;
    }

    public boolean isPastDrill() {
        // Compares the top edge, so a piece counts as past once its top reaches row 128.
        return position.y <= DRILL_Y;
    }

    public int getWrapCount() {
        return wrapCount;
    }

    public boolean isScrolledUp() {
        return isScrolledUp;
    }

    public float getTailY() {
        return position.y + height;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
