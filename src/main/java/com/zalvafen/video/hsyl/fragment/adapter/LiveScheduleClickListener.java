/*
 * Handles taps on a schedule row and on its clock button for one RecommendData. For a preview item
 * (live type 2) it asks the adapter to schedule a reminder and disables the tapped view. For other
 * types it builds a Bundle of play parameters, picks a free live id from the database or from the
 * data, and starts LiveInteractActivity when a free id is present or the user is logged in. It
 * writes the adapter's shared freeLiveId field and, unless the item has no schedule, ends by
 * refreshing the adapter.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.log.AppUtils;

//点击事件
class LiveScheduleClickListener implements View.OnClickListener {

	//缓存响应数据
	private RecommendData recommendData = null;
	//缓存点击主条目时，主条目内包含的liveSchedule预约数据
	private LiveScheduleInfo scheduleInfo = null;
	final NewVisionLiveInfoFragmentAdapter2 adapter;

	public LiveScheduleClickListener(
			NewVisionLiveInfoFragmentAdapter2 adapter,
			RecommendData recommendData) {
		this.adapter = adapter;
		this.scheduleInfo = null;
		this.recommendData = null;
		// A null recommendData throws here, because its schedule is read straight away.
		this.recommendData = recommendData;
		this.scheduleInfo = recommendData.getLivescheduleinfo();
	}

	@Override
	public void onClick(View v) {
		// The view's tag marks a reminder already set from this view: a Boolean true skips
		// straight to the refresh, while a null or false tag lets the tap act; a tag of another
		// type would throw ClassCastException.
		if(v.getTag()==null || !(Boolean)v.getTag()){
			if (scheduleInfo == null) return;
			if (scheduleInfo.getLiveType() == 2) {//设置预约提醒
				adapter.scheduleLiveReminder(scheduleInfo);
				// The tag and the disabled state block a second reminder from this view until the
				// row is bound again; getView re-enables the clock on every bind and disables it
				// only when a matching message exists.
				v.setTag(true);
				v.setEnabled(false);
			} else {//直播 和回视
				// freeLiveId is the adapter's field, shared by all listeners; the database value
				// takes priority, and the data's own free id is used when the stored value is
				// empty or contains the text "null".
				adapter.freeLiveId = FreeLiveIdDao.getFreeLiveId(adapter.context,recommendData.getLiveId());
				if (TextUtils.isEmpty(adapter.freeLiveId) || adapter.freeLiveId.contains("null")) {
					adapter.freeLiveId = recommendData.getFreeliveId();;
				}
				Bundle bundle = new Bundle();
				bundle.putString("liveid", scheduleInfo.getLiveId());
				bundle.putString("contentId", scheduleInfo.getLiveId());
				bundle.putString("productId",recommendData.getProductId());
				// Live type 1 maps to ptype "3", and type 0 maps to ptype "2" plus the programme
				// id; any other type leaves ptype unset.
				if (recommendData.getLivescheduleinfo().getLiveType()== 1) {
					bundle.putString("ptype", "3");//直播
					if (!TextUtils.isEmpty(adapter.freeLiveId) && !adapter.freeLiveId.contains("null")) {//free live id 有且 free id正确
						bundle.putString("freeliveId", adapter.freeLiveId);
					}
				} else if (recommendData.getLivescheduleinfo().getLiveType() == 0) {//回视
					bundle.putString("ptype", "2");//回视
					bundle.putString("pId", scheduleInfo.getpId());
				}
				bundle.putString("resolution", "1");
				bundle.putString("title", scheduleInfo.getTitle());
				bundle.putString("liveName", recommendData.getLiveName());
				bundle.putString("auth_action", "comment_play_video");
				bundle.putBoolean("recommend", true);
				//判断是否有活动、消息和抽奖id
				if (!(TextUtils.isEmpty(scheduleInfo.getActivityid())
						| TextUtils.isEmpty(scheduleInfo.getLmessageid()))
						&& !TextUtils.isEmpty(scheduleInfo.getLotteryid())) {
					// This branch runs only when the activity, message and lottery ids are all
					// non-empty; the bundle then carries those ids and names instead of the start
					// and end times.
					bundle.putString("messageId", scheduleInfo.getLmessageid());
					bundle.putString("messageName", scheduleInfo.getMessagename());
					bundle.putString("lotteryId", scheduleInfo.getLotteryid());
					bundle.putString("lotteryName", scheduleInfo.getLotteryname());
					bundle.putString("activityId", scheduleInfo.getActivityid());
					bundle.putString("activityName", scheduleInfo.getActivityname());
					// Without a free live id in the bundle, the activity starts only for a
					// logged-in user; otherwise the tap does nothing except the refresh below.
					if (bundle.containsKey("freeliveId") || AppUtils.checkLogin(adapter.context)) {
						Intent intent = new Intent(adapter.context,LiveInteractActivity.class);
						intent.putExtra("liveId", recommendData.getLiveId());
						intent.putExtras(bundle);
						adapter.context.startActivity(intent);
					}
				} else {
					// If any of the three interaction ids is empty, the programme's time range is
					// sent instead.
					bundle.putString("startTime", scheduleInfo.getStartTime());
					bundle.putString("endTime", scheduleInfo.getEndTime());
					if (bundle.containsKey("freeliveId") || AppUtils.checkLogin(adapter.context)) {
						Intent intent = new Intent(adapter.context,LiveInteractActivity.class);
						intent.putExtra("liveId", recommendData.getLiveId());
						intent.putExtras(bundle);
						adapter.context.startActivity(intent);
					}
				}
			}
		}
		// Rebinding reruns getView, which resets the clock buttons' enabled state from the stored
		// messages.
		adapter.notifyDataSetChanged();
	}
}
