/*
 * Holds the four views of one search result row. They are found once when the row is inflated and
 * reused when it is recycled, and they are public so the adapter binds them directly.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

public class SearchResultViewHolder {
    public TextView titleView;
    public MyImageView imageView;
    public TextView lengthView;
    public TextView descView;
    final SearchResultAdapter adapter;

    public SearchResultViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
}
