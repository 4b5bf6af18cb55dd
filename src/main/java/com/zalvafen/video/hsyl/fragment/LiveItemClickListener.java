/*
 * Selects a row of LiveFragment's programme schedule in its adapter, but only for items that are
 * not forecasts, are recordable (isrecord not 0) and are in state 1 or 2; any other click changes
 * nothing.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 直播节目单条目点击监听者
 */
class LiveItemClickListener implements AdapterView.OnItemClickListener {

    final LiveFragment fragment;

    LiveItemClickListener(LiveFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (!(fragment.isForecastItem(fragment.scheduleList, position))) {
            //直播不可视、未开始直播不可选
            int isrecord = fragment.scheduleList.get(position).getIsrecord();
            int state = fragment.scheduleList.get(position).getState();
            // For example, isrecord 1 with state 3 is ignored.
            if (isrecord != 0 && (state == 1 || state == 2)) {
                fragment.adapter.setSelectedPosition(position);
            }
        }
    }

}
