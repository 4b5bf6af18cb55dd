/*
 * Handles a tap on an episode row. Unless that row is the episode already playing, it fills the
 * player settings bundle with the chosen episode, sends it to the panel's controller as message
 * 22, and then closes the episode popup.
 */
package com.zalvafen.mediaplayer.controls;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;

/**
 * 选集Click
 */
class EpisodeClickListener implements View.OnClickListener {

	private final int position;
	final EpisodeListAdapter adapter;

	EpisodeClickListener(EpisodeListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		EpisodeViewHolder vh = (EpisodeViewHolder) v.getTag();
		// The adapter colors only the current episode's title red, so a tap on the playing episode
		// does nothing, and the popup stays open.
		if (vh.titleView.getCurrentTextColor() != adapter.context.getResources().getColor(R.color.red)) {
			Bundle bundle = adapter.episodePanel.settings.getExtras();
			// With no settings bundle no message is sent, but the popup is still dismissed.
			if (null != bundle) {
				VideoDetailItem episode = adapter.episodes.get(position);
				bundle.putString("contentId", episode.getContentId());
				bundle.putString("productId", episode.getProductId());
				bundle.putString("title", episode.getTitle());
				bundle.putBoolean("isRefreshExp", true);
				// The list position, not the show number, is sent as nextEpisode.
				bundle.putInt("nextEpisode", position);
				adapter.episodePanel.controller.sendStatsMessage(22, bundle);
			}
			adapter.episodePanel.dismissPopup();
		}
	}

}
