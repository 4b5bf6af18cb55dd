package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.os.Bundle;

import com.zalvafen.video.hsyl.beans.HistoryEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;

/**
 * Loads one page of play history, 20 entries per page, and hands the result to the activity.
 */
class HistoryListTask extends AsyncTask {

	final HistoryActivity activity;
	LoadingDialog progressDialog;

	HistoryListTask(HistoryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Also asks for the "length" and "himgM7" fields. On ApiException it returns a fresh entity
	 * carrying the error code and message, so the error reaches bindHistory as data.
	 */
	private HistoryEntity fetchHistory(String pageNum) {
		HistoryEntity entity = null;
		try {
			ApiRequestBuilder requestBuilder = new ApiRequestBuilder(
					activity.context);
			String request = requestBuilder.getPlayedList(activity.context,
					pageNum, "20", new String[] { "length", "himgM7" });
			Logger.info(activity.tag, "getHistoryList result: " + request);
			entity = ResponseParser.getInstance().parseAs(
					request, HistoryEntity.class);
		} catch (ApiException e) {
			Logger.info(activity.tag, "getHistoryList Error: " + e.getCode()
					+ "\n" + e.getMessage());
			if (entity == null) {
				entity = new HistoryEntity();
			}
			entity.setCode(e.getCode());
			entity.setMsg(e.getMessage());
		}
		return entity;
	}

	/**
	 * Only the first bundle is read, and it must carry "pageNum".
	 */
	protected HistoryEntity fetchPage(Bundle... bundles) {
		HistoryEntity entity = new HistoryEntity();
		return fetchHistory(bundles[0].getString("pageNum"));
	}

	protected void deliverResult(HistoryEntity entity) {
		super.onPostExecute(entity);
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		activity.bindHistory(entity);
	}

	@Override
	protected void onCancelled() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = LoadingDialog.showLoading(activity.context, "",
				activity.getResources().getString(R.string.loading_data), true);
		// Cancelling the loading dialog cancels this task and interrupts the request.
		progressDialog.setOnCancelListener(new HistoryListCancelListener(this));
		progressDialog.show();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchPage(java.util.Arrays.copyOf(params, params.length, Bundle[].class));
	}

	@Override
	protected void onPostExecute(Object obj) {
		deliverResult((HistoryEntity) obj);
	}
}
