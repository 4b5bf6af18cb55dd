/*
 * Turns a click on a related video into a play Bundle holding the content id, product id, title
 * and category. It passes the Bundle to the adapter's playCallback. The product id is stored under
 * the lowercase key "productid", unlike the "productId" key used by RelatedVideoClickListener.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.beans.SeriesBean.VideoBeans;

class VideoItemClickListener implements OnClickListener {
    final VideoCorrelationAdapter adapter;
    private final VideoBeans video;

    VideoItemClickListener(VideoCorrelationAdapter videoCorrelationAdapter,
                           VideoBeans correlationBean) {
        this.adapter = videoCorrelationAdapter;
        this.video = correlationBean;

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("contentId", video.getContentId());
        // Prefers getProductId and falls back to getProductid only when the first is null or
        // empty. For example, "" and "p1" give "p1".
        bundle.putString(
                "productid",
                video.getProductId() != null
                        && !TextUtils.isEmpty(video.getProductId()) ? video
                        .getProductId() : video.getProductid());
        bundle.putString("auth_action", "play_video");
        bundle.putString("title", video.getTitle());
        bundle.putString("cid", video.getCategoryId());

        // The callback is read from the adapter at click time, so replacing playCallback also
        // affects rows already shown.
        adapter.playCallback.onDataReceived(bundle);
    }
}
