/*
 * Receives the clicked view and its VideoBean when a recommended item is tapped.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;

public interface RecommendItemCallback {
    void onItemClick(View view, VideoBean video);
}
