/*
 * Holds one item view of the sports channel list and finds its child views lazily: each getter
 * calls findViewById on first use and keeps the result in its field, so later calls return the
 * cached view.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

class SportsItemViewHolder {

    public SportsItemViewHolder(SportsTvFragment fragment, View item) {
        this.fragment = fragment;
        this.itemView = item;
    }

    final SportsTvFragment fragment;

    View itemView;

    LinearLayout tagContainer;
    TextView imageLabel;
    TextView titleView;
    ImageView clockButton;
    TextView timeView;

    /**
     * A null lookup result leaves the field null, so a missing id is searched again on every call.
     */
    public LinearLayout getTagContainer() {
        if (tagContainer == null)
            tagContainer = (LinearLayout) itemView.findViewById(R.id.item_tag);
        return tagContainer;
    }


    public TextView getImageLabel() {
        if (imageLabel == null)
            imageLabel = (TextView) itemView.findViewById(R.id.tv_image);
        return imageLabel;
    }

    public TextView getTitleView() {
        if (titleView == null)
            titleView = (TextView) itemView.findViewById(R.id.tv_video_title);
        return titleView;
    }

    public ImageView getClockButton() {
        if (clockButton == null)
            clockButton = (ImageView) itemView.findViewById(R.id.sport_clock_bt);
        return clockButton;
    }

    public TextView getTimeView() {
        if (this.timeView == null)
            this.timeView = (TextView) itemView.findViewById(R.id.tv_video_time);
        return timeView;
    }
}
