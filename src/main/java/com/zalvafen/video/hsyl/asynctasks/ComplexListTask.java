package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.ComplexListActivity;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the program list behind a recommendation entry ("k=v&k=v" in clickParam) for
 * ComplexListActivity. Page 1 replaces the activity's videoList, later pages are appended; a
 * failure is reported through showLoadError (first load) or onDataLoaded(null).
 */
public class ComplexListTask extends AsyncTask<Bundle, Integer, Bundle> {

	private final String TAG = ComplexListTask.class.getSimpleName();

	private Context context;

	public ComplexListTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle data = params != null && params.length > 0 && params[0] != null ? params[0] : new Bundle();
		int pno = data.getInt("pno", 1);
		int psize = data.getInt("psize", 10);
		String clickParam = data.getString("clickParam");

		List<BasicNameValuePair> conditions = new ArrayList<BasicNameValuePair>();
		// "a=1&b=2" gives the conditions (a,1) and (b,2); pieces without a name are left out.
		if (!TextUtils.isEmpty(clickParam)) {
			String[] pairs = clickParam.split("&");
			for (int i = 0; i < pairs.length; i++) {
				String[] nameValue = pairs[i].split("=", 2);
				if (nameValue.length == 2 && !TextUtils.isEmpty(nameValue[0])) {
					conditions.add(new BasicNameValuePair(nameValue[0], nameValue[1]));
				}
			}
		}
		try {
			String json = new ApiRequestBuilder(context).programSearch(context, "1", pno, psize,
					conditions, new String[] { "description", "himgM7", "categoryId", "productId",
							"length", "contentType" });
			Logger.debug(TAG, "programSearch pno=" + pno + " : " + json);
			VideoEntity entity = ResponseParser.getInstance().parseVideo(json);
			ArrayList<VideoBean> list = new ArrayList<VideoBean>();
			if (entity.getInfo() != null && entity.getInfo().getData() != null) {
				list.addAll(entity.getInfo().getData());
			}
			for (VideoBean bean : list) {
				if (bean.getPlayType() == null) {
					bean.setPlayType("1");
				}
			}
			data.putParcelableArrayList("list", list);
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			data.putInt("statusCode", e.getCode());
			data.putString("msg", e.getMessage());
		}
		return data;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!(context instanceof ComplexListActivity)) {
			return;
		}
		ComplexListActivity activity = (ComplexListActivity) context;
		ArrayList<VideoBean> list = result.getParcelableArrayList("list");
		if (list == null) {
			// The first page has no list yet: its loading dialog is closed with the error. A pull
			// ends its header or footer through onDataLoaded.
			if (result.getInt("pno", 1) == 1 && !activity.isRefreshing) {
				activity.showLoadError();
			} else {
				activity.onDataLoaded(null);
			}
			return;
		}
		if (result.getInt("pno", 1) == 1) {
			activity.videoList.clear();
		}
		activity.videoList.addAll(list);
		activity.setupAdapter();
	}
}
