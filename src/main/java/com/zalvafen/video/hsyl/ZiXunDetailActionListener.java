/*
 * Routes player-control callbacks for ZiXunDetailActivity to other actions. Pause starts play
 * authorisation with productId, contentId and title. Next starts download authorisation with a
 * dialog, and previous adds the content as a favourite. Play builds a unique id on a share helper.
 * Pause, next and previous all read detailEntity, so it must be set before the controls are used.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.AddFavoriteTask;
import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.view.VideoViewActionListener;

/**
 * 控制器监听
 *
 */
class ZiXunDetailActionListener implements VideoViewActionListener {

	ZiXunDetailActivity activity;

	ZiXunDetailActionListener(ZiXunDetailActivity activity) {
		this.activity = activity;
	}

	public void onPlay(View v) {
		ShareDialogHelper shareDialogHelper = new ShareDialogHelper(
				activity.context);
		shareDialogHelper.buildUniqueId("sdfsdfsdfsdsdfsdsdf");
	}

	public void onPause(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("productId", activity.detailEntity.getProductId());
		bundle.putString("contentId",
				activity.detailEntity.getContentId());
		bundle.putString("title",
				activity.detailEntity.getTitle());
		bundle.putString("auth_action", "play_video");
		AuthAsyncTask.PlayAuth(activity, bundle);
	}

	public void onNext(View v) {
		AuthAsyncTask.DownloadAuthShowDialog(activity.context,
				activity.detailEntity.getProductId(),
				activity.detailEntity.getContentId(),
				activity.detailEntity.getTitle(), true);
	}

	public void onPrevious(View v) {
		AddFavoriteTask addFavoriteTask = new AddFavoriteTask(
				activity.context);
		addFavoriteTask.execute("1", activity.detailEntity.getContentId());
	}

}
