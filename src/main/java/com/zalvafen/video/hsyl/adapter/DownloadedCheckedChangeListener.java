/*
 * Copies a row checkbox's state into the isSelected flag of the DownloadBean fixed at bind time,
 * where getSelectedIds later reads it.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.CompoundButton;

import com.zalvafen.video.hsyl.beans.DownloadBean;

class DownloadedCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final DownloadedAdapter adapter;
    private final DownloadBean bean;

    DownloadedCheckedChangeListener(DownloadedAdapter downloadedAdapter, DownloadBean cacheItem) {
        adapter = downloadedAdapter;
        bean = cacheItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean checked) {
        bean.isSelected = checked;
    }
}
