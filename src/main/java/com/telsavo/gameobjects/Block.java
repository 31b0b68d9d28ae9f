/*
 * A grid cell of ground that scrolls with the level. Each time it wraps back below the others, it
 * rolls a new material type, a theme and a possible diamond, with odds set by how many times it
 * has wrapped. The owner reads its bounds, type and flags to resolve drilling, and sets the
 * drilled and dig-sound flags as the drill passes.
 */
package com.telsavo.gameobjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Block extends Scrollable {

    private int type;
    private int theme;
    private boolean isDrilled = false;
    private boolean hasDiamond = false;
    private boolean digPlayed = false;
    private Rectangle bounds;
    private Random rand;

    public Block(float x, float y, int width, int height, float scrollSpeed, int t) {
        super(x, y, width, height, scrollSpeed);

        bounds = new Rectangle();
        rand = new Random();

        type = t;
        theme = 0;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // Bounds follow the position that super.update has just moved, so collision checks use
        // this frame's location.
        bounds.set(position.x, position.y, width, height); // Reset our bounds
    }

    @Override
    public void reset(float newY) {
        super.reset(newY);

        // Three independent rolls in 0..99: choice0 picks rock and diamond, choice1 picks type 3,
        // and choice2 settles the theme at boundaries.
        int choice0 = rand.nextInt(100);
        int choice1 = rand.nextInt(100);
        int choice2 = rand.nextInt(100);

        hasDiamond = false;

        // Theme steps up every 20 wraps. The single wrap before each step (19, 39, 59, 79) is a
        // 50/50 mix of the old and new theme, and from 80 on the theme stays at 4.
        if (wrapCount < 19) {
            theme = 0;
        } else if (19 <= wrapCount && wrapCount < 20) {
            if (choice2 <= 49)
                theme = 0;
            else
                theme = 1;
        } else if (20 <= wrapCount && wrapCount < 39) {
            theme = 1;
        } else if (39 <= wrapCount && wrapCount < 40) {
            if (choice2 <= 49)
                theme = 1;
            else
                theme = 2;
        } else if (40 <= wrapCount && wrapCount < 59) {
            theme = 2;
        } else if (59 <= wrapCount && wrapCount < 60) {
            if (choice2 <= 49)
                theme = 2;
            else
                theme = 3;
        } else if (60 <= wrapCount && wrapCount < 79) {
            theme = 3;
        } else if (79 <= wrapCount && wrapCount < 80) {
            if (choice2 <= 49)
                theme = 3;
            else
                theme = 4;
        } else if (80 <= wrapCount && wrapCount < 99) {
            theme = 4;
        } else {
            theme = 4;
        }

        int rockPercent;
        // Rock odds stay at 10% through wrap 20, then become half the wrap count rounded up, e.g.
        // wrap 21 gives 11% and wrap 60 gives 30%.
        if(wrapCount <= 20){
            rockPercent = 10;
        } else {
            rockPercent = (int)Math.ceil(wrapCount / 2.0);
        }

        if (choice0 < rockPercent)
            type = 2; //rock
        else if (choice1 < 10)
            type = 3;
        else
            type = 1; //dirt

        if (type != -2 || type != -1) {
            // Only choice0 = 99 sets a diamond, a 1-in-100 chance; it is the same roll that picks
            // rock, so a diamond lands on rock only once rockPercent passes 99.
            if (choice0 > 98) hasDiamond = true;
        }

        isDrilled = false;
        digPlayed = false;
    }

    @Override
    public void onRestart(float y, float scrollSpeed) {
        velocity.y = scrollSpeed;

        reset(y);

        // A restart never begins with rock: any rock rolled by reset becomes dirt, and the theme
        // returns to the first one.
        if(type == 2)
            type = 1;

        theme = 0;

        super.onRestart(y, scrollSpeed);
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public boolean collides(Drill drill) {
        // Cheap horizontal reject before the overlap test: a block that starts right of the
        // drill's right edge cannot touch its hit rectangle.
        if (position.x < drill.getX() + drill.getWidth())
            return Intersector.overlaps(drill.getBoundingRectangle(), bounds);

        return false;
    }

    public int getType() { return type; }

    public int getTheme() { return theme; }

    public void setType(int t) { type = t; }

    public void setTheme(int t) { theme = t; }

    public boolean isDrilled() { return isDrilled; }

    public boolean isDigPlayed() { return digPlayed; }

    public boolean hasDiamond() { return hasDiamond; }

    public void setDrilled(boolean b) { isDrilled = b; }

    public void setDigPlayed(boolean b) { digPlayed = b; }

    public void setDiamond(boolean b) { hasDiamond = b; }

}
