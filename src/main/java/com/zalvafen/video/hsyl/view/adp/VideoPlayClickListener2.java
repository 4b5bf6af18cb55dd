/*
 * Opens VideoDetailNewActivity for the tapped item, whose index in the adapter's items is the
 * view's id. It does so only when the content has a free product or the user is logged in;
 * otherwise the tap does nothing. The intent carries the content id, clickParam 0 and auth_action
 * "play_video". A tracking event with the item's name is logged before the activity starts.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.db.FreeProductIdDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

public class VideoPlayClickListener2 implements View.OnClickListener {
    final ImageAdapter1 adapter;

    public VideoPlayClickListener2(ImageAdapter1 adp, String sourcePageIndex) {
        adapter = adp;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(ImageAdapter1.logTag, v.toString());
        String contentId = adapter.items.get(v.getId()).getContentId();
        if (FreeProductIdDao.hasFreeProduct(adapter.context, contentId) || AppUtils.isLoggedIn(adapter.context)) {
            Intent forward = new Intent(adapter.context, VideoDetailNewActivity.class);
            forward.putExtra("clickParam", 0);
            forward.putExtra("contentId", contentId);
            Bundle arg = new Bundle();
            arg.putString("auth_action", "play_video");
            forward.putExtras(arg);
            if (null != adapter.items && null != adapter.items.get(v.getId())) {
                AppUtils.trackEvent(10001, "KV", adapter.items.get(v.getId()).getName());
            }
            adapter.context.startActivity(forward);
        }
    }
}
