/*
 * Stand-in for the game-side variant of libGDX's Stage, which no registry serves: libGDX 0.9.9's
 * own Stage whose batch a subclass may replace.
 */
package com.badlogic.scene2d;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Stage extends com.badlogic.gdx.scenes.scene2d.Stage {
	protected SpriteBatch batch;

	public Stage(float width, float height, boolean keepAspectRatio) {
		super(width, height, keepAspectRatio);
		batch = super.getSpriteBatch();
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	/** Updates the camera and gives the batch its projection; the caller draws with the batch. */
	public void draw() {
		Camera camera = getCamera();
		camera.update();
		batch.setProjectionMatrix(camera.combined);
	}
}
