/*
 * On a click, builds a play Bundle from the schedule item at the stored position and from the
 * adapter's firstInfo and freeLiveId. It then hands the Bundle to AuthAsyncTask.PlayAuth. The
 * item's product tag selects the play type: "live" gives ptype "3" and "backSee" gives ptype "2",
 * with a time-range pId. Any other tag leaves ptype unset.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.log.AppUtils;

class LivePlayClickListener implements OnClickListener {
    private final int position;

    final LiveDetailAdapter adapter;

    LivePlayClickListener(LiveDetailAdapter liveDetailAdapter, int position) {
        this.adapter = liveDetailAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The item is read from scheduleList at click time, so position must still be valid for
        // the list's current contents.
        LiveScheduleInfo info = adapter.scheduleList.get(position);
        bundle.putString("liveid", info.getLiveId());
        bundle.putString("title", info.getTitle());// 标题
        bundle.putString("liveName", adapter.firstInfo.getLiveName());
        bundle.putString("productId", adapter.firstInfo.getProductid());
        bundle.putString("auth_action", "comment_play_video");
        bundle.putString("contentId", info.getLiveId());
        bundle.putString("alrist", info.getAclist());

        if (!TextUtils.isEmpty(info.getProductTag()) && info.getProductTag().equals("live")) {
            bundle.putString("ptype", "3");// 播放类型 3直播2回看
            bundle.putString("freeliveId", adapter.freeLiveId);
        } else if (!TextUtils.isEmpty(info.getProductTag()) && info.getProductTag().equals("backSee")) {
            bundle.putString("ptype", "2");// 播放类型 3直播2回看
            // pId joins the formatted start and end times with "-", trimming only the end part.
            bundle.putString("pId",
                    String.valueOf(AppUtils.formatTime(info.getStartTime())) + "-"
                            + AppUtils.formatTime(info.getEndTime()).trim());
        }


        // The free-live overload is used only for a live item whose freeLiveId is non-empty and
        // does not contain "null". With no ptype set, getString returns null, equalsIgnoreCase
        // returns false, and the plain PlayAuth runs.
        if (!TextUtils.isEmpty(adapter.freeLiveId) && !adapter.freeLiveId.contains("null") && "3".equalsIgnoreCase(bundle.getString("ptype"))) {
            AuthAsyncTask.PlayAuth(adapter.context, bundle, adapter.freeLiveId, "");
        } else {
            AuthAsyncTask.PlayAuth(adapter.context, bundle);
        }

    }

}
