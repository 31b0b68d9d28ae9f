package com.telsavo;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.telsavo.ddhelpers.AssetLoader;
import com.telsavo.gameworld.GameRenderer;
import com.telsavo.gameworld.GameWorld;
import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.MockedConstruction;

/**
 * Loads the assets on a headless libGDX with no natives and no GL (textures and fonts mocked) and
 * builds a world for the 144 x 256 view as DDrillFree does, with a mocked renderer.
 */
public abstract class GameTest {

    protected GameWorld world;

    @BeforeClass
    public static void loadAssets() {
        // Assets are static, so they load once per JVM, even across test classes.
        if (Gdx.app != null) return;
        GdxNativesLoader.disableNativesLoading = true;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative interval keeps the headless loop from rendering, so the world moves only when
        // a test updates it.
        config.renderInterval = -1;
        new HeadlessApplication(new ApplicationAdapter() { }, config);
        // Texture and BitmapFont need GL, so they are mocked only while loading.
        try (MockedConstruction<Texture> textures = mockConstruction(Texture.class);
             MockedConstruction<BitmapFont> fonts = mockConstruction(BitmapFont.class)) {
            AssetLoader.load();
        }
    }

    @Before
    public void newWorld() {
        // The high score is static, so each test starts again from 0.
        AssetLoader.setHighScore(0);
        world = new GameWorld(128, 72);
        world.setRenderer(mock(GameRenderer.class));
    }

    /** Runs the world for the given seconds at 60 frames a second, or until it stops running. */
    protected void run(float seconds) {
        // run(2) is at most 120 frames and stops early once the run ends.
        for (int frame = 0; frame < seconds * 60 && world.isRunning(); frame++) {
            world.update(1 / 60f);
        }
    }
}
