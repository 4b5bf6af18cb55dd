/*
 * Stores a favorite row's checkbox state in its FavoriteBean and redraws the whole list so
 * FavoriteAdapter shows the new selection.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.CompoundButton;

import com.zalvafen.video.hsyl.beans.FavoriteEntity.FavoriteInfo.FavoriteBean;

class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final FavoriteBean favorite;
	final FavoriteAdapter adapter;

	FavoriteCheckListener(FavoriteAdapter fAdapter, FavoriteBean mFavoriteBean) {
		adapter = fAdapter;
		favorite = mFavoriteBean;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		favorite.isSelected = isChecked;
		
		adapter.notifyDataSetChanged();
	}

}
