/*
 * AsyncTask that deletes favorites on the server for FavoriteActivity. onPreExecute shows a
 * loading dialog whose dismissal cancels the task. doInBackground sends the first String parameter
 * to delFavourites and parses the code and message. onPostExecute closes the dialog and then
 * either calls deleteFavorite with 1 on code 0 or shows an error dialog.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.HashMap;
import java.util.Map;

class FavoriteDeleteTask extends AsyncTask<Object, Void, Object> {

	LoadingDialog progressDialog;

	final FavoriteActivity activity;

	FavoriteDeleteTask(FavoriteActivity favoriteActivity) {
		activity = favoriteActivity;
	}

	/**
	 * Needs at least one id. Only contentIds[0] is sent, and on success it is echoed back under
	 * contentId. On ApiException the map holds the exception's code and message but no contentId.
	 */
	protected Map<String, String> deleteFavorite(String... contentIds) {
		Map<String, String> result = null;
		try {
			ApiRequestBuilder requestBuilder = new ApiRequestBuilder(activity.context);
			String resultStr = requestBuilder.delFavourites(activity.context, contentIds[0], "");

			ResponseParser responseParser = ResponseParser.getInstance();
			result = responseParser.parseCodeMessage(resultStr);
			result.put("contentId", contentIds[0]);
		} catch (com.zalvafen.video.hsyl.log.ApiException e) {
			Logger.error(activity.tag, "delFromFavoriteList errorStr:"
					+ e.getMessage());
			if (result == null) {
				result = new HashMap<String, String>();
			}
			result.put("code", String.valueOf(e.getCode()));
			result.put("msg", e.getMessage());
		}
		return result;
	}

	protected void handleDeleteResult(Map<String, String> result) {
		super.onPostExecute(result);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
		// Code 0 hands the echoed ids back with mode 1, whereas the dialog listeners call
		// deleteFavorite with 0. A NO_NETWORK code shows nothing here.
		if (Integer.parseInt(result.get("code")) == 0) {
			activity.deleteFavorite(result.get("contentId"), 1);
		} else if (ApiException.NO_NETWORK != Integer.parseInt(result.get("code"))) {
			new ShareDialogHelper(activity.context)
					.showConfirmDialog(
							activity.context.getString(R.string.dialog_title_error),
							result.get("msg"),
							activity.context.getString(R.string.ok), null);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Copies the Object parameters into a String array, which fails unless every parameter is
		// a String.
		return deleteFavorite(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onCancelled() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleDeleteResult((Map<String, String>) result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = null;
		progressDialog = LoadingDialog.showLoading(
						activity.context,
						"",
						activity.context
								.getString(R.string.deleting_data),
								true);
		// cancel the task when the dialog is dismissed
		progressDialog.setOnDismissListener(new FavoriteDeleteTaskDismissListener(this));
		// If the user dismisses this dialog before the work ends, the task is cancelled and
		// onCancelled runs instead of onPostExecute.
		progressDialog.show();
		super.onPreExecute();
	}
}
