/*
 * Copies a row checkbox's state into the DownloadBean it was made for, which is how
 * DownloadAdapter's selection methods learn what the user ticked.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.CompoundButton;

import com.zalvafen.video.hsyl.beans.DownloadBean;

class DownloadCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final DownloadBean bean;
	final DownloadAdapter adapter;

	DownloadCheckListener(DownloadAdapter downloadAdapter, DownloadBean mDownloadBean) {
		this.adapter = downloadAdapter;
		this.bean = mDownloadBean;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		bean.isSelected = isChecked;
	}

}
