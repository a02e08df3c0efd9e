/*
 * Callbacks from the game to its host platform; the desktop launcher leaves them empty.
 */
package com.zenvidex.Main;

public interface dipperHandler {
	public void exit();

	public void initSdk(boolean firstInit);

	public void showToast(String msg);

	public void handleBuy(int mCurrentCurrency);

}
