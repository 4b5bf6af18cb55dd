/*
 * Holds a ProgressBar for an AsyncAdapter; the constructor sets only the owner, callers set the
 * public fields.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.ProgressBar;

public class AsyncProgressViewHolder {
    public ProgressBar progressBar;
    final AsyncAdapter owner;
    public AsyncAdapter adapter;

    public AsyncProgressViewHolder(AsyncAdapter owner) {
        this.owner = owner;
    }
}
