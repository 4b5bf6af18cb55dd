/*
 * Handles the buttons of the network reminder dialog that LoadingActivity.onResume shows: the left
 * button starts the loading tasks, the close button finishes the activity, and the neutral and
 * right buttons do nothing.
 */
package com.zalvafen.video.hsyl.ui.activity;

import android.view.View;

import com.zalvafen.video.hsyl.view.ButtonEventListener;

class ExitDialogListener  implements ButtonEventListener {
	final LoadingActivity activity;

	ExitDialogListener(final LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void btnLeftClickListener(View v) {
		activity.startTasks();
	}
	
	@Override
	public void btnNeutralClickListener(View v) {
	}
	
	@Override
	public void btnRightClickListener(View v) {
	}
	
	@Override
	public void btnCloseClickListener(View v) {
		activity.finish();
	}
}
