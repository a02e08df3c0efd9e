/*
 * Stage whose drawing batch is a Graphics tied to this stage and returned by getSpriteBatch;
 * building one also makes it the input processor.
 */
package com.zenvidex.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.scene2d.Stage;
import com.zenvidex.Graphics.Graphics;

public class FairyStage extends Stage {
	private Graphics graphics = new Graphics(this);
	public FairyStage(float stageWidth, float stageHeight, boolean keepAspectRatio) {
		super(stageWidth, stageHeight, keepAspectRatio);
		this.batch = graphics;
		// The most recently built stage receives input until another processor is set afterward.
		Gdx.input.setInputProcessor(this);
	}
	@Override
	public Graphics getSpriteBatch(){
		return graphics;
	}
	
}
