/*
 * Adds an item to the user's favorites in the background and reports the outcome as a toast.
 * onPreExecute cancels the task when the user is not logged in. doInBackground sends the request
 * and records any ApiException in the result Bundle, and onPostExecute picks the toast text from
 * that Bundle.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

public class AddFavoriteTask extends AsyncTask<String, Object, Bundle> {

	private static final String TAG = AddFavoriteTask.class.getSimpleName();

	private Context context;

	public AddFavoriteTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(String... arg0) {
		Bundle bundle = new Bundle();
		String contentId = arg0[0];
		String contentType = arg0[1];
		try {
			String result = new ApiRequestBuilder(context).addFavourite(
					context, contentId, contentType, "");
			// An ApiException from parsing the response lands in the same catch as one from the
			// request itself.
			ResponseParser.getInstance().parseCodeMessage(result);
			Logger.debug(TAG, "AddFavorite = " + result);
		} catch (ApiException e) {
			bundle.putString("msg", e.getMessage());
			// The statusCode key alone marks a failure; an empty Bundle means success.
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
		if (result.containsKey("statusCode")) {
			// An exception without a message falls back to the generic failure text.
			if (result.getString("msg") == null) {
				new ShareDialogHelper(context).showToast(
						context.getString(R.string.failure_add_2_favorite),
						Toast.LENGTH_SHORT);
			} else {
				new ShareDialogHelper(context).showToast(
						result.getString("msg"), Toast.LENGTH_SHORT);
			}
		} else {
			new ShareDialogHelper(context).showToast(
					context.getString(R.string.success_add_2_favorite),
					Toast.LENGTH_SHORT);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!AppUtils.isLoggedIn(context)) {
			new ShareDialogHelper(context).showToast(
					context.getString(R.string.login_first), Toast.LENGTH_LONG);
			// Cancelling here means onCancelled runs instead of onPostExecute, so no result toast
			// follows the login prompt.
			cancel(true);
		}
	}

}
