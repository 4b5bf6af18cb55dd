/*
 * Caches a finished-download row's icon, title, size and checkbox views and keeps the adapter that
 * created it.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class DownloadedViewHolder {
    TextView titleView;
    MyImageView screenshotView;
    TextView sizeView;
    CheckBox checkBox;

    DownloadedViewHolder(DownloadedAdapter downloadedAdapter) {
        adapter = downloadedAdapter;
    }

    final DownloadedAdapter adapter;
}
