package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of MyWebView. When a page starts loading it starts a PoorNetworkRunnable, which
 * shows a slow-network toast if the first load is still not finished 12 seconds later.
 */
public class MyWebViewClient extends WebViewClient {

	final Context context;
	/** True from a page's start until it finishes. */
	boolean isLoading;
	/** 1 while the load being checked has not finished, 2 once it has. */
	int loadState;
	/** True while a PoorNetworkRunnable is running, so only one runs at a time. */
	private boolean checking;

	public MyWebViewClient(Context context) {
		this.context = context;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		isLoading = true;
		if (!checking) {
			// Marked before the thread starts, so a second page start cannot start another.
			checking = true;
			new Thread(new PoorNetworkRunnable(this)).start();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		isLoading = false;
		loadState = 2;
	}

	/**
	 * Starts a check: the load is counted as not finished yet.
	 */
	void resetState() {
		loadState = 1;
	}

	void setChecking(boolean checking) {
		this.checking = checking;
	}

	/**
	 * Ends a check, so the next page start may run another.
	 */
	void finishCheck() {
		checking = false;
	}
}
