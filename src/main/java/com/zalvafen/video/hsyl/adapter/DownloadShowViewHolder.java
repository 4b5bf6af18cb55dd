/*
 * Caches a download row's checkbox and its owning adapter so recycled rows skip findViewById.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.CheckBox;

class DownloadShowViewHolder {
    CheckBox checkBox;

    DownloadShowViewHolder(DownloadShowAdapter cl) {
        adapter = cl;
    }

    final DownloadShowAdapter adapter;
}
