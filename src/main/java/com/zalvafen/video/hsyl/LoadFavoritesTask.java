/*
 * Loads two favorite lists in the background, type "1" and type "3", each with the same fixed
 * arguments and extra fields. Type "1" replaces favoriteList. Type "3" replaces liveFavoriteList,
 * with each entry flagged as live. After both lists are handled on the UI thread,
 * LoadLiveScheduleTask is started; it reads liveFavoriteList, so it must start only after this
 * update. A failed list shows an error dialog unless the failure is no-network.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.view.View;

import com.zalvafen.video.hsyl.beans.FavoriteEntity;
import com.zalvafen.video.hsyl.beans.FavoriteEntity.FavoriteInfo.FavoriteBean;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;

class LoadFavoritesTask extends AsyncTask<Void, Integer, FavoriteEntity[]> {

	final UserCenterNewActivity activity;

	LoadFavoritesTask(UserCenterNewActivity instance) {
		this.activity = instance;
	}

	/**
	 * An ApiException yields an entity carrying the exception's code and message, so the UI step
	 * can branch on getCode() the same way as for a server reply.
	 */
	private FavoriteEntity fetchFavorites(ApiRequestBuilder builder, String type) {
		FavoriteEntity data = null;
		String errorStr = null;
		try {

			String jsonResult = builder.getFavouriteList(UserCenterNewActivity.context, type, "1",
					"10", new String[] { "description", "himgM7", "length",
							"contentType", "categoryId" });

			Logger.info(activity.tag, "getUserFavorite type = " + type + " ：jsonResult = "
					+ jsonResult);
			data = ResponseParser.getInstance().parseFavorite(jsonResult);

		} catch (ApiException e) {
			errorStr = e.getMessage();
			Logger.error(activity.tag, "getUserFavorite errorStr:" + errorStr);
			if (data == null)
				data = new FavoriteEntity();
			data.setCode(e.getCode());
			data.setMsg(e.getMessage());
		}
		Logger.info(activity.tag, "analyFavoritesData type = " + type + " : "
				+ data.toString());
		return data;
	}
	
	protected void onFavoritesLoaded(FavoriteEntity[] data) {
		super.onPostExecute(data);
		if (activity.favoriteLoadingView != null)
			activity.favoriteLoadingView.setVisibility(View.GONE);

		// A success with null info leaves favoriteList's earlier entries in place. The list is
		// only created if missing.
		if (data[0].getCode() == 0) {
			if (activity.favoriteList == null)
				activity.favoriteList = new ArrayList<FavoriteBean>();
			if (data[0].getInfo() != null) {
				activity.favoriteList.clear();
				activity.favoriteList.addAll(data[0].getInfo().getData());
			}
		} else {
			if (ApiException.NO_NETWORK != data[0].getCode()) {
				ShareDialogHelper dialogHelper = new ShareDialogHelper(UserCenterNewActivity.context);
				dialogHelper.showConfirmDialog(
						UserCenterNewActivity.context.getString(R.string.dialog_title_error),
						data[0].getMsg(),
						UserCenterNewActivity.context.getString(R.string.ok), null);

			}
		}

		// Unlike favoriteList, liveFavoriteList is cleared on every success, so a reply without
		// info leaves it empty.
		if (data[1].getCode() == 0) {
			activity.liveFavoriteList.clear();
			if (data[1].getInfo() != null) {
				for (FavoriteBean bean : data[1].getInfo().getData()) {
					bean.setLiveType(true);
					activity.liveFavoriteList.add(bean);
				}
			}
		} else {
			if (ApiException.NO_NETWORK != data[1].getCode()) {
				ShareDialogHelper dialogHelper = new ShareDialogHelper(UserCenterNewActivity.context);
				dialogHelper.showConfirmDialog(
						UserCenterNewActivity.context.getString(R.string.dialog_title_error),
						data[1].getMsg(),
						UserCenterNewActivity.context.getString(R.string.ok), null);
			}
		}
		
		// Starts in every case, even when both loads failed. The schedule task then works from
		// whatever liveFavoriteList now holds.
		new LoadLiveScheduleTask(activity).execute();
	}
	
	protected FavoriteEntity[] loadAllFavorites(Void... params) {
		FavoriteEntity[] datas = new FavoriteEntity[3];
		ApiRequestBuilder builder = new ApiRequestBuilder(UserCenterNewActivity.context);
		ApiRequestBuilder builder2 = new ApiRequestBuilder(UserCenterNewActivity.context);

		datas[0] = fetchFavorites(builder, "1");
		datas[1] = fetchFavorites(builder2, "3");
		return datas;
	}

	@Override
	protected FavoriteEntity[] doInBackground(Void... params) {
		return loadAllFavorites(params);
		
	}

	@Override
	protected void onPostExecute(FavoriteEntity[] result) {
		onFavoritesLoaded(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The empty view is hidden only when the loading view exists.
		if (activity.favoriteLoadingView != null) {
			activity.favoriteEmptyView.setVisibility(View.GONE);
			activity.favoriteLoadingView.setVisibility(View.VISIBLE);
		}
	}
}
