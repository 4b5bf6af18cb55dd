/*
 * Copies a checkbox's checked state into the isSelected flag of the one FavoriteBean it was
 * created for, so the selection survives row recycling.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.CompoundButton;

import com.zalvafen.video.hsyl.beans.FavoriteEntity.FavoriteInfo.FavoriteBean;

class FavoriteCheckListener2 implements CompoundButton.OnCheckedChangeListener {

	private final FavoriteBean bean;

	FavoriteCheckListener2(FavoriteBean item) {
		bean = item;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		bean.isSelected = isChecked;
	}
}
