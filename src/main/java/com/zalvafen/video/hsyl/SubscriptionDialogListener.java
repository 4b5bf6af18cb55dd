/*
 * Button callbacks for a subscription dialog tied to one SubscriptionBean. The left button starts
 * a SubscribeTask for that bean on the activity; the close, neutral and right buttons do nothing.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.beans.SubscriptionEntity;
import com.zalvafen.video.hsyl.view.ButtonEventListener;

class SubscriptionDialogListener implements ButtonEventListener{
	final SubscriptionActivity activity;
	private final SubscriptionEntity.SubscriptionBean bean;
	
	SubscriptionDialogListener(SubscriptionActivity activity,SubscriptionEntity.SubscriptionBean bean){
		this.activity=activity;
		this.bean=bean;
	}
	
	
	@Override
	public void btnCloseClickListener(View view) {
		
	}

	@Override
	public void btnLeftClickListener(View view) {
		// Each press builds a new SubscribeTask, so repeated presses start repeated tasks with the
		// same bean.
		new SubscribeTask(activity).execute(bean);
	}

	@Override
	public void btnNeutralClickListener(View view) {
		
	}

	@Override
	public void btnRightClickListener(View view) {
		
	}

}
