package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.adapter.LiveInteractScheduleTabAdapter;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.LiveNewScheduleEntity;
import com.zalvafen.video.hsyl.beans.LiveProgramEntity;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import java.util.ArrayList;

/**
 * Loads one day of a channel's schedule for a tab of the schedule pager. Params: page position
 * (Integer), tab type (Integer), the LiveInteractScheduleTabAdapter and the LiveInteractTab, whose
 * liveId is the channel and whose path is the day offset ("-2", "-1" or "0"). The programmes reach
 * the adapter as the info of a BaseEntity; a failure turns the page into the refresh page (type 3)
 * with the error code and message.
 */
public class LiveInteractLoadScheduleTask extends AsyncTask<Object, Void, BaseEntity<? extends Object>> {

	private final String TAG = LiveInteractLoadScheduleTask.class.getSimpleName();

	private Context context;

	private int position;
	private int type;
	private LiveInteractScheduleTabAdapter adapter;

	public LiveInteractLoadScheduleTask(Context context) {
		this.context = context;
	}

	@Override
	protected BaseEntity<? extends Object> doInBackground(Object... params) {
		position = (Integer) params[0];
		type = (Integer) params[1];
		adapter = (LiveInteractScheduleTabAdapter) params[2];
		LiveInteractTab tab = (LiveInteractTab) params[3];

		int dayOffset = 0;
		if (!TextUtils.isEmpty(tab.getPath())) {
			dayOffset = Integer.parseInt(tab.getPath().trim());
		}
		String day = AppUtils.getDateString(dayOffset, false);
		try {
			String json = new ApiRequestBuilder(context).getLiveNewSchedule(context,
					new String[] { tab.getLiveId() }, day);
			Logger.debug(TAG, "schedule of " + tab.getLiveId() + " on " + day + ": " + json);
			LiveNewScheduleEntity entity = ResponseParser.getInstance().parseLiveNewSchedule(json);
			ArrayList<LiveScheduleInfo> programs = new ArrayList<LiveScheduleInfo>();
			if (entity.getInfo() != null) {
				for (LiveProgramEntity channel : entity.getInfo()) {
					if (channel != null && channel.getPrograms() != null) {
						programs.addAll(channel.getPrograms());
					}
				}
			}
			BaseEntity<ArrayList<LiveScheduleInfo>> result = new BaseEntity<ArrayList<LiveScheduleInfo>>();
			result.setInfo(programs);
			return result;
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			BaseEntity<ArrayList<LiveScheduleInfo>> result = new BaseEntity<ArrayList<LiveScheduleInfo>>();
			result.setCode(e.getCode());
			result.setMsg(e.getMessage());
			return result;
		}
	}

	@Override
	protected void onPostExecute(BaseEntity<? extends Object> result) {
		super.onPostExecute(result);
		if (result.getCode() == 0) {
			adapter.onTabLoaded(position, type, 0, result);
		} else {
			adapter.onTabLoaded(position, 3, type, result);
		}
	}
}
