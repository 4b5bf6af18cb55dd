package com.zalvafen.video.hsyl;

import android.view.View;

/**
 * Finishes through activity.context, which must be an InviteFriendsActivity or the cast fails.
 */
class InviteFriendsCloseListener implements View.OnClickListener {

	final InviteFriendsActivity activity;

	InviteFriendsCloseListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((InviteFriendsActivity) activity.context).finish();
	}
}
