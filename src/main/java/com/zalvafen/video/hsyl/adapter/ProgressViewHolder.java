/*
 * Holds a ProgressBar for a VideoDetailPagerTabAdapter; the constructor sets only the owner,
 * callers set the public fields.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.ProgressBar;

public class ProgressViewHolder {
    public ProgressBar progressBar;
    final VideoDetailPagerTabAdapter owner;
    public VideoDetailPagerTabAdapter adapter;

    public ProgressViewHolder(VideoDetailPagerTabAdapter owner) {
        this.owner = owner;
    }
}
