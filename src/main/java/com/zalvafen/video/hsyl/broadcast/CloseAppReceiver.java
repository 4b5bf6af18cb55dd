package com.zalvafen.video.hsyl.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes its activity when the app closes. Each BaseActivity registers one for the action
 * package name + "." + {@link #closeAction}, which exitApp broadcasts.
 */
public class CloseAppReceiver extends BroadcastReceiver {

	public static String closeAction = "closeAction";

	private final Activity activity;

	public CloseAppReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
