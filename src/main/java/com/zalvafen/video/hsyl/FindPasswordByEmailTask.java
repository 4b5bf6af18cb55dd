/*
 * Asks the server to reset a password and reacts on the UI thread. The background step reads
 * "uname", "upass" and "code" from the Bundle, calls the reset API, and writes the reply's "code"
 * and "msg" back into that same Bundle. On code 0, if activity.sending is false, it toasts and
 * finishes the activity held in activity.context. If activity.sending is true, it starts a
 * 60-second countdown through EmailCountdownTimerTask that keeps the send button disabled. Any
 * other code makes the button clickable again.
 */
package com.zalvafen.video.hsyl;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.Map;
import java.util.Timer;

class FindPasswordByEmailTask extends AsyncTask<Bundle, Integer, Bundle> {

	final FindPasswordByEmailActivity activity;

	FindPasswordByEmailTask(FindPasswordByEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		return resetPasswordByEmail(params);
	}

	protected Bundle resetPasswordByEmail(Bundle... params) {
		// The caller's Bundle is reused as the result, so its input keys remain alongside the
		// added "code" and "msg".
		Bundle result = params[0];

		if (result != null) {
			try {
				String jsonRespond = new ApiRequestBuilder(
						activity.context).resetUserPwd(
						activity.context, result.getString("uname"),
						result.getString("upass"), result.getString("code"));

				Logger.info(activity.tag,
						"Reset password result json is : " + jsonRespond);

				Map<String, String> retMap = ResponseParser.getInstance()
						.parseCodeMessage(jsonRespond);

				// A reply code that is missing or not numeric makes Integer.valueOf throw
				// NumberFormatException, which the ApiException catch does not handle.
				result.putInt("code", Integer.valueOf(retMap.get("code")));
				result.putString("msg", retMap.get("msg"));
			} catch (ApiException e) {
				result.putInt("code", e.getCode());
				result.putString("msg", e.getMessage());
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		showEmailResetResult(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	protected void showEmailResetResult(Bundle result) {
		super.onPostExecute(result);

		if (result.getInt("code") == 0) {
			if (!activity.sending) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.send_email_succeed, Toast.LENGTH_SHORT).show();
				((Activity) activity.context).finish();
			} else {
				activity.timerLayout.setVisibility(View.VISIBLE);

				// Only one countdown runs at a time: while timer is non-null, another success
				// leaves the running countdown alone, and EmailCountdownRunnable nulls it when the
				// count ends.
				if (activity.timer == null) {
					activity.timer = new Timer();
					activity.countdownSeconds = 60;

					activity.countdownTask = new EmailCountdownTimerTask(
							activity);
					// The first tick comes after one second; each tick posts a UI update and then
					// decrements countdownSeconds, starting from 60.
					activity.timer.schedule(activity.countdownTask, 1000, 1000); // execute every second

					activity.sendButton.setClickable(false);
					activity.sendButton
							.setBackgroundResource(R.drawable.btn_not_selected);
					activity.sendButton
							.setTextColor(activity.context.getResources()
									.getColor(R.color.user_block_divider));
				}

				String infoString = activity.context
						.getString(R.string.send_email_succeed).replaceAll(
								"xxx", result.getString("uname"));
			}
		} else {
			// Network errors get no toast; every other error shows the user-not-exist message,
			// whatever the server's msg says.
			activity.sendButton.setClickable(true);
			if (ApiException.NO_NETWORK != result.getInt("code")) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.user_not_exist, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
