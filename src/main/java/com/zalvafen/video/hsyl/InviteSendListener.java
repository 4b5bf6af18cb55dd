package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.List;

class InviteSendListener implements View.OnClickListener {

	final InviteFriendsActivity activity;

	InviteSendListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no contacts selected, only a toast is shown. Otherwise the selected list is handed
		// to SendSmsTask for background sending.
		if (activity.contactAdapter.getSelectedPhones().size() == 0) {
			new ShareDialogHelper(activity).showToast(
					activity.getString(R.string.toast_no_selected), Toast.LENGTH_SHORT);
		} else {
			new SendSmsTask(activity).execute(new List[] { activity.contactAdapter
					.getSelectedPhones() });
		}
	}
}
