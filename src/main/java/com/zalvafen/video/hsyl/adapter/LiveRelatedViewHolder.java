/*
 * Caches the title, intro and image views of one related-video row, so getView can rebind a
 * recycled row without repeated findViewById lookups.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

public class LiveRelatedViewHolder {
	final LiveRelatedAdapter adapter;

	public LiveRelatedViewHolder(LiveRelatedAdapter liverelatedadapter) {
		adapter = liverelatedadapter;
	}

	public TextView title;
	public TextView intro;
	public MyImageView image;

}
