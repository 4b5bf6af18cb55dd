/*
 * Handles a tap on the first tile of SevenPicAdapter. It logs event 10040 with the source name and
 * the Bundle's title, then passes that tagged Bundle to itemClickListener.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class FirstItemClickListener implements View.OnClickListener {
	final SevenPicAdapter adapter;

	FirstItemClickListener(SevenPicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Bundle dataBundle = (Bundle) v.getTag();
		AppUtils.trackEvent(10040, adapter.sourceName, dataBundle.getString("title"));
		adapter.itemClickListener.onDataReceived(dataBundle);
	}
}
