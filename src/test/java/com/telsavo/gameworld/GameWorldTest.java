/*
 * Checks GameWorld's scoring and ending rules by stepping it at 60 frames a second from GameTest's
 * fresh world, whose stored best is 0. Depth counts top-row wraps; a wall or an unpaid rock ends
 * the run; a diamond in dirt adds one. Calling newWorld() mid-test gives a second clean world with
 * the best reset.
 */
package com.telsavo.gameworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telsavo.GameTest;
import com.telsavo.ddhelpers.AssetLoader;
import com.telsavo.gameobjects.Block;
import com.telsavo.gameobjects.Drill;
import org.junit.Test;

public class GameWorldTest extends GameTest {

    // The drill's tip lies over columns 3 and 4; column 3 of the first ground row is cleared so
    // the drill meets column 4 alone, and the run stops before the next row reaches it.
    private void drillThrough(int type, boolean diamond) {
        Block[][] dirtMap = world.getScroller().getDirtMap();
        dirtMap[3][1].setDrilled(true);
        Block block = dirtMap[4][1];
        block.setType(type);
        block.setDiamond(diamond);
        world.start();
        // The loop also ends once the world stops, so a rock that ends the run cuts it short.
        while (world.isRunning() && block.getY() > 135) {
            world.update(1 / 60f);
        }
    }

    @Test
    public void depthRisesEachTimeTheTopRowWraps() {
        world.start();
        run(5);
        assertTrue(world.isRunning());
        // Five seconds wrap the top row once, so the depth reads 1.
        assertEquals(1, world.getScore());
    }

    @Test
    public void wallEndsTheRunAndABetterDepthIsStored() {
        AssetLoader.setHighScore(5);
        world.start();
        world.getDrill().onClick(true, false);
        run(2);
        assertTrue(world.isGameOver());
        assertEquals(5, AssetLoader.getHighScore());

        // The best is back to 0 here, so a depth of 1 beats it and is stored.
        newWorld();
        world.start();
        run(5);
        world.getDrill().onClick(false, true);
        run(2);
        assertTrue(world.isHighScore());
        assertEquals(1, AssetLoader.getHighScore());
    }

    @Test
    public void diamondInDirtAddsOne() {
        drillThrough(1, true);
        assertTrue(world.isRunning());
        assertEquals(1, world.getDrill().getDiamondCount());
    }

    @Test
    public void rockSpendsADiamondOrEndsTheRun() {
        world.getDrill().addDiamond();
        drillThrough(2, false);
        assertTrue(world.isRunning());
        assertEquals(0, world.getDrill().getDiamondCount());

        // A fresh drill holds no diamond, so the rock ends the run.
        newWorld();
        drillThrough(2, false);
        assertTrue(world.isGameOver());
    }

    @Test
    public void restartAndMenuBringDepthAndDiamondsBackToZero() {
        Drill drill = world.getDrill();
        for (Runnable back : new Runnable[] {world::restart, world::menu}) {
            world.start();
            run(5);
            drill.addDiamond();
            back.run();
            world.start();
            // A tenth of a second is too short for a wrap, so any depth left would come from
            // before the reset.
            run(0.1f);
            assertEquals(0, world.getScore());
            assertEquals(0, drill.getDiamondCount());
        }
    }
}
