/*
 * Writes a checkbox's new checked state straight into one history entry's isSelected flag, so
 * selection is kept on the data object.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.CompoundButton;

import com.zalvafen.video.hsyl.beans.HistoryEntity.HistoryBean;

class HistoryCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final HistoryBean bean;
	
	HistoryCheckListener(HistoryBean bean) {
		this.bean = bean;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		bean.isSelected = isChecked;
	}

}
