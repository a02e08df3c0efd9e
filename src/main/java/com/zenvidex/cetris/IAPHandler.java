/*
 * Handles messages on the looper of the thread that made it. An INIT_FINISH message becomes a long
 * toast of the text in msg.obj, and every other message is ignored.
 */
package com.zenvidex.cetris;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Billing messages from IAPListener; 10000 carries the initialisation result text in obj.
 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	private Activity context;

	public IAPHandler(Activity context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
