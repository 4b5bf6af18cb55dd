/*
 * Listener for the confirm dialog that ResetPasswordTask2 shows after a successful email-mode
 * reset. The left and close buttons both finish the activity behind task.activity.context, which
 * is cast to Activity and throws ClassCastException if it is not one. The right and neutral
 * buttons do nothing.
 */
package com.zalvafen.video.hsyl;

import android.app.Activity;
import android.view.View;

import com.zalvafen.video.hsyl.view.ButtonEventListener;

class ResetPasswordDialogListener implements ButtonEventListener {
	final ResetPasswordTask2 task;
	
	ResetPasswordDialogListener(ResetPasswordTask2 task){
		this.task = task;
	}
	
	/**
	 * @see ButtonEventListener#btnLeftClickListener(View)
	 */
	@Override
	public void btnLeftClickListener(View v) {
		((Activity) task.activity.context).finish();
	}

	/**
	 * @see ButtonEventListener#btnCloseClickListener(View)
	 */
	@Override
	public void btnCloseClickListener(View v){
		((Activity) task.activity.context).finish();
	}

	/**
	 * @see ButtonEventListener#btnRightClickListener(View)
	 */
	@Override
	public void btnRightClickListener(View v){}

	/**
	 * @see ButtonEventListener#btnNeutralClickListener(View)
	 */
	@Override
	public void btnNeutralClickListener(View v){}
}
