/*
 * Runs a lottery request off the main thread and reports the outcome to the Handler. A response
 * code of 0 is sent as message 105, and any other code as message 104, with the result Bundle
 * attached as the message data. doInBackground reuses the caller's Bundle: it reads activityID and
 * type, then clears it and refills it with only code and msg. onPostExecute then routes on that
 * code.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.LotteryBeans;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLotteryResultTask extends AsyncTask<Bundle, Bundle, Bundle> {

	private Context context;
	private Handler handler;

	public GetLotteryResultTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		// Only the first Bundle is used, and it must be non-null.
		Bundle param = params[0];
		String activityID = param.getString("activityID");
		String type = param.getString("type");
		final ApiRequestBuilder builder = new ApiRequestBuilder(context);
		try {
			String response = builder.lottery(context, activityID, type);
			JSONObject result = new JSONObject(response);
			// optInt yields 0 when code is absent, so a response with no code field is handled as
			// success.
			int code = result.optInt("code");
			String message = result.optString("msg");
			if (code == 0) {
				List<LotteryBeans> data = AppUtils.parseLotteryList(response);
				String msg = "";
				if (data != null && data.size() != 0) {
					for (int i = 0; i < data.size(); i++) {
						// Each prize becomes one line of level, a full-width colon and name.
						// Entries (1, X) and (2, Y) give "1：X\n2：Y\n".
						msg = msg + data.get(i).getLevel() + "：" + data.get(i).getName() + "\n";
					}
					// Clearing drops activityID and type, so the handler sees only code and msg.
					param.clear();
					param.putInt("code", code);
					param.putString("msg", msg);
				} else {
					// An empty or null list still keeps code 0, so onPostExecute sends it as
					// message 105 with this text.
					param.clear();
					param.putInt("code", code);
					param.putString("msg", "no data return");
				}
			} else {
				param.clear();
				param.putInt("code", code);
				param.putString("msg", message);
			}
			return param;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An ApiException or unparsable JSON returns null, and onPostExecute then sends the
		// handler message 104 with the failure text.
		return null;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (result == null) {
			Message fail = handler.obtainMessage(104);
			fail.getData().putString("msg", context.getString(R.string.getData_failure));
			handler.sendMessage(fail);
			return;
		}
		final int code = result.getInt("code");
		Message msg = new Message();
		switch (code) {
		case 0:
			msg.what = 105;
			msg.setData(result);
			handler.sendMessage(msg);
			break;
		default:
			// lottery fail
			msg.what = 104;
			msg.setData(result);
			handler.sendMessage(msg);
			break;
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}
}
