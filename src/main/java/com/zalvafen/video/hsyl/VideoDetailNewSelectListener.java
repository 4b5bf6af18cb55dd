/*
 * Handles a content pick: sets skipRefresh and, when the id matches an episode's id ignoring case,
 * stores the first matching index in nextEpisode. It returns false in every case.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.fragment.OnContentSelectedListener;

class VideoDetailNewSelectListener implements OnContentSelectedListener {
	VideoDetailNewActivity activity;

	VideoDetailNewSelectListener(VideoDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onContentSelected(String contentId) {
		activity.skipRefresh = true;
		if (activity.episodeItems != null && activity.episodeItems.size() > 0) {
			for (int i = 0; i < activity.episodeItems.size(); i++) {
				if (contentId.equalsIgnoreCase(activity.episodeItems.get(i)
						.getContentId())) {
					activity.nextEpisode = i;
					return false;
				}
			}
		}
		return false;
	}
}
