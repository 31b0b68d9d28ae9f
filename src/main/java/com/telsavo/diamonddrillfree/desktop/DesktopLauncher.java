/*
 * Starts the game in a 540 x 960 desktop window, with a resolver that prints each game-service
 * call and keeps sign-in as a flag, as there is no game service on the desktop.
 */
package com.telsavo.diamonddrillfree.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.telsavo.diamonddrillfree.DDrillFree;
import com.telsavo.gameservices.DesktopActionResolver;

public class DesktopLauncher {

	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Diamond Drill";
		// 3.75 screen pixels to a game unit: 540 x 960 shows the 144 x 256 view.
		config.width = 540;
		config.height = 960;
		new LwjglApplication(new DDrillFree(new DesktopActionResolver()), config);
	}
}
