package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvafen.video.hsyl.beans.TopVideonBeans;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

import java.util.ArrayList;

/**
 * Loads the two top charts from the OMS, {"children":[{"name":..,"data":[..]}, {..}]}: the first
 * child is today's plays, the second the seven-day focus. The lists and their names go to the
 * handler as message 101 with a Bundle (topvideo_tadaypaly, topvideo_sevenfocus, tadaypaly_title,
 * sevenfocus_title); a body of another shape gives what was read before it.
 */
public class TopVideoAsyncTask extends AsyncTask<Void, Void, Bundle> {

	private final String TAG = TopVideoAsyncTask.class.getSimpleName();

	/** OMS file of the top charts. */
	static final String TOP_PATH = "/clt4/home/clt4/phb/index.json";

	private Context context;
	private Handler handler;

	public TopVideoAsyncTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle data = new Bundle();
		try {
			String json = new ApiRequestBuilder(context).getOmsContent(context, TOP_PATH);
			Logger.debug(TAG, "top charts: " + json);
			if (TextUtils.isEmpty(json)) {
				return data;
			}
			JsonObject root = JsonParser.parseString(json).getAsJsonObject();
			JsonArray children = root.has("children") ? root.getAsJsonArray("children") : new JsonArray();
			String[] listKeys = { "topvideo_tadaypaly", "topvideo_sevenfocus" };
			String[] titleKeys = { "tadaypaly_title", "sevenfocus_title" };
			for (int i = 0; i < children.size() && i < listKeys.length; i++) {
				JsonObject child = children.get(i).getAsJsonObject();
				if (child.has("data")) {
					ArrayList<TopVideonBeans> list = new Gson().fromJson(child.get("data"),
							new com.google.gson.reflect.TypeToken<ArrayList<TopVideonBeans>>() {
							}.getType());
					data.putParcelableArrayList(listKeys[i], list);
				}
				if (child.has("name") && !child.get("name").isJsonNull()) {
					data.putString(titleKeys[i], child.get("name").getAsString());
				}
			}
		} catch (ApiException | RuntimeException e) {
			// a body that isn't the charts' JSON (parse, cast or state errors of Gson) ends the reading
			Logger.error(TAG, e.toString());
		}
		return data;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		handler.obtainMessage(101, result).sendToTarget();
	}
}
