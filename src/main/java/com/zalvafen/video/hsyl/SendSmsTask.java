package com.zalvafen.video.hsyl;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.SmsManager;

import java.util.List;

/**
 * Texts the invite to each number. Sent status comes back as a "SENT_SMS_ACTION" broadcast that
 * carries the number.
 */
class SendSmsTask extends AsyncTask {

	final InviteFriendsActivity activity;
	SmsManager smsManager;

	SendSmsTask(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	protected List<String> sendSms(List<String>... phones) {
		for (int i = 0; i < phones[0].size(); i++) {
			Intent intent = new Intent("SENT_SMS_ACTION");
			intent.putExtra("phone", phones[0].get(i));
			// The list index is the request code, so each number gets its own PendingIntent. If
			// they shared one, matching intents would reuse the first one's "phone" extra.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(
					activity.getApplicationContext(), i, intent,
					PendingIntent.FLAG_ONE_SHOT);
			smsManager.sendTextMessage(
					phones[0].get(i),
					null,
					activity.context
							.getString(R.string.invite_friends_content), pendingIntent,
					null);
		}
		return phones[0];
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Obtained before sendSms runs, which depends on it being set.
		smsManager = SmsManager.getDefault();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendSms((List[]) params);
	}
}
