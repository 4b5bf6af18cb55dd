/*
 * Fetches the live interaction tab list from a fixed OMS path and gives it to LiveNewActivity.
 * doInBackground parses each element of the response's tabs array into a LiveInteractNewTab in
 * dataArrayList and returns a Bundle holding either a success key or an Error message.
 * onPostExecute toasts any error, then calls setTabs with the list even when it is empty, so the
 * context must be a LiveNewActivity.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvafen.video.hsyl.LiveNewActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveMainGuideTask extends AsyncTask<Bundle, String, Bundle> {

	private final String TAG = LiveMainGuideTask.class.getSimpleName();

	private Context context;

	/**
	 * Filled on the background thread and read in onPostExecute, which runs only after
	 * doInBackground returns.
	 */
	private ArrayList<NewLiveInteractNavigation.LiveInteractNewTab> dataArrayList = new ArrayList<NewLiveInteractNavigation.LiveInteractNewTab>();

	public LiveMainGuideTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle data = new Bundle();
		ApiRequestBuilder builder = new ApiRequestBuilder(context);
		String json = null;
		try {
			json = builder.getOmsContent(context, "/clt4/brand/hsyl/kehuduan40/yl/index.json");
			if (!TextUtils.isEmpty(json)) {
				try {
					JSONObject jo = new JSONObject(json);
					JSONArray ja = jo.getJSONArray("tabs");
					NewLiveInteractNavigation.LiveInteractNewTab tab;

					for (int i = 0; i < ja.length(); i++) {
						// Each array element is serialized again and parsed on its own into a tab
						// bean.
						jo = ja.optJSONObject(i);

						json = jo.toString();

						tab = ResponseParser.getInstance().parseAsUnchecked(json, NewLiveInteractNavigation.LiveInteractNewTab.class);

						dataArrayList.add(tab);
					}

					if (dataArrayList != null && dataArrayList.size() > 0) {
						data.putString("SUCESS", "SUCESS");
						return data;
					}
				} catch (JSONException e) {
					// Execution continues to the generic message below, which replaces this one
					// under the same key.
					data.putString("Error", e.getMessage());
				}
			}
			// Reached for an empty response, an empty tabs array or a JSON error.
			data.putString("Error", context.getString(R.string.resultnull));
			return data;
		} catch (ApiException e) {
			data.putString("Error", e.getMessage());
			return data;
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.debug(TAG, "--> onCancelled");
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);

		if (result == null) {
			new ShareDialogHelper(context).showToast(context.getString(R.string.resultnull), Toast.LENGTH_SHORT);
		} else if (result.containsKey("Error")) {
			new ShareDialogHelper(context).showToast(result.getString("Error"), Toast.LENGTH_SHORT);
		}
		((LiveNewActivity) context).setTabs(dataArrayList);
	}
}
