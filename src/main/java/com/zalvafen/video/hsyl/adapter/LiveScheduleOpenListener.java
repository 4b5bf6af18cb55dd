/*
 * Opens LiveInteractActivity for a schedule item, with recommend set to true and resolution "1".
 * The intent extras carry ids, play type, and the item's message, lottery and activity fields.
 * Unlike the record listener, it applies no isrecord or state check. Login is checked only when no
 * free live id is attached.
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
 * 开始看 点击事件监听
 */
class LiveScheduleOpenListener implements OnClickListener {

    final LiveDetailAdapter adapter;
    private final int position;

    LiveScheduleOpenListener(LiveDetailAdapter liveDetailAdapter, int position) {
        this.adapter = liveDetailAdapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // The item is taken from scheduleList at click time, so position must index the current
        // list.
        LiveScheduleInfo info = adapter.scheduleList.get(position);
        Bundle bundle = new Bundle();

        bundle.putString("liveid", info.getLiveId());
        bundle.putString("contentId", info.getLiveId());
        bundle.putString("liveId", info.getLiveId());
        bundle.putString("productId", adapter.firstInfo.getProductid());
        // Tags other than "live" and "backSee" leave ptype unset, and so they can never receive
        // freeliveId below.
        if (!TextUtils.isEmpty(info.getProductTag()) && info.getProductTag().equals("live")) {
            bundle.putString("ptype", "3");// 播放类型 3直播2回看
        } else if (!TextUtils.isEmpty(info.getProductTag()) && info.getProductTag().equals("backSee")) {
            bundle.putString("ptype", "2");// 播放类型 3直播2回看
            bundle.putString("pId", info.getpId());
        }
        bundle.putString("resolution", "1");
        bundle.putString("title", info.getTitle());// 标题
        bundle.putString("liveName", adapter.firstInfo.getLiveName());
        bundle.putString("auth_action", "comment_play_video");
        bundle.putBoolean("recommend", true); // 是否推荐
        bundle.putString("messageId", info.getLmessageid());// 消息的id
        bundle.putString("messageName", info.getMessagename());// 消息的名称

        bundle.putString("lotteryId", info.getLotteryid());
        bundle.putString("lotteryName", info.getLotteryname());
        bundle.putString("activityId", info.getActivityid());
        bundle.putString("activityName", info.getActivityname());
        bundle.putString("alrist", info.getAclist());

        // freeliveId is added only for live items whose adapter freeLiveId is non-empty and does
        // not contain "null". Otherwise the login check below decides.
        if (!TextUtils.isEmpty(adapter.freeLiveId) && !adapter.freeLiveId.contains("null") && "3".equalsIgnoreCase(bundle.getString("ptype"))) {
            bundle.putString("freeliveId", adapter.freeLiveId);
        }


        // With a free live id the permission check is skipped. Otherwise the activity opens only
        // if checkLogin passes, and a failed check does nothing here.
        if (bundle.containsKey("freeliveId") || AppUtils.checkLogin(adapter.context)) {

            Intent intent = new Intent(adapter.context,LiveInteractActivity.class);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }

    }
}
