/*
 * Marks the tapped row of vodFavorites as the one showing its alert, clears the flag on every
 * other row, then refreshes vodAdapter and vodListView. Nothing happens when the list is null or
 * empty.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class FavoriteListItemClickListener implements OnItemClickListener {

	final FavoriteActivity activity;

	FavoriteListItemClickListener(FavoriteActivity favoriteActivity) {
		activity = favoriteActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if (activity.vodFavorites != null && activity.vodFavorites.size() != 0) {
			for (int i = 0; i < activity.vodFavorites.size(); i++) {
				// Only the tapped item keeps the flag: tapping position 2 of four gives false,
				// false, true, false.
				if (i == position) {
					activity.vodFavorites.get(i).setAlertShow(true);
				} else {
					activity.vodFavorites.get(i).setAlertShow(false);
				}
			}
			activity.vodAdapter.notifyDataSetChanged();
			activity.vodListView.invalidate();
		}
	}
}
