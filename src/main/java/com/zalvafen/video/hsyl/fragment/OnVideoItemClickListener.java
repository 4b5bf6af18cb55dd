package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;

/**
 * 视频条目点击回调
 */
public interface OnVideoItemClickListener {
    /**
     * 条目点击回调
     *
     * @param v     点击view
     * @param bean
     */
    void onVideoClick(View v,VideoBean bean);
}
