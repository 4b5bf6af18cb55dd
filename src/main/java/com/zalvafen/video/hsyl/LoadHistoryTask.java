/*
 * Loads one page of watch history, using the "pageNum" string from the first Bundle and the fixed
 * argument "20". The result replaces the contents of the activity's historyList. On the UI thread
 * a new RecentlyWatchEditAdapter is built over that list and set on historyListView, and then
 * refresh(pendingRefresh) runs. ApiException failures become an entity with code and msg, which
 * carries no info and so changes nothing in the list.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.adapter.RecentlyWatchEditAdapter;
import com.zalvafen.video.hsyl.beans.HistoryEntity;
import com.zalvafen.video.hsyl.beans.HistoryEntity.HistoryBean;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import java.util.ArrayList;

class LoadHistoryTask extends AsyncTask<Bundle, Integer, HistoryEntity> {

	final UserCenterNewActivity activity;

	LoadHistoryTask(UserCenterNewActivity activity) {
		this.activity = activity;
	}

	private HistoryEntity fetchHistoryPage(String page) {
		HistoryEntity data = null;
		String jsonResult = "";
		try {
			ApiRequestBuilder builder = new ApiRequestBuilder(UserCenterNewActivity.context);
			jsonResult = builder.getPlayedList(UserCenterNewActivity.context, page, "20", new String[] {
					"length", "himgM7", "categoryId", "contenttype" });
			Logger.info(activity.tag, "getHistoryList result: " + jsonResult);
			data = ResponseParser.getInstance().parseAs(jsonResult, HistoryEntity.class);
		} catch (ApiException e) {
			Logger.info(activity.tag, "getHistoryList Error: " + e.getCode() + "\n"
					+ e.getMessage());
			if (data == null)
				data = new HistoryEntity();
			data.setCode(e.getCode());
			data.setMsg(e.getMessage());
		}
		return data;
	}
	
	protected HistoryEntity loadHistoryInBackground(Bundle... values) {
		HistoryEntity data = new HistoryEntity();
		// The caller must pass a Bundle as the first parameter. A missing "pageNum" key sends null
		// as the page.
		data = fetchHistoryPage(values[0].getString("pageNum"));
		return data;
	}
	
	protected void onHistoryLoaded(HistoryEntity data) {
		super.onPostExecute(data);

		if (activity.loadingView != null) {
			activity.loadingView.setVisibility(View.GONE);
		}
		// With a null result or null info, historyList keeps its old content, yet the adapter is
		// still rebuilt over it.
		if (data != null && data.getInfo() != null) {
			if (activity.historyList == null)
				activity.historyList = new ArrayList<HistoryBean>();
			activity.historyList.clear();
			activity.historyList.addAll(data.getInfo());
		}
		// A new adapter is made on every load. historyAdapter, which ClearHistoryTask2 notifies,
		// is the one from the latest load.
		activity.historyAdapter = new RecentlyWatchEditAdapter(UserCenterNewActivity.context, activity.historyList);
		activity.historyListView.setAdapter(activity.historyAdapter);

		activity.refresh(activity.pendingRefresh);
	}

	@Override
	protected HistoryEntity doInBackground(Bundle... values) {
		return loadHistoryInBackground(values);
	}

	@Override
	protected void onPostExecute(HistoryEntity result) {
		onHistoryLoaded(result);
	}

	@Override
	protected void onPreExecute() {
		if (activity.loadingView != null) {
			activity.historyEmptyView.setVisibility(View.GONE);
			activity.loadingView.setVisibility(View.VISIBLE);
		}
	}
}
