/*
 * Watches a WebView load for slowness. It marks the client as checking, blocks its own thread for
 * 12 seconds, then shows a poor-network toast if the load is still unfinished, and clears the
 * check.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;

class PoorNetworkRunnable implements Runnable {
	final MyWebViewClient client;
	PoorNetworkRunnable(MyWebViewClient client){
		this.client = client;
	}
	@Override
	public void run() { 
		// State is reset and checking is set before the wait, so the later test only sees loading
		// that happened during this check.
		client.resetState();
		client.setChecking(true);
		try {
			// If the wait is interrupted, the check runs early instead of being skipped.
			Thread.sleep(12 * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (client.isLoading && 0x01 == client.loadState) {			// 若当前正在加载中且第一次加载未完成，属于慢网络
			// A Toast needs a Looper, so it is shown on the main thread's looper.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					new ShareDialogHelper(client.context).showToast(client.context.getString(R.string.webview_toast_network_poor), Toast.LENGTH_SHORT);
				}
			});
		}
		// Runs whether or not the toast was posted.
		client.finishCheck();
	}
}
