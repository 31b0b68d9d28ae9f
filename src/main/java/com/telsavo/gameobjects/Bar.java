/*
 * A Scrollable with nothing added: it moves and wraps as Scrollable does.
 */
package com.telsavo.gameobjects;

public class Bar extends Scrollable {

    public Bar(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
    }
}
