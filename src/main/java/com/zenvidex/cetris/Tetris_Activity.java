/*
 * Hosts the libGDX game view and connects the game to the purchase SDK through one static Handler.
 * Game code calls the dipperHandler methods (initSdk, handleBuy, showToast, exit), which post
 * messages. The Handler then initializes the SDK, starts an order for a PAYCODE index, or shows a
 * toast. IAPListener reports success back through buySuccessParse, which maps the paycode to its
 * index and calls the game's successBuy on the UI thread. The static instance is set in onCreate,
 * and purchase and mListener are set only by InitSdk, so buying needs prior initialization.
 */
package com.zenvidex.cetris;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.zenvidex.Main.GameInit;
import com.zenvidex.Main.GamePlat;
import com.zenvidex.Main.dipperHandler;

import mm.purchasesdk.Purchase;

public class Tetris_Activity extends AndroidApplication implements dipperHandler{

	public static final byte Handler_INITSDK 		= 1;
	public static final byte Handler_SHOWTOAST 		= 5;
	public static final byte Handler_BUY 		= 6;
	public static final byte Handler_Brush          = 0;
	
	public static Tetris_Activity instance;
	private IAPListener mListener;
	private ProgressDialog mProgressDialog;

	/** 购买参数 */
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	public static Purchase purchase;
	/**
	 * A PAYCODE position is the item index on both sides: handleBuy(i) orders PAYCODE[i], and a
	 * returned paycode equal to PAYCODE[i] credits item i.
	 */
	public static final String[] PAYCODE = {"YOUR_PAYCODE_1","YOUR_PAYCODE_2","YOUR_PAYCODE_3","YOUR_PAYCODE_4","YOUR_PAYCODE_5","YOUR_PAYCODE_6","YOUR_PAYCODE_7","YOUR_PAYCODE_8"};

	RelativeLayout layout;
	FrameLayout game;
	
	static String[] tip = { 
		"下一个得到条形方块，点击确定会发送一条4元短信，不含信息费。",
		"下一个得到田字形方块，点击确定会发送一条5元短信，不含信息费。",
		"消除顶端4行方块，点击确定会发送一条1元短信，不含信息费。",
		"消除顶端8行方块，点击确定会发送一条2元短信，不含信息费。",
		"消除底端4行方块，点击确定会发送一条0.1元短信，不含信息费。",
		"消除底端8行方块，点击确定会发送一条10元短信，不含信息费。",
		"减速1倍10回合，点击确定会发送一条8元短信，不含信息费。",
		"减速2倍10回合，点击确定会发送一条15元短信，不含信息费。" };
	
	/**
	 * Every case dereferences instance, so onCreate must have run before any message is handled.
	 */
	public static Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case Handler_BUY:
				int index = msg.arg1;
				// Relies on InitSdk having set purchase and mListener, and msg.arg1 must lie
				// within 0 to 7, or the array access throws.
				purchase.order(instance, PAYCODE[index],instance.mListener);
				
				break;
			case Handler_INITSDK:
			 
				instance.InitSdk(msg.arg1);
			break;
			case Handler_SHOWTOAST:
				String str = (String)msg.obj;
				Toast.makeText(instance, str, Toast.LENGTH_LONG).show();
				
				break;
			}
		}
	};

	/**
	 * Scans every entry rather than stopping at the first match; for example, a paycode equal to
	 * PAYCODE[2] posts successBuy(2).
	 */
	public static void buySuccessParse(String paycode){

		System.out.println("paycode==============================" + paycode);
		
		for(int i=0; i<PAYCODE.length;i++){
			
			System.out.println(PAYCODE[i]+" = "+ paycode );
			
			// A final copy is needed because the anonymous Runnable captures the loop index.
			final int index = i;
			if(PAYCODE[index].equals(paycode)){
				// The SDK callback thread does not call successBuy directly; the call is posted to
				// the UI thread.
				instance.runOnUiThread(new Runnable(){

					@Override
					public void run() {
						GameInit.instance.game
								.successBuy(index);
					}
				});
				
			}
		}

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		instance = this;
		LayoutInflater factory = LayoutInflater.from(this);
		layout = (RelativeLayout) factory.inflate(R.layout.main, null); 
		
		setContentView(layout);
		
		game = (FrameLayout) findViewById(R.id.gameView);
		
		// GamePlat receives this activity as its dipperHandler, which is how game code reaches
		// initSdk, handleBuy, showToast and exit.
		View gameView = initializeForView(new GamePlat(this), false);
		
		game.addView(gameView);
		
		setContentView(layout);
		
		// The back key is delivered to the game's input instead of closing the activity, leaving
		// exit handling to the game.
		Gdx.input.setCatchBackKey(true);
		handler.sendEmptyMessage(Handler_Brush);
		
	}
	
	@Override
	public void initSdk(final boolean isInitSdk) {
		runOnUiThread(new Runnable(){
			public void run() {
				Message msg = new Message();
				msg.what = Tetris_Activity.Handler_INITSDK;
				msg.arg1 = isInitSdk ? 1 : 0;
				handler.sendEmptyMessage(Tetris_Activity.Handler_INITSDK);
			}
		});
	}
	
	@Override
	public void showToast(String tip) {
		// showToast may be called off the UI thread; the Handler creates the Toast on its own
		// Looper thread.
		Message msg = new Message();
		msg.what = Tetris_Activity.Handler_SHOWTOAST;
		msg.obj = tip;
		handler.sendMessage(msg);
	}

	@Override
	public void handleBuy(int index) {
		Message msg = new Message();
		msg.what = Handler_BUY;
		msg.arg1 = index;
		handler.sendMessage(msg);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
	
	/**
	 * Exceptions from setAppInfo or init are only printed, which can leave purchase assigned but
	 * not initialized.
	 */
	public void InitSdk(int index) {// 初始化
		IAPHandler iapHandler = new IAPHandler(this);
		// 初始化监听器
		mListener = new IAPListener(this, iapHandler);

		purchase = Purchase.getInstance();
		// 设置AppID和AppKEY
		try {
			purchase.setAppInfo(APPID, APPKEY);
			purchase.init(instance, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog is created once and reused, and the isShowing check prevents a second show.
	 */
	private void showProgressDialog() {
		if(mProgressDialog == null)
		{
			mProgressDialog = new ProgressDialog(instance);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}

	}

	/**
	 * Called by every IAPListener result callback; the null check covers a dialog that was never
	 * created.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void exit() {
		// exit can arrive from the game thread, so the dialog is built on the UI thread.
		instance.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				 new AlertDialog.Builder(instance).setTitle("Tip")
		            .setMessage("are you sure exit the game？")
		            .setPositiveButton("confirm", new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                        	// Confirming ends the process at once, so onPause and
		                        	// onDestroy do not run.
		                        	android.os.Process.killProcess(android.os.Process.myPid());
		                        }
		                    })
		            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                        }
		                    })
		            .create().show();		       
			}
		});
	}

}
