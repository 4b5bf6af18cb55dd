/*
 * Handles clicks on NewVisionLiveFragment's live items using the Bundle in the view tag. Items
 * with liveType 2 update their status TextView through updateLiveStatus; every other type is
 * forwarded to the fragment's bundleListener.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

/**
 * 直播条目点击监听者--处理直播状态
 */
class NewVisionItemClickListener implements View.OnClickListener {


    NewVisionItemClickListener(NewVisionLiveFragment fragment) {
        this.fragment = fragment;
    }

    final NewVisionLiveFragment fragment;


    @Override
    public void onClick(View view) {
        // Untagged views are ignored; a missing liveType reads as 0 and the Bundle is forwarded.
        Bundle clickextras = (Bundle) view.getTag();
        if (clickextras != null) {
            int type = clickextras.getInt("liveType");
            if (type == 2) {
                TextView liveStatusTV = (TextView) view.findViewById(R.id.fragment_nv_live_info_status);
                NewVisionLiveFragment.updateLiveStatus(fragment, clickextras, liveStatusTV);
            } else {
                fragment.bundleListener.onDataReceived(clickextras);
            }
        }
    }

}
