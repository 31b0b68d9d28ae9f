/*
 * Decorative cloud; reset drops it to a random spot below, x in -16..127 and y in 256..511, and
 * onRestart restores only its speed.
 */
package com.telsavo.gameobjects;

import java.util.Random;

public class Cloud extends Scrollable {

    private Random rand;

    public Cloud(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);

        rand = new Random();
    }

    public void reset() {
        position.x = rand.nextInt(144) - 16;
        position.y = rand.nextInt(256) + 256;

        isScrolledUp = false;
    }

    public void onRestart(float scrollSpeed) {
        velocity.y = scrollSpeed;
    }
}
