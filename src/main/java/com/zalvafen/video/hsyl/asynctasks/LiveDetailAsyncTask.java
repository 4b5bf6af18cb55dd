package com.zalvafen.video.hsyl.asynctasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

/**
 * Opens the live page of a channel. The Bundle carries the channel id as "contentId" (plus
 * optional title, cover, productid, freeliveId, playType, date); the programme now on air is
 * looked up first, so the page opens on it, then LiveInteractActivity starts as a live play
 * (ptype "3").
 */
public class LiveDetailAsyncTask extends AsyncTask<Bundle, Void, Bundle> {

	private final String TAG = LiveDetailAsyncTask.class.getSimpleName();

	private Context context;

	public LiveDetailAsyncTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle bundle = new Bundle(params[0]);
		String liveId = bundle.getString("contentId");
		bundle.putString("liveid", liveId);
		bundle.putString("ptype", "3");
		if (TextUtils.isEmpty(bundle.getString("playType"))) {
			bundle.putString("playType", "3");
		}
		if (TextUtils.isEmpty(bundle.getString("productId")) && !TextUtils.isEmpty(bundle.getString("productid"))) {
			bundle.putString("productId", bundle.getString("productid"));
		}
		if (TextUtils.isEmpty(bundle.getString("freeliveId"))) {
			String freeLiveId = FreeLiveIdDao.getFreeLiveId(context, liveId);
			if (!TextUtils.isEmpty(freeLiveId) && !freeLiveId.contains("null")) {
				bundle.putString("freeliveId", freeLiveId);
			} else {
				bundle.remove("freeliveId");
			}
		}
		bundle.putString("auth_action", "play_video");
		if (TextUtils.isEmpty(liveId)) {
			return bundle;
		}
		try {
			String json = new ApiRequestBuilder(context).getNowProgram(context, liveId);
			Logger.debug(TAG, "now program of " + liveId + ": " + json);
			LiveScheduleEntity entity = ResponseParser.getInstance().parseLiveSchedule(json);
			if (entity.getInfo() != null) {
				for (LiveScheduleInfo info : entity.getInfo()) {
					if (liveId.equalsIgnoreCase(info.getLiveId())) {
						bundle.putString("startTime", info.getStartTime());
						bundle.putString("endTime", info.getEndTime());
						bundle.putString("liveName", info.getTitle());
						break;
					}
				}
			}
		} catch (ApiException e) {
			// The page still opens; its schedule tab loads the programmes itself.
			Logger.error(TAG, e.toString());
		}
		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		Intent intent = new Intent(context, LiveInteractActivity.class);
		intent.putExtra("liveId", bundle.getString("liveid"));
		intent.putExtras(bundle);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
