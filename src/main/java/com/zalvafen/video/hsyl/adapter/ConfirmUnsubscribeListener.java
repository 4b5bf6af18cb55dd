/*
 * Handles the buttons of the unsubscribe confirmation dialog: the left button starts an
 * UnorderTask for the captured row position, and the close, neutral and right buttons do nothing.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.view.ButtonEventListener;

class ConfirmUnsubscribeListener implements ButtonEventListener {

	final OrderActionClickListener2 parent;
    private final int position;

    ConfirmUnsubscribeListener(OrderActionClickListener2 parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void btnCloseClickListener(View view) {
		// no-op
	}

	@Override
	public void btnLeftClickListener(View view) {
        // The row index is the task's only parameter and is read back there as param[0].
        new UnorderTask(parent.holder.adapter).execute(new Integer[]{position});
	}

	@Override
	public void btnNeutralClickListener(View view) {
		// no-op
	}

	@Override
	public void btnRightClickListener(View view) {
		// no-op
	}
}
