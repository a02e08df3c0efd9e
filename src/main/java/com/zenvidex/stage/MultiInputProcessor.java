package com.zenvidex.stage;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.input.GestureDetector;

/**
* <p>터치 이벤트는 게임 스테이지와 UI 스테이지 모두에, 키 이벤트는 UI 스테이지에만 전달하는 input processor.</p>
*/
public class MultiInputProcessor extends GestureDetector {
	private InputAdapter game;
	private InputAdapter ui;
	
	public MultiInputProcessor(float halfTapSquareSize,float tapCountInterval,float longPressSeconds,float maxFlingDelay,GestureListener listener) {
		super(halfTapSquareSize,tapCountInterval,longPressSeconds,maxFlingDelay,listener);
	}
	/**
	 * 두 스테이지의 input을 동시에 호출
	 */
	@Override
	public boolean touchDown(int screenX ,int screenY ,int pointer ,int button) {
		// The gesture listener, then the game stage, then the UI stage get each touch. All three
		// always receive it, and false is returned either way.
		super.touchDown(screenX, screenY, pointer, button);
		game.touchDown(screenX, screenY, pointer, button);
		ui.touchDown(screenX, screenY, pointer, button);
		return false;
	}
	@Override
	public boolean touchDragged(int screenX ,int screenY ,int pointer ){
		super.touchDragged(screenX, screenY, pointer);
		game.touchDragged(screenX, screenY, pointer);
		ui.touchDragged(screenX, screenY, pointer);
		return false;
	}
	@Override
	public boolean touchUp(int screenX ,int screenY ,int pointer ,int button) {
		super.touchUp(screenX, screenY, pointer, button);
		game.touchUp(screenX, screenY, pointer, button);
		ui.touchUp(screenX, screenY, pointer, button);
		return false;
	}
	/**
	 * Key events go only to the UI stage.
	 */
	@Override
	public boolean keyDown(int keycode) {
		ui.keyDown(keycode);
		return false;
	}
	@Override
	public boolean keyTyped(char character) {
		ui.keyTyped(character);
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
		ui.keyUp(keycode);
		return false;
	}
	
	  
	/**
	set the Stage Game Stage UI.
	*/
	public void setInputAdapter(InputAdapter game ,InputAdapter ui) {
		// Must be called before the first event arrives, since game and ui are null until then.
		this.game = game;
		this.ui = ui;
	}
}
