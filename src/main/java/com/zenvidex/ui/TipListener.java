/*
 * Receives a click on the OK choice or on the Cancel choice.
 */
package com.zenvidex.ui;

public interface TipListener {
	public void ClickOk();

	public void ClickCancel();
}
