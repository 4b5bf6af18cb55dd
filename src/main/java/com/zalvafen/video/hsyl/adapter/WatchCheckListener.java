/*
 * Writes a watch-list row's checkbox state into its bound FavoriteBean's isSelected flag, so the
 * selection stays with the item rather than with the recycled view.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.CompoundButton;

import com.zalvafen.video.hsyl.beans.FavoriteEntity.FavoriteInfo.FavoriteBean;

class WatchCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final FavoriteBean bean;

	WatchCheckListener(FavoriteBean item) {
		bean=item;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		bean.isSelected=isChecked;

	}
}
