/*
 * Sends the same favorite request as AddFavoriteTask, but the outcome text goes to a caller's
 * Handler as a message with what 27 instead of a toast. A static flag tells callers whether a
 * request is in flight.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

public class AddFavoriteTask2 extends AsyncTask<String, Object, Bundle> {

	private static final String TAG = AddFavoriteTask2.class.getSimpleName();

	private Context context;
	private Handler mHandler;

	/**
	 * Static, so it is shared by every instance of the task rather than tracked per task.
	 */
	public static boolean taskIsRuning = false;

	public AddFavoriteTask2(Context context, Handler mHandler) {
		this.context = context;
		this.mHandler = mHandler;
	}

	@Override
	protected Bundle doInBackground(String... arg0) {
		// Set on the worker thread here and cleared on the UI thread in onPostExecute.
		taskIsRuning = true;
		Bundle bundle = new Bundle();
		String contentId = arg0[0];
		String contentType = arg0[1];
		try {
			String result = new ApiRequestBuilder(context).addFavourite(
					context, contentId, contentType, "");
			ResponseParser.getInstance().parseCodeMessage(result);
			Logger.debug(TAG, "AddFavorite = " + result);
		} catch (ApiException e) {
			bundle.putString("msg", e.getMessage());
			bundle.putInt("statusCode", e.getCode());
		}

		return bundle;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		taskIsRuning = false;
		// Every completed run sends exactly one message with what 27 and a String obj. That string
		// is the exception message, the generic failure text when the message is null, or the
		// success text.
		if (result.containsKey("statusCode")) {
			if (result.getString("msg") == null) {
				mHandler.obtainMessage(27,
						context.getString(R.string.failure_add_2_favorite))
						.sendToTarget();
			} else {
				mHandler.obtainMessage(27, result.getString("msg"))
						.sendToTarget();
			}
		} else {
			mHandler.obtainMessage(27,
					context.getString(R.string.success_add_2_favorite))
					.sendToTarget();
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
