/*
 * Callbacks for the subscription second-confirm dialog, reaching the activity through the click
 * listener that opened it. Only the left button acts: it subscribes with authBundle to the first
 * entry of authProductList.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.ProductSubscribeTask;
import com.zalvafen.video.hsyl.view.ButtonEventListener;

class VideoDetailNewSubscribeDialogListener implements ButtonEventListener {

	VideoDetailNewSubscribeClickListener owner;

	VideoDetailNewSubscribeDialogListener(
			VideoDetailNewSubscribeClickListener owner) {

		this.owner = owner;
	}

	@Override
	public void btnRightClickListener(View v) {

	}

	@Override
	public void btnNeutralClickListener(View v) {

	}

	@Override
	public void btnLeftClickListener(View v) {
		ProductSubscribeTask
				.Subscribe(owner.activity, owner.activity.authBundle, owner.activity.authProductList
						.get(0));
	}

	@Override
	public void btnCloseClickListener(View v) {
		

	}

}
