/*
 * Turns a click on a related-video row into a play request: it puts the bound bean's ids, title,
 * category, content type and the adapter's current clickParam into a Bundle with auth_action
 * "play_video", then passes it to the adapter's playCallback.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;

class LiveRelatedClickListener implements View.OnClickListener {
    final LiveRelatedAdapter adapter;

    LiveRelatedClickListener(LiveRelatedAdapter liverelatedadapter, VideoBean videobean) {
        adapter = liverelatedadapter;
        bean = videobean;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("contentId", bean.getContentId());
        bundle.putString("productId", bean.getProductId());
        bundle.putString("auth_action", "play_video");
        bundle.putString("title", bean.getTitle());
        // Read from the adapter at click time, so it reflects the latest setClickParam call.
        bundle.putInt("clickParam", adapter.clickParam);
        bundle.putString("title", bean.getTitle());
        bundle.putString("cid", bean.getCategoryId());
        bundle.putInt("contentType", bean.getContentType());
        adapter.playCallback.onDataReceived(bundle);
    }

    private final VideoBean bean;
}
