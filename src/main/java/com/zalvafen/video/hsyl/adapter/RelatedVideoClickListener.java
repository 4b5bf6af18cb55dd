/*
 * Turns a click on a recommended video into a play Bundle holding the content, product and
 * category ids. It passes the Bundle to the adapter's playCallback. How contentType is stored
 * depends on the adapter's stringContentType flag.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.beans.SeriesBean.VideoBeans;

/**
 * 视频推荐单击
 *
 */
class RelatedVideoClickListener implements OnClickListener {
    private final VideoBeans video;
    final RelatedVideoAdapter adapter;

    RelatedVideoClickListener(RelatedVideoAdapter relatedVideoAdapter, VideoBeans bean) {
        this.adapter = relatedVideoAdapter;
        this.video = bean;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();

        bundle.putString("contentId", video.getContentId());
        bundle.putString("productId", video.getProductId());
        bundle.putString("auth_action", "play_video");
        bundle.putString("title", video.getTitle());
        // clickParam is read at click time, so a later change on the adapter applies to rows
        // already shown.
        bundle.putInt("clickParam", adapter.clickParam);
        bundle.putString("title", video.getTitle());
        bundle.putString("cid", video.getCategoryId());
        if (adapter.stringContentType) {
            bundle.putString("contentType", video.getContentType());
        } else {
            // In the int mode, the content type must be numeric text; for example "2" becomes 2.
            // Text that is not a number throws NumberFormatException from parseInt and the
            // callback is never reached.
            bundle.putInt("contentType", Integer.parseInt(video.getContentType()));
        }
        adapter.playCallback.onDataReceived(bundle);

    }

}
