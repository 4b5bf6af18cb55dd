/*
 * Caches the title view of one hot-word row so a recycled row skips findViewById.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

class HotWordViewHolder {
    TextView titleView;
    final HotWordsAdapter adapter;

    HotWordViewHolder(HotWordsAdapter adapter) {
        this.adapter = adapter;
    }
}
