/*
 * Player-steered drill that moves only sideways. Input flags set by onClick drive acceleration in
 * update, which also clamps speed and position, tilts the sprite with velocity and places a small
 * hit point near the tip. The owner reads that hit rectangle and the diamond count for collisions,
 * while die, updateReady and onRestart reset motion for the other game states.
 */
package com.telsavo.gameobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Drill {
    private static final float ACCELERATION = 200f;
    private static final float MAX_SPEED = 150f;
    private static final float ROTATION = -30.0f;
    private static final float MAX_ROTATION = 80f;

    private int width;
    private int height;
    private int diamondCount;
    private float rotation;
    private Vector2 position;
    private Vector2 velocity;
    private float originalX;
    private Rectangle boundingRectangle;

    private boolean isAlive;
    private boolean goingLeft;
    private boolean goingRight;

    public Drill(float x, float y, int width, int height) {

        this.width = width;
        this.height = height;
        originalX = x;

        position = new Vector2(x, y);
        velocity = new Vector2(0, 0);
        boundingRectangle = new Rectangle();

        isAlive = true;
        goingLeft = false;
        goingRight = false;

        diamondCount = 0;
    }

    public void update(float delta) {

        // Holding both directions or neither leaves velocity unchanged, so the drill keeps
        // coasting at its current speed.
        if (goingLeft && !goingRight)
            velocity.x -= ACCELERATION * delta;

        if (!goingLeft && goingRight)
            velocity.x += ACCELERATION * delta;

        if (velocity.x > MAX_SPEED)
            velocity.x = MAX_SPEED;

        if (velocity.x < -MAX_SPEED)
            velocity.x = -MAX_SPEED;

        // Keeps x within 4..140-width; the clamp runs before this frame's movement is added.
        if (position.x < 4)
            position.x = 4;

        if (position.x > 140 - width)
            position.x = 140 - width;

        position.add(velocity.cpy().scl(delta));

        // Tilt scales with speed and frame time, e.g. 150 px/s at delta 1/60 gives -75 degrees,
        // capped at 80 either way.
        rotation = velocity.x * ROTATION * delta;

        if (velocity.x < 0 && rotation > MAX_ROTATION) rotation = MAX_ROTATION;
        if (velocity.x > 0 && rotation < -MAX_ROTATION) rotation = -MAX_ROTATION;

        // The 2x2 hit point shifts toward the tilted tip: with rotation -75, rotationFactor is 7,
        // so the point sits at x+13 and y+11, because 7/2 truncates to 3.
        int rotationFactor = (int)(-rotation / 10);
        boundingRectangle.set(position.x + 6 + rotationFactor, position.y + 14 - Math.abs(rotationFactor) / 2, 2, 2);
    }

    public void updateReady(float runTime) {
        // While waiting to start, the drill is held at its starting x with no tilt or speed.
        position.x = originalX;
        rotation = 0;
        velocity.x = 0;
    }

    public void onClick(boolean tdLeft, boolean tdRight) {
        goingLeft = tdLeft;
        goingRight = tdRight;
    }

    public void die() {
        isAlive = false;
        velocity.x = 0;
        goingLeft = false;
        goingRight = false;
    }

    public void decelerate() {
        velocity.x = 0;
    }

    public void onRestart(int x) {
        goingLeft = false;
        goingRight = false;
        rotation = 0;
        position.x = x;
        velocity.x = 0;
        velocity.y = 0;
        isAlive = true;
        diamondCount = 0;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRotation() {
        return rotation;
    }

    public Rectangle getBoundingRectangle() {
        return boundingRectangle;
    }

    public boolean isAlive() {
        return isAlive;
    }

    public void addDiamond() { diamondCount++; }

    public void subDiamond() { diamondCount--; }

    public int getDiamondCount() { return diamondCount; }
}
