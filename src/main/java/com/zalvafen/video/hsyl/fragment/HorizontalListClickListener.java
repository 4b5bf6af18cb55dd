/*
 * Forwards a click in NewVisionLiveHorizontalListFragment's horizontal list to the fragment's
 * bundleListener, using the Bundle stored as the clicked view's tag.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * 水平列表监听者
 */
class HorizontalListClickListener implements View.OnClickListener {


    HorizontalListClickListener(NewVisionLiveHorizontalListFragment fragment) {
        this.fragment = fragment;
    }

    final NewVisionLiveHorizontalListFragment fragment;

    @Override
    public void onClick(View view) {
        Bundle clickextras = (Bundle) view.getTag();
        // Views without a tag Bundle are ignored.
        if (clickextras != null) {
            fragment.bundleListener.onDataReceived(clickextras);
        }
    }

}
