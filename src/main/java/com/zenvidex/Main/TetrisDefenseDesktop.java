/*
 * Desktop launcher: main creates the game through the constructor, which stores it in the static
 * field, then opens it in a 480 by 800 LWJGL window, and every host callback is empty.
 */
package com.zenvidex.Main;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

public class TetrisDefenseDesktop implements dipperHandler {

	private static GamePlat game;

	public TetrisDefenseDesktop() {
		game = new GamePlat(this);

	}

	public static void main(String args[]) {
		new TetrisDefenseDesktop();
		new LwjglApplication(game, "A0", 480, 800, false);
	}

	@Override
	public void exit() {

	}

	@Override
	public void handleBuy(int aList) {

	}

	@Override
	public void initSdk(boolean aFirstInit) {

	}

	@Override
	public void showToast(String msg) {
	}

}
