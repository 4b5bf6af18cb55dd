/*
 * Caches one episode row's title and download icon views, stored as the row's tag so that
 * rebinding skips view lookups.
 */
package com.zalvafen.mediaplayer.controls;

import android.widget.ImageView;
import android.widget.TextView;

public class EpisodeViewHolder {

	public TextView titleView;
	public ImageView downloadIcon;
	final EpisodeListPopup episodePanel;

	public EpisodeViewHolder(EpisodeListPopup panel) {
		episodePanel = panel;
	}

}
