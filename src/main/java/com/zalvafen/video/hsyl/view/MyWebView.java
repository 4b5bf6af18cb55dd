package com.zalvafen.video.hsyl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView for the app's web pages: JavaScript on, pages and links load inside it through a
 * MyWebViewClient (which warns about a slow network), and downloads go to an outside app through
 * ExternalDownloadListener.
 */
public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
		init(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init(Context context) {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		setWebViewClient(new MyWebViewClient(context));
		setDownloadListener(new ExternalDownloadListener(this, context));
	}
}
