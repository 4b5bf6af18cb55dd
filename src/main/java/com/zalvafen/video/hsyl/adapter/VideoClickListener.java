/*
 * On a click on a recommended video, puts the bean's ids, title, category and content type, the
 * adapter's current clickParam and auth_action "play_video" into a Bundle for the adapter's
 * playCallback. It then resets EpisodeAdapter's static selectedIndex to 0.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;

class VideoClickListener implements View.OnClickListener {
    final VideoRecommendAdapter adapter;

    VideoClickListener(VideoRecommendAdapter videorecommendadapter, VideoBean videobean) {
        adapter = videorecommendadapter;
        bean = videobean;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("contentId", bean.getContentId());
        bundle.putString("productId", bean.getProductId());
        bundle.putString("auth_action", "play_video");
        bundle.putString("title", bean.getTitle());
        bundle.putString("cid", bean.getCategoryId());
        bundle.putInt("contentType", bean.getContentType());
        bundle.putInt("clickParam", adapter.clickParam);
        adapter.playCallback.onDataReceived(bundle);
        // Reset only after the callback returns, so code run inside onDataReceived still sees the
        // previous index.
        EpisodeAdapter.selectedIndex = 0;
    }

    private final VideoBean bean;
}
