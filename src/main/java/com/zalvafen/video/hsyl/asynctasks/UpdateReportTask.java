package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

/**
 * Reports how the download of a new client version ended: "02" failed, "03" finished. The
 * result is only logged.
 */
public class UpdateReportTask extends AsyncTask<String, Integer, String> {

	private final String TAG = UpdateReportTask.class.getSimpleName();

	private Context context;

	public UpdateReportTask(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			return new ApiRequestBuilder(context).updateReport(context, params[0]);
		} catch (ApiException e) {
			Logger.error(TAG, "updateReport " + params[0] + " failed: " + e.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Logger.debug(TAG, "updateReport result: " + result);
	}
}
