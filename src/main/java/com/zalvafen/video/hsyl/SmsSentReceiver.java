package com.zalvafen.video.hsyl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;

class SmsSentReceiver extends BroadcastReceiver {

	final InviteFriendsActivity activity;

	SmsSentReceiver(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String phone = intent.getStringExtra("phone");
		// On Activity.RESULT_OK that number is marked sent and a toast appears. Any other result
		// is only logged.
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			ArrayList<String> phones = new ArrayList<String>();
			if (phone != null) {
				phones.add(phone);
			}
			// With no adapter, both the marking and the toast are skipped.
			if (activity.contactAdapter != null) {
				activity.contactAdapter.markAsSent(phones);
				new ShareDialogHelper(activity.context).showToast(
						"您已经成功邀请1位好友，继续加油!",
						3000);
			}
			break;
		default:
			Logger.error(activity.tag, "Send Message fail");
		}
	}
}
