/*
 * Owns and drives every scrolling piece of the play field: two stacked pairs of side bars, six
 * clouds, an 8 by 17 grid of ground blocks and two backgrounds. updateReady moves only the bars
 * and clouds before play. update moves everything each frame, recycles pieces that have scrolled
 * up by placing them after a partner's tail, and reports the score to the GameWorld. collides
 * resolves the drill against the blocks, stop freezes every piece, and onRestart rebuilds the
 * starting layout the constructor sets up.
 */
package com.telsavo.gameobjects;

import com.badlogic.gdx.math.Intersector;
import com.telsavo.ddhelpers.AssetLoader;
import com.telsavo.gameworld.GameWorld;

import java.util.Random;

public class ScrollHandler {
    /**
     * Speeds are negative, so pieces move toward smaller y; backgrounds move at about half the
     * ground speed.
     */
    public static final int SCROLL_SPEED = -59;
    public static final int BACK_SCROLL_SPEED = -29;

    private GameWorld gameWorld;

    private Bar topBar;
    private Bar bottomBar;
    private Bar topBar2;
    private Bar bottomBar2;

    private int dirtWidth = 8;
    private int dirtHeight = 17;
    private int blockSize = 16;

    private Background back1;
    private Background back2;

    private Random rand;
    private Cloud[] clouds;
    private Block[][] dirtMap;

    public ScrollHandler(GameWorld gameWorld, float midPointX) {
        this.gameWorld = gameWorld;

        // Left bars sit at midPointX-72 and right bars at midPointX+64, enclosing a 144-pixel
        // span; each bottom bar starts at its top bar's tail.
        topBar = new Bar(midPointX - 72, 0, 8, 256, SCROLL_SPEED);
        bottomBar = new Bar(midPointX - 72, topBar.getTailY(), 8, 256, SCROLL_SPEED);
        topBar2 = new Bar(midPointX + 72 - 8, 0, 8, 256, SCROLL_SPEED);
        bottomBar2 = new Bar(midPointX + 72 - 8, topBar2.getTailY(), 8, 256, SCROLL_SPEED);

        rand = new Random();
        clouds = new Cloud[6];

        for (int i = 0; i < clouds.length; i++) {
            clouds[i] = new Cloud(rand.nextInt(144) - 16, rand.nextInt(256), AssetLoader.cloud.getRegionWidth(), AssetLoader.cloud.getRegionHeight(), SCROLL_SPEED);
        }

        dirtMap = new Block[dirtWidth][dirtHeight];
        for (int i = 0; i < dirtMap.length; i++) {
            for (int j = 0; j < dirtMap[i].length; j++) {
                // Columns start at x=8 in 16-pixel steps and rows at y=256, so the grid covers x
                // 8..136 and y 256..528.
                dirtMap[i][j] = new Block(i*blockSize + 8, j*blockSize + 256, blockSize, blockSize, SCROLL_SPEED, 1);

                // onRestart rolls each block's random type with rock turned to dirt, and sets
                // theme 0.
                dirtMap[i][j].onRestart(j*blockSize + 256, SCROLL_SPEED);

            }
        }
        for (int i = 0; i < dirtWidth; i++){
            // The first row is forced to grass (type -1) with no diamond, overriding the roll.
            dirtMap[i][0].setType(-1);
            dirtMap[i][0].setDiamond(false);
        }

        back1 = new Background(0, 256, 144, 256, BACK_SCROLL_SPEED);
        back2 = new Background(0, 512, 144, 256, BACK_SCROLL_SPEED);
    }

    public void updateReady(float delta) {
        topBar.update(delta);
        bottomBar.update(delta);
        topBar2.update(delta);
        bottomBar2.update(delta);

        // The else-if recycles at most one bar of each pair per frame, stacking it on its
        // partner's tail.
        if (topBar.isScrolledUp()) {
            topBar.reset(bottomBar.getTailY());
        } else if (bottomBar.isScrolledUp()) {
            bottomBar.reset(topBar.getTailY());
        }

        if (topBar2.isScrolledUp()) {
            topBar2.reset(bottomBar2.getTailY());
        } else if (bottomBar2.isScrolledUp()) {
            bottomBar2.reset(topBar2.getTailY());
        }

        for (int i = 0; i < clouds.length; i++) {
            clouds[i].update(delta);
        }

        for (int i = 0; i < clouds.length; i++) {
            if (clouds[i].isScrolledUp()) {
                // Before play, clouds loop endlessly; during update they are stopped instead of
                // recycled.
                clouds[i].reset();

            }
        }
    }

    public void update(float delta) {
        topBar.update(delta);
        bottomBar.update(delta);
        topBar2.update(delta);
        bottomBar2.update(delta);

        back1.update(delta);
        back2.update(delta);

        for (int i = 0; i < clouds.length; i++) {
            clouds[i].update(delta);
            // During play, each cloud stops once it has scrolled up or while its y is beyond 256.
            if (clouds[i].isScrolledUp()){
                clouds[i].stop();
            }
            if (clouds[i].getY() > 256){
                clouds[i].stop();
            }
        }

        // The score is the wrap count of the block at column 0, row 0.
        this.setScore(dirtMap[0][0].getWrapCount());

        for (int i = 0; i < dirtWidth; i++) {
            for (int j = 0; j < dirtHeight; j++) {
                dirtMap[i][j].update(delta);
                if (dirtMap[i][j].isScrolledUp()) {
                    float tail;

                    // Row 0 wraps under the last row, which this loop has not yet moved this
                    // frame, so that row's tail still holds last frame's position. The 1-pixel
                    // step back is roughly one frame's travel at 59 px/s and 60 frames per second.
                    if(j == 0){
                        tail = dirtMap[i][dirtHeight - 1].getTailY() - 1;    //Decrement tail by 1 pixel
                    } else {
                        // Later rows wrap under the row above, which has already moved this frame.
                        tail = dirtMap[i][j - 1].getTailY();
                    }

                    dirtMap[i][j].reset(tail);
                }
                if (i == 0) {
                    // The dig sound is checked on column 0 only, so it plays once per row as the
                    // row passes the drill; Block.reset clears digPlayed for the next wrap.
                    if (dirtMap[0][j].isPastDrill() && !dirtMap[0][j].isDigPlayed()) {
                        AssetLoader.dig.play();
                        dirtMap[0][j].setDigPlayed(true);
                    }
                }
            }
        }

        if (topBar.isScrolledUp()) {
            topBar.reset(bottomBar.getTailY());
        }
        else if (bottomBar.isScrolledUp()) {
            bottomBar.reset(topBar.getTailY());
        }

        if (topBar2.isScrolledUp()) {
            topBar2.reset(bottomBar2.getTailY());
        }
        else if (bottomBar2.isScrolledUp()) {
            bottomBar2.reset(topBar2.getTailY());
        }

        for (int i = 0; i < clouds.length; i++) {
            if (clouds[i].isScrolledUp()) {
                clouds[i].stop();
            }
        }

        // Each background, once scrolled up, jumps to the other's tail so the two alternate.
        if (back1.isScrolledUp()) {
            back1.reset(back2.getTailY());
        }
        if (back2.isScrolledUp()) {
            back2.reset(back1.getTailY());
        }
    }

    public void stop() {
        topBar.stop();
        bottomBar.stop();
        topBar2.stop();
        bottomBar2.stop();
        for (Cloud cloud : clouds){
            cloud.stop();
        }
        for (Block[] column : dirtMap){
            for (Block block : column){
                block.stop();
            }
        }
        back1.stop();
        back2.stop();
    }

    public boolean collides(Drill drill) {
        for (Block[] column : dirtMap) {
            for (Block block : column) {
                // Drilled blocks are skipped, so each block is resolved at most once per wrap.
                if (Intersector.overlaps(drill.getBoundingRectangle(), block.getBounds()) && !block.isDrilled()) {
                    switch (block.getType()) {
                        case -1:                                // if type is grass
                            block.setDrilled(true);
                            AssetLoader.grasshit.play();
                            break;
                        case 1:                                 //if type is dirt
                            if (block.hasDiamond()) {
                                drill.addDiamond();
                                AssetLoader.diamondget.play();
                            }
                            block.setDrilled(true);
                            break;
                        case 2:                                 //if type is rock
                            // Breaking rock costs one diamond; with none left, the method returns
                            // true at once without checking the remaining blocks.
                            if (drill.getDiamondCount() > 0) {
                                block.setDrilled(true);
                                drill.subDiamond();
                                AssetLoader.rockhit.play();
                            } else {
                                return true;
                            }
                            // falls through
                        case 3:
                            // A broken rock falls through to here, so it also yields its own
                            // diamond and plays the grass sound after the rock sound. Types other
                            // than -1, 1, 2 and 3 are ignored.
                            if (block.hasDiamond()) {
                                drill.addDiamond();
                                AssetLoader.diamondget.play();
                            }
                            block.setDrilled(true);
                            AssetLoader.grasshit.play();
                            break;
                    }
                }
            }
        }
        return false;
    }

    public void setScore(int score) {
        gameWorld.setScore(score);
    }

    public Cloud[] getClouds() { return clouds; }

    public Bar getTopBar() {
        return topBar;
    }

    public Bar getBottomBar() {
        return bottomBar;
    }

    public Bar getTopBar2() {
        return topBar2;
    }

    public Bar getBottomBar2() {
        return bottomBar2;
    }

    public Block[][] getDirtMap() {
        return dirtMap;
    }

    public Background getBackground() {
        return back1;
    }

    public Background getBackground2() {
        return back2;
    }

    /**
     * Mirrors the constructor: top bars restart before bottom bars because the bottom ones take
     * the top bars' tails. Clouds keep their positions and only regain speed.
     */
    public void onRestart() {
        topBar.onRestart(0, SCROLL_SPEED);
        bottomBar.onRestart(topBar.getTailY(), SCROLL_SPEED);
        topBar2.onRestart(0, SCROLL_SPEED);
        bottomBar2.onRestart(topBar2.getTailY(), SCROLL_SPEED);

        for (int i = 0; i < clouds.length; i++) {
            clouds[i].onRestart(SCROLL_SPEED);
        }

        for (int i = 0; i < dirtWidth; i++) {
            for (int j = 0; j < dirtHeight; j++) {
                dirtMap[i][j].onRestart(j*blockSize + 256, SCROLL_SPEED);
            }
        }
        // Block.onRestart rerolls types, so the grass row is applied again afterwards.
        for (int i = 0; i < dirtWidth; i++){
            dirtMap[i][0].setType(-1);
            dirtMap[i][0].setDiamond(false);
        }

        back1.onRestart(256, BACK_SCROLL_SPEED);
        back2.onRestart(512, BACK_SCROLL_SPEED);
    }
}
