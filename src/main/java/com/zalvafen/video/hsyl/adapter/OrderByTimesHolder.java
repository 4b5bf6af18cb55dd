/*
 * Looks up the views of one pay-per-time order row once, at construction, and exposes the three
 * text views that the adapter fills on every bind.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.MyImageView;

class OrderByTimesHolder {

    private TextView titleView;

    private TextView orderTimeView;

    private TextView belongsView;

    private TextView lengthView;

    private MyImageView screenshotView;

    final OrderByTimesAdapter adapter;

    private View itemView;

    public OrderByTimesHolder(OrderByTimesAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
        initViews();
    }

    /**
     * The lookups assume the order_by_times_item layout; an id absent from the inflated view makes
     * findViewById return null, and the matching getter then returns null.
     */
    private void initViews() {
        screenshotView = (MyImageView) itemView.findViewById(R.id.order_by_times_screenshot);
        titleView = (TextView) itemView.findViewById(R.id.order_by_times_title);
        orderTimeView = (TextView) itemView.findViewById(R.id.order_by_times_order_time);
        belongsView = (TextView) itemView.findViewById(R.id.order_by_times_belongs);
        lengthView = (TextView) itemView.findViewById(R.id.order_by_times_length);
    }

    /**
     * The getters return the cached views, which the adapter overwrites for each position a
     * recycled row shows.
     */
    public TextView getTitleView() {
        return titleView;
    }

    public TextView getOrderTimeView() {
        return orderTimeView;
    }

    public TextView getBelongsView() {
        return belongsView;
    }
}
