/*
 * Deletes one favorite, whose id comes in as params[0], on the server and then removes the
 * matching entries from the activity's favoriteList. The background step returns the parsed code
 * and msg, plus the contentId on success. The UI step hides favoriteLoadingView and branches on
 * the code. Code 0 prunes the list, notifies favoriteAdapter, shows the success toast and calls
 * refresh(pendingRefresh). Any other code opens an error dialog, except for no-network errors.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.HashMap;
import java.util.Map;

class DeleteFavoriteTask extends AsyncTask<String, Integer, Map<String, String>> {

	final UserCenterNewActivity activity;
	
	DeleteFavoriteTask(UserCenterNewActivity activity) {
		this.activity = activity;
	}



	/**
	 * On success the map holds the server's code and msg plus contentId. After an ApiException it
	 * holds only code and msg, with no contentId.
	 */
	protected Map<String, String> deleteFavorite(String... params) {
		String errorStr = null;
		Map<String, String> result = null;
		String jsonResult;
		try {
			
			ApiRequestBuilder builder = new ApiRequestBuilder(UserCenterNewActivity.context);
			jsonResult = builder.delFavourites(UserCenterNewActivity.context, params[0], "");
			result = ResponseParser.getInstance()
					.parseCodeMessage(jsonResult);
			result.put("contentId", params[0]);

		} catch (ApiException e) {
			errorStr = e.getMessage();
			Logger.error(activity.tag, "delFromFavoriteList errorStr:"+errorStr);
			// The error code is stored as a string, so onDeleteResult can parse it the same way as
			// a server code.
			if (result == null)
				result = new HashMap<String, String>();
			result.put("code", String.valueOf(e.getCode()));
			result.put("msg", e.getMessage());
		}
		return result;
	}

	protected void onDeleteResult(Map<String, String> resultCode) {
		super.onPostExecute(resultCode);
		// 参数就是doInBackground中return的数据
		if (activity.favoriteLoadingView != null)
			activity.favoriteLoadingView.setVisibility(View.GONE);
		
		if (Integer.parseInt(resultCode.get("code")) == 0) {
			String contentId = resultCode.get("contentId");
			// Backwards iteration with remove(int) keeps the indices not yet visited stable.
			// Matching is on whole comma-separated ids.
			for (int j = activity.favoriteList.size() - 1; j >= 0; j--) {
				// contentId is usually a single id, for example "v7". The wrap turns it into
				// ",v7,", so an entry with id "v" does not match.
				if (("," + contentId + ",").contains("," + activity.favoriteList.get(j).getContentId() + ",")) {
					activity.favoriteList.remove(j);
				}
			}
			activity.favoriteAdapter.notifyDataSetChanged();
			ShareDialogHelper dialogHelper = new ShareDialogHelper(UserCenterNewActivity.context);
			dialogHelper.showToast(
					UserCenterNewActivity.context.getString(R.string.toast_clear_history_success),
					Toast.LENGTH_SHORT);
			activity.refresh(activity.pendingRefresh);
		} else {
			// No-network failures end silently after the loading view is hidden. Every other
			// failure shows the server or exception message in a dialog.
			if (ApiException.NO_NETWORK != Integer.parseInt(resultCode.get("code"))) {
				ShareDialogHelper dialogHelper = new ShareDialogHelper(UserCenterNewActivity.context);
				dialogHelper.showConfirmDialog(
						UserCenterNewActivity.context.getString(R.string.dialog_title_error),
						resultCode.get("msg"),
						UserCenterNewActivity.context.getString(R.string.ok), null);
			}
		}
	}

	@Override
	protected Map<String, String> doInBackground(String... params) {
		return deleteFavorite(params);
	}

	@Override
	protected void onPostExecute(Map<String, String> result) {
		onDeleteResult(result);
	}

	@Override
	protected void onPreExecute() {
		if (activity.favoriteLoadingView != null)
			activity.favoriteLoadingView.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
