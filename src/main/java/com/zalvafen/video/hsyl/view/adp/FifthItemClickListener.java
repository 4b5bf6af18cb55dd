/*
 * Handles a tap on the fifth tile of SevenPicAdapter. It logs event 10040 with the source name and
 * title, then forwards the tile's tagged Bundle to the adapter's listener.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class FifthItemClickListener implements View.OnClickListener {
	final SevenPicAdapter adapter;

	FifthItemClickListener(SevenPicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Bundle dataBundle4 = (Bundle) v.getTag();
		AppUtils.trackEvent(10040, adapter.sourceName, dataBundle4.getString("title"));
		adapter.itemClickListener.onDataReceived(dataBundle4);
	}
}
