package com.zalvafen.video.hsyl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 发送刷新消息
 * 
 */
class LoginBroadcastReceiver extends BroadcastReceiver {
	/** 管理器 */
	final RecommendedActivity activity;
	
	LoginBroadcastReceiver(RecommendedActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see BroadcastReceiver#onReceive(Context, Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any broadcast delivered here posts message 0. The handler reloads from the start only
		// while hasMore is false.
		activity.handler.sendEmptyMessage(0);
	}
}
