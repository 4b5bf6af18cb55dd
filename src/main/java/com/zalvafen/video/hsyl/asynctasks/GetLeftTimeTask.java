/*
 * Computes how long an activity has left and reports it through a handler. onPreExecute sends
 * message 101. doInBackground fetches activity info for activityID and type; when code is 0 and
 * info.atype is 1, it parses endTime and stores the seconds remaining in leftTime, returning the
 * AppUtils-formatted text. onPostExecute always sends message 102 with leftTime in its data, then
 * message 100.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLeftTimeTask extends AsyncTask<Bundle, String, String> {

	/**
	 * Written on the background thread and read in onPostExecute. It stays 0 on every path that
	 * doesn't reach the atype 1 branch, so the handler then receives 0.
	 */
	private long leftTime;

	private Context context;

	private Handler handler;
	
	public GetLeftTimeTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected String doInBackground(Bundle... params) {

		// The task must be executed with a Bundle; activityID and type are read from it.
		Bundle bundleParams = params[0];

		String contentId = bundleParams.getString("activityID");
		String type = bundleParams.getString("type");

		ApiRequestBuilder rap = new ApiRequestBuilder(context);
		String result = null;
		try {
			result = rap.getActivityInfo(context, contentId, type);
			if (result == null || TextUtils.isEmpty(result))
				return null;
			JSONObject jotoal = null;
			
			
				jotoal = new JSONObject(result);
				int status = jotoal.getInt("code");
				if (0 == status) {
					if (!jotoal.isNull("info")) {
						JSONObject info = jotoal.getJSONObject("info");
						int aType = info.getInt("atype");
						if (aType == 1) {
							// optString returns "" for a missing key, and parsing "" throws
							// ParseException, which is caught and yields null.
							String startTime = info.optString("startTime");
							String endTime = info.optString("endTime");
							// SimpleDateFormat parses in the device's default time zone, so
							// endTime is taken as local time.
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							long currentTime = System.currentTimeMillis();
							Date d = format.parse(endTime);
							long dTime = d.getTime();
							// Integer division truncates. An endTime of 10:00:30 with the current
							// time at 10:00:00.500 gives 29500 ms, so 29 seconds; a past endTime
							// gives a negative value.
							leftTime = (dTime - currentTime)/1000;
							return AppUtils.formatTime(leftTime);
						}
						else {
							return null;
						}
					}
				}
			

		} catch (ApiException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Bundle bundle = new Bundle();
		// leftTime is sent whatever doInBackground returned, and the formatted string itself is
		// not passed on.
		bundle.putLong("leftTime", leftTime);
		Message msg = new Message();
		msg.what = 102;
		msg.setData(bundle);
		handler.sendMessage(msg);
		// 100 is sent after 102, so the handler sees the leftTime data before the second message.
		handler.sendEmptyMessage(100);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		handler.sendEmptyMessage(101);
	}
}
