/*
 * Drives InputHandler with window-pixel touches and keys, and checks the world state and resolver
 * calls each produces. The resolver records login and leaderboard requests in calls, in order, and
 * answers sign-in from signedIn, so a test sets that flag before the tap it should affect. crash()
 * brings the world to its end screen, where the same pixels hit other buttons.
 */
package com.telsavo.ddhelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.telsavo.GameTest;
import com.telsavo.diamonddrillfree.DDrillFree;
import com.telsavo.gameservices.ActionResolver;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class InputHandlerTest extends GameTest {

    // Screen pixels of the 540 x 960 window at the centre of each button.
    private static final int[] PLAY = {267, 664}, MENU_SCORE = {267, 739}, BACK = {210, 739}, SCORE = {323, 739};

    private final List<String> calls = new ArrayList<String>();
    private boolean signedIn;
    private InputHandler input;

    private final ActionResolver resolver = new ActionResolver() {
        public void getLeaderboardGPGS() { calls.add("leaderboard"); }
        public void getAchievementsGPGS() { }
        public void loginGPGS() { calls.add("login"); }
        public void logoutGPGS() { }
        public boolean isSignedInGPGS() { return signedIn; }
        public void submitScoreGPGS(int score) { }
        public void unlockAchievementGPGS(String achievementId) { }
        public void showAds(boolean show) { }
    };

    @Before
    public void newInput() {
        // Only stores the resolver in DDrillFree's static field; create() never runs, so no window
        // or renderer is built.
        new DDrillFree(resolver);
        // Both scales are 3.75, so PLAY at 267, 664 lands near 71.2, 177.1 in game units.
        input = new InputHandler(world, 540 / 144f, 960 / 256f);
    }

    private void tap(int[] press, int[] release) {
        input.touchDown(press[0], press[1], 0, 0);
        input.touchUp(release[0], release[1], 0, 0);
    }

    private void crash() {
        input.keyDown(Keys.SPACE);
        input.keyDown(Keys.SPACE);
        input.keyDown(Keys.LEFT);
        run(2);
        assertTrue(world.isGameOver());
    }

    @Test
    public void playInTheMenuGetsReady() {
        // A press and its release must both fall on the button, so neither split tap leaves the
        // menu.
        int[] away = {10, 10};
        tap(PLAY, away);
        tap(away, PLAY);
        assertTrue(world.isMenu());
        tap(PLAY, PLAY);
        assertTrue(world.isReady());
    }

    @Test
    public void endScreenPlayRestartsAndBackGoesToMenu() {
        // A best of 5 keeps the short run below it, so the crash ends on game over.
        AssetLoader.setHighScore(5);
        crash();
        tap(PLAY, PLAY);
        assertTrue(world.isReady());

        crash();
        tap(BACK, BACK);
        assertTrue(world.isMenu());
    }

    @Test
    public void scoreAsksToSignInOrOpensTheLeaderboard() {
        tap(MENU_SCORE, MENU_SCORE);
        signedIn = true;
        tap(MENU_SCORE, MENU_SCORE);
        AssetLoader.setHighScore(5);
        crash();
        tap(SCORE, SCORE);
        assertEquals(List.of("login", "leaderboard", "leaderboard"), calls);
    }
}
