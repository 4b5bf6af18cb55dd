/*
 * Confirm-dialog listener for FavoriteActivity in which only the left button acts. It joins the
 * content ids of every favorite on the current tab and passes them to deleteFavorite with 0.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.view.ButtonEventListener;

class FavoriteDeleteDialogListener implements ButtonEventListener {

	final FavoriteActivity activity;

	FavoriteDeleteDialogListener(FavoriteActivity favoriteActivity) {
		activity = favoriteActivity;
	}

	@Override
	public void btnRightClickListener(View v) {
	}

	@Override
	public void btnNeutralClickListener(View v) {

	}
	
	@Override
	public void btnCloseClickListener(View v) {
	}

	@Override
	public void btnLeftClickListener(View v) {
		// Tab 0 takes ids from vodFavorites, and any other tab takes them from liveFavorites.
		if (activity.currentTab == 0) {
			StringBuffer contentIds = new StringBuffer();
			for (int i = 0; i < activity.vodFavorites.size(); i++) {
				// A comma goes before every id except the first, so ids a, b, c become "a,b,c",
				// and an empty list gives an empty string.
				if (contentIds.length() == 0) {
					contentIds.append(activity.vodFavorites.get(i).getContentId());
				} else {
					contentIds.append(",").append(activity.vodFavorites.get(i).getContentId());
				}
			}
			activity.deleteFavorite(contentIds.toString(), 0);
		} else {
			StringBuffer contentIds = new StringBuffer();
			for (int i = 0; i < activity.liveFavorites.size(); i++) {
				if (contentIds.length() == 0) {
					contentIds.append(activity.liveFavorites.get(i).getContentId());
				} else {
					contentIds.append(",").append(activity.liveFavorites.get(i).getContentId());
				}
			}
			activity.deleteFavorite(contentIds.toString(), 0);
		}
	}
}
