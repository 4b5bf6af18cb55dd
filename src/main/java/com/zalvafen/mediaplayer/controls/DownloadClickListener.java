/*
 * Handles a tap on an episode row's download icon by reading that episode's download status at
 * click time. An episode that is not yet downloaded sends a download request message carrying its
 * content id and program id, while any other status only shows a short toast.
 */
package com.zalvafen.mediaplayer.controls;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;

class DownloadClickListener implements View.OnClickListener {

	private final int position;
	final EpisodeListAdapter adapter;

	DownloadClickListener(EpisodeListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int status = adapter.episodes.get(position).getDownLoadStatus();
		// Status -2 hides the icon in EpisodeListAdapter, so a click normally arrives only for -1,
		// 3 or an in-progress value.
		if (status == -1) {
			// Download
			Bundle bundle = new Bundle();
			bundle.putString("contentId", adapter.episodes.get(position).getContentId());
			bundle.putString("ptype", adapter.episodePanel.settings.getProgramId());
			adapter.episodePanel.controller.sendStatsMessage(18, bundle);
		}
		else if (status == 3) {
			Toast.makeText(adapter.context, R.string.video_downloaded, Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(adapter.context, R.string.video_downloading, Toast.LENGTH_SHORT).show();
		}
	}

}
