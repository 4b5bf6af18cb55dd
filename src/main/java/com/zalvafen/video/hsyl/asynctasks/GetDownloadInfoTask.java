/*
 * Resolves a content id to a playable URL and starts its download. doInBackground calls the
 * download-info API with contentId and ptype and stores code and msg. On success it also stores
 * the title and the playUrl of the first element of info.videos. onPostExecute turns null, error
 * and nonzero-code results into toasts or silence, then builds a Bundle in the shape DownloadInfo
 * takes and hands it to DownloadHelper.startDownload. Videos is the Gson target for one element of
 * the videos array.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.download.DownloadHelper;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDownloadInfoTask extends AsyncTask<Bundle, Object, Bundle> {

	private final static String TAG = GetDownloadInfoTask.class
			.getSimpleName();
	private Context context;

	public GetDownloadInfoTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(final Bundle result) {
		super.onPostExecute(result);

		// A null result, from missing arguments or a null API response, ends here silently with no
		// toast.
		if(result ==null) return;
		if (result.containsKey("error")) {
			new ShareDialogHelper(context).showToast(
					"code:" + result.getInt("code") + ";msg:"
							+ result.getString("msg") + ";error:"
							+ result.getString("error"),
					Toast.LENGTH_SHORT);
			return;
		}

		int code = result.getInt("code");
		if (code != 0) {
			new ShareDialogHelper(context).showToast(
					"code:" + code + ";msg:" + result.getString("msg"),
					Toast.LENGTH_SHORT);
			return;
		}

		// Result keys are renamed for DownloadInfo: title becomes contentName, playUrl becomes
		// contentUrl, and contentType is fixed at 0.
		Bundle bundle = new Bundle();
		bundle.putString("contentName", result.getString("title"));
		bundle.putInt("contentType", 0);
		bundle.putString("contentUrl", result.getString("playUrl"));
		bundle.putString("contentId", result.getString("contentId"));
		DownloadInfo info = new DownloadInfo(context,bundle);
		DownloadHelper.startDownload(context, info, null, "GetDownloadInfoTask");
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	public class Info {
		public String title;
		public List<Videos> videos;
	}

	/**
	 * Gson maps by field name, so these names must match the keys of each element in the videos
	 * array.
	 */
	public class Videos {
		public String vid;
		public String quality;
		public int length;
		public String playUrl;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		if (null == params || params.length < 1)
			return null;
		Bundle bundleParams = params[0];

		String contentId = bundleParams.getString("contentId");
		String ptype = bundleParams.getString("ptype");

		Bundle bundle = new Bundle();
		// contentId is stored before the request so it is in the bundle even when the call fails.
		bundle.putString("contentId", contentId);
		try {
			String json = new ApiRequestBuilder(context).getDownloadInfo(context, contentId, ptype, null);
			
			if(json == null) return null;
			JSONObject jo = new JSONObject(json);

			int code = jo.getInt("code");
			String msg = jo.getString("msg");
			bundle.putInt("code", code);
			bundle.putString("msg", msg);

			if (0 == code && !jo.isNull("info")) {
				
				// Reading info with getString and reparsing it accepts info whether it arrives as
				// a nested object or as a JSON text string.
				JSONObject info = new JSONObject(jo.getString("info"));
				
				String title = info.getString("title");
				
				Gson jp = new Gson();
				JSONArray ja = info.getJSONArray("videos");
				// Only the first video is used. An empty videos array makes get(0) throw
				// JSONException, which is reported as an error.
				Videos vds = jp.fromJson(ja.get(0).toString(), Videos.class);
					
				String vid = vds.vid;
				String quality = vds.quality;
				String playUrl = vds.playUrl;
				bundle.putString("title", title);
				bundle.putString("playUrl", playUrl);
			}
		} catch (ApiException e) {
			bundle.putString("error", e.toString());
			Logger.error(TAG, e.toString());
			e.printStackTrace();
		} catch (JSONException e) {
			bundle.putString("error", e.toString());
			Logger.error(TAG, e.toString());
			e.printStackTrace();
		}

		return bundle;
	}

}
