/*
 * Receives the purchase SDK's callbacks and turns each status code and result map into a readable
 * result string, which is printed to standard output. On a successful billing it passes the
 * returned paycode to Tetris_Activity.buySuccessParse, which credits the matching in-game item,
 * and shows a toast. The init result is forwarded to the IAPHandler as a message. The billing,
 * query and unsubscribe callbacks close the activity's progress dialog.
 */
package com.zenvidex.cetris;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	private final String TAG = "IAPListener";
	private Tetris_Activity context;
	private IAPHandler iapHandler;
	public IAPListener(Context context, IAPHandler iapHandler){
		// The cast throws ClassCastException if any Context other than a Tetris_Activity is
		// passed; the cast field is later needed for dismissProgressDialog.
		this.context = (Tetris_Activity)context;
		this.iapHandler = iapHandler;
	}
	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(int arg0, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + arg0);
		
		// Starts from the success text and is replaced by the SDK's reason text unless the code is
		// 102 or 104.
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		if (arg0 != 102 && arg0 != 104) {
			result = "订购结果：" + Purchase.getReason(arg0);
		} else if (arg1 != null) {
			// Each optional map entry is appended only when present and not blank; for example,
			// LeftDay "30" extends the text with ",剩余时间 ： 30".
			String strResult = (String)arg1.get("LeftDay");
			if (strResult != null&& strResult.trim().length() != 0) result = new StringBuilder(String.valueOf(result)).append(",剩余时间 ： ").append(strResult).toString();
			
			strResult = (String)arg1.get("OrderId");
			if (strResult != null&& strResult.trim().length() != 0) result = new StringBuilder(String.valueOf(result)).append(",OrderID ： ").append(strResult).toString();
			
			strResult = (String)arg1.get("Paycode");
			// The paycode is saved before strResult is reused, so buySuccessParse receives the raw
			// Paycode entry even when it is null or blank.
			String paycode = strResult;
			if (strResult != null&& strResult.trim().length() != 0)result = new StringBuilder(String.valueOf(result)).append(",Paycode:").append(strResult).toString();
			
			strResult = (String)arg1.get("TradeID");
			if (strResult != null&& strResult.trim().length() != 0)result = new StringBuilder(String.valueOf(result)).append(",tradeID:").append(strResult).toString();
			
			strResult = (String)arg1.get("OrderType");
			if (strResult != null&& strResult.trim().length() != 0)result = new StringBuilder(String.valueOf(result)).append(",ORDERTYPE:").append(strResult).toString();
			// Runs only on code 102 or 104 with a non-null map; a null paycode equals no PAYCODE
			// entry, so nothing is credited.
			Tetris_Activity.buySuccessParse(paycode);
			Toast.makeText(context,"购买成功！",Toast.LENGTH_LONG).show();
		}
		
		// Runs for every outcome, so the spinner also closes after a failed or cancelled order.
		context.dismissProgressDialog();

		System.out.println(result);


	}

	@Override
	public void onInitFinish(int arg0) {
		Log.d(TAG, "Init finish, status code = " + arg0);
		String result = "初始化结果：" + Purchase.getReason(arg0);
		// Only the init result reaches the IAPHandler, as message code 10000 with the text in obj.
		Message msg = iapHandler.obtainMessage(10000);
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int arg0, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + arg0);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		
		 // Only code 101 reads details from the map; any other code reports just the SDK's reason
		 // text.
		 if (arg0 == 101) {
			String strResult = (String)arg1.get("LeftDay");
	
			if (strResult != null&& strResult.trim().length() != 0) result = new StringBuilder(String.valueOf(result)).append(",剩余时间 ： ").append(strResult).toString();
			
			strResult = (String)arg1.get("OrderId");
			if (strResult != null&& strResult.trim().length() != 0) result = new StringBuilder(String.valueOf(result)).append(",OrderID ： ").append(strResult).toString();
			
			strResult = (String)arg1.get("Paycode");
			if (strResult != null&& strResult.trim().length() != 0){
				result = new StringBuilder(String.valueOf(result)).append(",Paycode:").append(strResult).toString();
			}
		} else {
			result = "查询结果：" + Purchase.getReason(arg0);
		}
		System.out.println(result);
		
		context.dismissProgressDialog();
	}

	@Override
	public void onUnsubscribeFinish(int arg0) {
		// An unsubscribe result is only printed; it credits or removes nothing in the game.
		String result = "退订结果：" + Purchase.getReason(arg0);

		System.out.println(result);
		
		context.dismissProgressDialog();
	}
}
