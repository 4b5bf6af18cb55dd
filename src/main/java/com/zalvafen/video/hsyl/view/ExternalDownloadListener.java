/*
 * Handles WebView download requests without downloading anything in the app. It logs every detail
 * of the request, then hands the URL to whatever installed app can view it, using an ACTION_VIEW
 * intent and the context given at construction.
 */
package com.zalvafen.video.hsyl.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.zalvafen.video.hsyl.log.Logger;

class ExternalDownloadListener implements DownloadListener {
    private final String tag;
    private Context context;
    final MyWebView webView;
    public ExternalDownloadListener(MyWebView webview,Context context) {
    	webView = webview;
        // The class name is the log tag for both the info entry and the warning.
        this.tag = ExternalDownloadListener.class.getName();
        this.context = context;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // All five parameters go into one multi-line log entry, so a single request shows up as
        // one message.
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("ExternalDownloadListener.onDownloadStart(...)").append("\n");
        logMessage.append("url                = ").append(url).append("\n");
        logMessage.append("userAgent          = ").append(userAgent).append("\n");
        logMessage.append("contentDisposition = ").append(contentDisposition).append("\n");
        logMessage.append("mimetype           = ").append(mimetype).append("\n");
        logMessage.append("contentLength      = ").append(contentLength);
        Logger.info(tag, logMessage.toString());

        // The URL is parsed into a Uri as it stands; the MIME type only appears in the log and is
        // not set on the intent.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
        	 context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warn(tag, "Couldn't find activity to view mimetype: " + mimetype);
        }
    }
}
