/*
 * Opens LiveInteractActivity for a recorded schedule item. It copies the item's live, message,
 * lottery and activity ids into the intent extras. Items with isrecord 0 are ignored. Only states
 * 1 and 2 go on; any other state does nothing.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * 观看 点击事件监听
 */
class LiveRecordClickListener implements OnClickListener {

    final LiveDetailAdapter adapter;
    private final int position;

    LiveRecordClickListener(LiveDetailAdapter liveDetailAdapter, int position) {
        this.adapter = liveDetailAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        LiveScheduleInfo info = adapter.scheduleList.get(position);
        // Both flags are read before any check. isrecord 0 returns before the state is looked at.
        int isrecord = info.getIsrecord();
        int state = info.getState();
        if (isrecord == 0) {
            return;
        }
        if (state == 1 || state == 2) {

            bundle.putString("liveid", info.getLiveId());
            // The same live id is stored under "liveid", "liveId" and "contentId".
            bundle.putString("liveId", info.getLiveId());
            bundle.putString("title", info.getTitle());// 标题
            bundle.putString("liveName", adapter.firstInfo.getLiveName());
            bundle.putString("productId", adapter.firstInfo.getProductid());
            bundle.putString("auth_action", "comment_play_video");
            bundle.putString("contentId", info.getLiveId());
            bundle.putString("messageId", info.getLmessageid());// 消息的id
            bundle.putString("messageName", info.getMessagename());// 消息的名称

            bundle.putString("lotteryId", info.getLotteryid());
            bundle.putString("lotteryName", info.getLotteryname());
            bundle.putString("activityId", info.getActivityid());
            bundle.putString("activityName", info.getActivityname());
            bundle.putString("alrist", info.getAclist());
            // Only "live" and "backSee" tags set ptype. An item with any other tag opens without
            // ptype or pId.
            if (!TextUtils.isEmpty(info.getProductTag()) && info.getProductTag().equals("live")) {
                bundle.putString("ptype", "3");// 播放类型 3直播2回看
                // The key is stored even when adapter.freeLiveId is null or empty, because
                // putString with a null value still creates the key.
                bundle.putString("freeliveId", adapter.freeLiveId);
            } else if (!TextUtils.isEmpty(info.getProductTag()) && info.getProductTag().equals("backSee")) {
                bundle.putString("ptype", "2");// 播放类型 3直播2回看
                bundle.putString("pId", info.getpId());
            }


            // Every live item carries the freeliveId key, so it opens without calling checkLogin.
            // A backSee or untagged item opens only when checkLogin returns true; otherwise the
            // click does nothing here.
            if (bundle.containsKey("freeliveId") || AppUtils.checkLogin(adapter.context)) {
                Intent intent = new Intent(adapter.context,LiveInteractActivity.class);
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
            }
        }
    }
}
