/*
 * Handles a play request bundle, tagging it with auth_action play_video. It then either reloads
 * VideoDetailNewActivity from the bundle or starts play authorisation through AuthAsyncTask.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.Logger;

class VideoDetailNewPlayAuthListener implements BundleListener {
	VideoDetailNewActivity activity;

	VideoDetailNewPlayAuthListener(VideoDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataReceived(Bundle bundle) {
		Logger.info(activity.tag, "bundle-->" + bundle.toString());
		String productId = bundle.getString("productId");
		bundle.putString("auth_action", "play_video");
		int clickParam = bundle.getInt("clickParam");
		// clickParam 4 with no refreshData key reloads the page from this bundle instead of
		// authorising. skipRefresh is set only after refresh returns.
		if (clickParam == 4
				&& !bundle.containsKey("refreshData")
				&& !bundle.getBoolean("refreshData")) {
			activity.updateBottomLayout();
			activity.episodesPending = true;
			activity.fromLiveInteractive = false;
			Intent intent = new Intent();
			intent.putExtras(bundle);
			activity.refresh(intent);
			activity.skipRefresh = true;
		} else {
			// A true refreshData resets nextEpisode to -1 before authorising. clickParam 3 only
			// marks episodesPending.
			if (bundle.containsKey("refreshData")
					&& bundle.getBoolean("refreshData")) {
				activity.nextEpisode = -1;
				activity.skipRefresh = true;
			} else if (clickParam == 3) {
				activity.episodesPending = true;
			}

			// A non-empty productId is also passed on its own, with an empty string argument;
			// otherwise only the bundle goes to PlayAuth.
			if (!TextUtils.isEmpty(productId)) {
				AuthAsyncTask.PlayAuth(activity, bundle, "",
						productId);
			} else {
				AuthAsyncTask.PlayAuth(activity, bundle);
			}
		}
	}
}
