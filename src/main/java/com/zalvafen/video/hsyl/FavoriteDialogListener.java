/*
 * Confirm-dialog listener whose left button passes the text of activity.selectedIds to
 * deleteFavorite with 0. The right, neutral and close buttons do nothing.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.view.ButtonEventListener;

class FavoriteDialogListener implements ButtonEventListener {

	final FavoriteActivity activity;

	FavoriteDialogListener(FavoriteActivity favoriteActivity) {
		activity = favoriteActivity;
	}

	@Override
	public void btnRightClickListener(View v) {
	}

	@Override
	public void btnNeutralClickListener(View v) {
	}

	@Override
	public void btnLeftClickListener(View v) {
		activity.deleteFavorite(activity.selectedIds.toString(), 0);
	}
	
	@Override
	public void btnCloseClickListener(View v) {
	}
}
