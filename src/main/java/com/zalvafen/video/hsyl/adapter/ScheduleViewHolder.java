/*
 * Holds the four child views of one schedule row, looked up once from the inflated item view, so
 * ScheduleAdapter and ScheduleClickListener can reach the button, layout, time and title through
 * getters. The button's label doubles as the row state that ScheduleClickListener reads when a
 * click happens.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

class ScheduleViewHolder {
    private View itemView;
    private Button playTypeButton;
    private LinearLayout scheduleLayout;
    private TextView timeView;
    private TextView titleView;
    final ScheduleAdapter adapter;
    
    public ScheduleViewHolder(ScheduleAdapter scheduleadapter, View view) {
        adapter = scheduleadapter;
        itemView = view;
        bindViews();
    }

    /**
     * The constructor calls this before returning, so a holder's getters are never reached before
     * these lookups have run.
     */
    private void bindViews() {
        titleView = (TextView)itemView.findViewById(R.id.title_tvinfo);
        timeView = (TextView)itemView.findViewById(R.id.time_tvinfo);
        playTypeButton = (Button)itemView.findViewById(R.id.play_type_tvinfo);
        scheduleLayout = (LinearLayout)itemView.findViewById(R.id.schedule_item_lin);
    }

    public Button getPlayTypeButton() {
        return playTypeButton;
    }

    public LinearLayout getScheduleLayout() {
        return scheduleLayout;
    }

    public TextView getTimeView() {
        return timeView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
