/*
 * Handles clicks on recommended items. For a scheduled item (liveType 2), it asks the adapter to
 * add or remove a reminder and then refreshes the buttons that belong to the clicked view's id.
 * For any other item, it resolves a free live id into the adapter's shared playLiveId field,
 * builds a play Bundle from the item, and hands it to AuthAsyncTask.PlayAuth. A separate instance
 * is created for each clickable view, so one item may have several listeners.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.log.AppUtils;

class RecommendClickListener implements View.OnClickListener {

	final RecommendListAdapter adapter;
	private Bundle args;
	private RecommendData data;

	public RecommendClickListener(RecommendListAdapter adapter1,
			RecommendData data1) {
		adapter = adapter1;
		args = null;
		data = null;
		args = AppUtils.toBundle(data1);
		data = data1;
	}

	@Override
	public void onClick(View v) {
		if (data.getLiveType() == 2) {
			adapter.toggleLiveRemind(data);
			// The refresh depends on which view was clicked. List-row ids refresh the clock icons,
			// and VS-card ids refresh the VS buttons. Any other id only toggles the reminder and
			// refreshes nothing.
			switch (v.getId()) {
			case R.id.item_tag:
			case R.id.sport_clock_bt:
				adapter.refreshReminderIcons();
				break;
			case R.id.itemvs_tag:
			case R.id.btn_start:
				adapter.refreshVsButtons();
				break;
			default:
				break;
			}

		} else {
			// A free live id stored in the database takes priority. The item's own free live id is
			// used only when the stored value is empty or contains the text "null".
			adapter.playLiveId = FreeLiveIdDao.getFreeLiveId(adapter.context,
					data.getLiveId());
			if (TextUtils.isEmpty(adapter.playLiveId)
					|| adapter.playLiveId.contains("null")) {
				adapter.playLiveId = data.getFreeliveId();
			}

			Bundle bundle = new Bundle();
			// 直播ID，赛事ID
			bundle.putString("liveid", data.getLiveId());
			// 内容ID，主题ID
			bundle.putString("contentId", data.getLiveId());
			
			bundle.putString("productId", data.getProductId());
			// liveType 1 maps to ptype "3". liveType 0 maps to ptype "2" plus a pId of the form
			// "formattedStart-formattedEnd". Any other type reaching this branch gets no ptype.
			if (data.getLiveType() == 1) {
				bundle.putString("ptype", "3");
			} else if (data.getLiveType() == 0) {
				bundle.putString("ptype", "2");
				bundle.putString(
						"pId",
						AppUtils.formatTime(data.getStartTime()) + "-"
								+ AppUtils.formatTime(data.getEndTime()));
			}

			bundle.putString("resolution", "1");// 清晰度
			bundle.putString("title", data.getTitle());// 节目名称
			bundle.putString("liveName", data.getLiveName());
			bundle.putString("auth_action", "comment_play_video");
			bundle.putBoolean("recommend", true);
			bundle.putString("messageName", data.getMessagename());
			bundle.putString("lotteryId", data.getLotteryid());
			bundle.putString("lotteryName", data.getLotteryname());
			bundle.putString("activityId", data.getActivityId());
			bundle.putString("activityName", data.getActivityId());
			bundle.putString("startTime", data.getStartTime());
			bundle.putString("endTime", data.getEndTime());
			// The two-argument PlayAuth, with freeliveId inside the bundle, is used only for ptype
			// "3" with a usable id. Otherwise playLiveId is passed as a separate argument together
			// with an empty string, and it may itself be empty.
			if (!TextUtils.isEmpty(adapter.playLiveId)
					&& !adapter.playLiveId.contains("null")
					&& "3".equalsIgnoreCase(bundle.getString("ptype"))) {
				bundle.putString("freeliveId", adapter.playLiveId);
				AuthAsyncTask.PlayAuth(adapter.context, bundle);
			} else {
				AuthAsyncTask.PlayAuth(adapter.context, bundle,
						adapter.playLiveId, "");
			}
		}
	}
}
