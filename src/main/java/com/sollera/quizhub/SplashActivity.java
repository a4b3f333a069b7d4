/*
 * Shows the splash layout full screen for three seconds, then opens MainActivity and finishes.
 * onCreate posts a delayed STOPSPLASH message to splashHandler, whose handleMessage does the
 * switch. onStop drops the pending message and onRestart posts it again, so the delay starts over
 * each time the user returns.
 */
package com.sollera.quizhub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class SplashActivity extends Activity {

	private static final int STOPSPLASH = 0;
	/**
	 * Delay in milliseconds before STOPSPLASH is handled.
	 */
	private static final long SPLASHTIME = 3000;

	/**
	 * Created with the activity on the main thread, so handleMessage runs there; only STOPSPLASH
	 * triggers the switch.
	 */
	private Handler splashHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOPSPLASH:

				SplashActivity.this.finish();
				Intent homeActivity = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(homeActivity);

				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splash);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		// The screen size is only logged here.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;

		System.out.println(" Device Width ------->" + width);
		System.out.println(" Device Height------->" + height);

		Message msg = new Message();
		msg.what = STOPSPLASH;
		splashHandler.sendMessageDelayed(msg, SPLASHTIME);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the splash drops the pending STOPSPLASH, so MainActivity does not open after the
		// user has gone; coming back waits SPLASHTIME again.
		splashHandler.removeMessages(STOPSPLASH);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		splashHandler.sendEmptyMessageDelayed(STOPSPLASH, SPLASHTIME);
	}

}
