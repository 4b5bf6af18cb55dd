package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * Cached views of one recently_watch_item_new row, stored as the row's tag.
 * View references for one history row, kept together to avoid repeated lookups.
 */
class HistoryViewHolder {

	final RecentlyWatchEditAdapter	outer;

	MyImageView						coverImage;

	TextView						titleView;

	TextView						timeView;

	CheckBox						checkBox;

	View 							lineView;
	
	HistoryViewHolder(RecentlyWatchEditAdapter outer) {
		this.outer = outer;
	}
}
