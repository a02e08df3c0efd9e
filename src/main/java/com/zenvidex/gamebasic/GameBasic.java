/*
 * Base class for a game screen: lifecycle, per-frame logic, world and UI rendering, and key and
 * touch callbacks all have empty bodies, so a subclass overrides only what it needs. GameSystem
 * forwards each callback to one such object.
 */
package com.zenvidex.gamebasic;

import com.zenvidex.Graphics.Graphics;

public abstract class GameBasic {

	public GameBasic() {
	}

	public void Logic() {
	}

	public void create() {

	}

	public void dispose() {
	}

	public void keyDown(int keycode) {
	}

	public void keyType(int keycode) {

	}

	/**
	 * 描述：表示用户引起键盘输入。参数keycode表示抬起的键的数字标识。<br/>
	 **/
	public void keyUp(int keycode) {
	}

	public void pause() {
	}

	public void render(Graphics gl) {
	}

	public void renderUI(Graphics gl) {
	}

	public void resume() {

	}

	public void touchDown(float x, float y) {
	}

	public void touchDragged(float x, float y) {

	}

	public void touchUIDown(float x, float y) {
	}

	public void touchUIDragged(float x, float y) {

	}

	public void touchUIUp(float x, float y) {
	}

	public void touchUp(float x, float y) {
	}

}
