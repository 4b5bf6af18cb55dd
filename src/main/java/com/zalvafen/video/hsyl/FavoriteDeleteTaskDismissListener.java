/*
 * Cancels the owning FavoriteDeleteTask, allowing its background thread to be interrupted,
 * whenever the loading dialog it is attached to is dismissed.
 */
package com.zalvafen.video.hsyl;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class FavoriteDeleteTaskDismissListener implements OnDismissListener {

	final FavoriteDeleteTask task;

	FavoriteDeleteTaskDismissListener(FavoriteDeleteTask favoriteDeleteTask) {
		task = favoriteDeleteTask;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		task.cancel(true);
	}
}
