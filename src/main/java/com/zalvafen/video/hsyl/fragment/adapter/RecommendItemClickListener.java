/*
 * Opens LiveInteractActivity for one channel when its cover is tapped. It fills a Bundle of play
 * parameters: the live id is preferred with the content id as fallback, and the title and the live
 * name each fall back to the other. It then looks up a free live id in the database. The activity
 * starts only when a usable free id was found or the user is logged in; otherwise the tap does
 * nothing.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * 推荐页面点击事件
 *
 */
class RecommendItemClickListener implements View.OnClickListener {

    private final RecommendData data;
    final NewVisionLiveInfoFragmentAdapter2 adapter;

    RecommendItemClickListener(NewVisionLiveInfoFragmentAdapter2 adapter, RecommendData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The same id goes under three keys; for example, an empty live id with content id "c"
        // puts "c" under each of them.
        bundle.putString("liveid", TextUtils.isEmpty(data.getLiveId()) ? data.getContentId() : data.getLiveId());
        bundle.putString("contentId", TextUtils.isEmpty(data.getLiveId()) ? data.getContentId() : data.getLiveId());
        bundle.putString("liveId", TextUtils.isEmpty(data.getLiveId()) ? data.getContentId() : data.getLiveId());
        bundle.putString("title", TextUtils.isEmpty(data.getTitle()) ? data.getLiveName() : data.getTitle());
        bundle.putString("productId", data.getProductId());
        bundle.putString("auth_action", "comment_play_video");
        //直播
        bundle.putString("ptype", "3");
        bundle.putBoolean("recommend", false);
        bundle.putString("liveName", TextUtils.isEmpty(data.getLiveName()) ? data.getTitle() : data.getLiveName());
        // The free-id lookup prefers the content id, the reverse of the order above; a result that
        // is empty or contains "null" is dropped.
        String freeLiveId = FreeLiveIdDao.getFreeLiveId(adapter.context, TextUtils.isEmpty(data.getContentId()) ? data.getLiveId() : data.getContentId());
        if (!TextUtils.isEmpty(freeLiveId) && !freeLiveId.contains("null")) {
            bundle.putString("freeliveId", freeLiveId);
        }
        if (bundle.containsKey("freeliveId") || AppUtils.checkLogin(adapter.context)) {
            Intent intent = new Intent(adapter.context, LiveInteractActivity.class);
            bundle.putString("clickParam", data.getClickParam());
            // putExtras runs after this call, so the bundle's "liveId" (with its content-id
            // fallback) replaces the raw live id set here.
            intent.putExtra("liveId", data.getLiveId());
            intent.putExtra("productId", data.getProductId());
            // Overwrites the earlier "comment_play_video" value before the extras are copied, so
            // the activity receives "play_video".
            bundle.putString("auth_action", "play_video");
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }

    }

}
