/*
 * Caches the keyword TextView of one search history row for reuse when the row is recycled.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

class SearchHistoryViewHolder {
    TextView titleView;
    final SearchHistoryAdapter adapter;

    SearchHistoryViewHolder(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
