/*
 * Caches the number text view of one episode row.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

class EpisodeViewHolder {
	TextView numberView;
	final EpisodeAdapter adapter;

	EpisodeViewHolder(EpisodeAdapter eAdapter) {
		adapter = eAdapter;
	}
}
