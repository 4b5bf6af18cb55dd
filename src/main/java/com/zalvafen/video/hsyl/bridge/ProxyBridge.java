package com.zalvafen.video.hsyl.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;

/**
 * The object an activity web page reaches as "ClientProxy" (see InteractiveDetailActivity).
 * <p>
 * The page may close the screen or open content the way the app's own lists do, by clickType,
 * clickParam and title through RecommendViewUtil. The methods are called on a WebView thread, so
 * the work is posted to the UI thread.
 */
public class ProxyBridge {

	/** 所在组件 */
	final Activity activity;

	public ProxyBridge(Activity activity) {
		this.activity = activity;
	}

	/** Closes the web page's screen. */
	@JavascriptInterface
	public void close() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		});
	}

	/**
	 * Opens content as a tap on a recommended item does.
	 * 
	 * @param clickType
	 *            点击类型
	 * @param clickParam
	 *            点击参数
	 * @param title
	 *            标题
	 */
	@JavascriptInterface
	public void openContent(int clickType, String clickParam, String title) {
		final Bundle extra = new Bundle();
		extra.putInt("clickType", clickType);
		extra.putString("clickParam", clickParam);
		extra.putString("title", title);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RecommendViewUtil.dealWithClickType(activity, extra);
			}
		});
	}
}
