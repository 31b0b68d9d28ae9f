package com.telsavo.diamonddrillfree;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.telsavo.ddhelpers.AssetLoader;
import com.telsavo.ddhelpers.InputHandler;
import com.telsavo.gameservices.ActionResolver;
import com.telsavo.gameworld.GameRenderer;
import com.telsavo.gameworld.GameWorld;

/**
 * The game: loads the assets, joins world, input and renderer for the 144 x 256 view, and runs
 * them each frame. The platform reaches InputHandler and GameRenderer through actionResolver.
 */
public class DDrillFree extends ApplicationAdapter {

	private static final int GAME_WIDTH = 144;
	private static final int GAME_HEIGHT = 256;

	/**
	 * Static so the handler and renderer can reach it; each new DDrillFree replaces it, which the
	 * tests rely on.
	 */
	public static ActionResolver actionResolver;

	private GameWorld world;
	private GameRenderer renderer;
	private float runTime = 0;

	public DDrillFree(ActionResolver actionResolver) {
		DDrillFree.actionResolver = actionResolver;
	}

	@Override
	public void create() {
		AssetLoader.load();
		// Midpoint Y comes first, then X: 128 and 72 here; Scrollable's drill row assumes the 128.
		world = new GameWorld(GAME_HEIGHT / 2, GAME_WIDTH / 2);
		// The renderer reads the handler back from Gdx.input, so it must be set first.
		Gdx.input.setInputProcessor(new InputHandler(world,
				Gdx.graphics.getWidth() / (float) GAME_WIDTH, Gdx.graphics.getHeight() / (float) GAME_HEIGHT));
		OrthographicCamera cam = new OrthographicCamera();
		// With y pointing down, 0 is the top edge that Scrollable pieces leave by.
		cam.setToOrtho(true, GAME_WIDTH, GAME_HEIGHT);
		renderer = new GameRenderer(world, cam, GAME_WIDTH, GAME_HEIGHT);
		// World and renderer refer to each other, so the link is made once both exist.
		world.setRenderer(renderer);
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		runTime += delta;
		world.update(delta);
		renderer.render(delta, runTime);
	}

	@Override
	public void dispose() {
		renderer.dispose();
		AssetLoader.dispose();
	}
}
