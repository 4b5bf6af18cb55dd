package com.zalvafen.video.hsyl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;

class LivePlayDataReceiver extends BroadcastReceiver {

	final LiveDetailActivity activity;

	LivePlayDataReceiver(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only the live play data action is handled; other actions are ignored.
		if (!TextUtils.isEmpty(action)
				&& action.equals("com.zalvafen.video.hsyl.live.live_play_data")) {
			Bundle b = intent.getExtras();
			// The "_pre" extra is stored as previousSchedule, and its title feeds upcomingTitle.
			activity.previousSchedule = (LiveScheduleInfo) b
					.getParcelable("live_channel_main_data_pre");
			activity.currentSchedule = (LiveScheduleInfo) b
					.getParcelable("live_channel_main_data");
			// Titles are overwritten only when non-empty, so a broadcast without a schedule leaves
			// the earlier title in place.
			if (activity.currentSchedule != null
					&& !TextUtils.isEmpty(activity.currentSchedule.getTitle())) {
				activity.liveTitle = activity.currentSchedule.getTitle();
			}
			if (activity.previousSchedule != null
					&& !TextUtils.isEmpty(activity.previousSchedule.getTitle())) {
				activity.upcomingTitle = activity.previousSchedule.getTitle();
			}
			// Each label is set only when its title is non-empty.
			if (!TextUtils.isEmpty(activity.upcomingTitle)) {
				activity.upcomingView.setText("即将播出:"
						+ activity.upcomingTitle);
			}
			if (!TextUtils.isEmpty(activity.liveTitle)) {
				activity.liveView.setText("正在直播:"
						+ activity.liveTitle);
			}
		}
	}
}
