/*
 * Works like FavoriteListItemClickListener but on liveFavorites. The tapped row is flagged to show
 * its alert, every other row is cleared, and liveAdapter and liveListView are refreshed. Nothing
 * happens when the list is null or empty.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class FavoriteSecondListItemClickListener implements OnItemClickListener {

	final FavoriteActivity activity;

	FavoriteSecondListItemClickListener(FavoriteActivity favoriteActivity) {
		activity = favoriteActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.liveFavorites != null
				&& activity.liveFavorites.size() != 0) {
			for (int i = 0; i < activity.liveFavorites.size(); i++) {
				if (i == position) {
					activity.liveFavorites.get(i).setAlertShow(true);
				} else {
					activity.liveFavorites.get(i)
							.setAlertShow(false);
				}
			}
			activity.liveAdapter.notifyDataSetChanged();
			activity.liveListView.invalidate();
		}

	}

}
