package com.telsavo.gameobjects;

import java.util.Random;

public class Cloud extends Scrollable {

    private Random rand;

    public Cloud(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);

        rand = new Random();
    }

    public void reset() {
        int choice0 = rand.nextInt(144);
        int choice1 = rand.nextInt(256);

        position.x = choice0 - 16;
        position.y = choice1 + 256;

        isScrolledUp = false;
    }

    public void onRestart(float scrollSpeed) {
        velocity.y = scrollSpeed;
    }
}
