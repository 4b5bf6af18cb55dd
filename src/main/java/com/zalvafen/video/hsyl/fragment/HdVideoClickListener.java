/*
 * Click handler bound to one VideoBean that passes the clicked view and that bean to the
 * fragment's tabListener, then logs under the fragment's log tag.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;
import com.zalvafen.video.hsyl.log.Logger;

class HdVideoClickListener implements View.OnClickListener {
    final HDRecommendFragment fragment;
    private final VideoBean bean;

    HdVideoClickListener(HDRecommendFragment fragment,VideoBean bean){
        this.fragment=fragment;
        this.bean=bean;
    }

    @Override
    public void onClick(View v) {
        // With no tabListener set, the click is only logged.
        if(fragment.tabListener != null){
            fragment.tabListener.onVideoClick(v,bean);
        }

        Logger.info(HDRecommendFragment.logTag,"view.setOnClickListener");
    }
}
