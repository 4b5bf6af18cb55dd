/*
 * Resets a password using a phone verification code, then logs the user in on success.
 * onPreExecute shows a loading dialog stored in activity.loadingDialog5. doInBackground sends
 * "uname", "upass" and "code" from the caller's Bundle and writes the reply's "code" and "msg"
 * back into it. showPhoneResetResult closes the dialog and reports the outcome. Cancelling the
 * dialog cancels the task through ResetDialogCancelListener, and onCancelled closes the dialog.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.asynctasks.UserLoginTask;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.Map;

class PhoneResetPasswordTask extends AsyncTask<Bundle, Integer, Bundle> {

	final FindPasswordByPhoneNumberActivity activity;

	PhoneResetPasswordTask(FindPasswordByPhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.loadingDialog5 = LoadingDialog.showLoading(activity.context,
				" ", activity.context
						.getString(R.string.password_reset_request), true);
		activity.loadingDialog5
				.setOnCancelListener(new ResetDialogCancelListener(this));
		activity.loadingDialog5.show();
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		return resetPasswordByPhone(params);
	}

	protected Bundle resetPasswordByPhone(Bundle... params) {
		// The input Bundle doubles as the result, so UserLoginTask later receives the same "uname"
		// and "upass" together with "code" and "msg".
		Bundle result = params[0];

		try {
			String jsonRespond = new ApiRequestBuilder(activity.context)
					.resetUserPwd(activity.context, result.getString("uname"),
							result.getString("upass"), result.getString("code"));

			Logger.info(activity.tag, "password result json is : " + jsonRespond);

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

		return result;
	}

	@Override
	protected void onCancelled() {
		if (activity.loadingDialog5 != null) {
			activity.loadingDialog5.cancel();
		}
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Bundle result) {
		showPhoneResetResult(result);
	}

	protected void showPhoneResetResult(Bundle result) {
		super.onPostExecute(result);

		if (activity.loadingDialog5 != null) {
			activity.loadingDialog5.cancel();
		}

		if (result.getInt("code") == 0) {
			ShareDialogHelper dialog = new ShareDialogHelper(activity.context);
			dialog.showToast(
					activity.context
							.getString(R.string.password_reset_request_feedback),
					Toast.LENGTH_SHORT);
			new UserLoginTask(activity.context).execute(result);
		} else {
			// Network failures stay silent; other errors show the numeric code, then " : ", then
			// the message.
			if (ApiException.NO_NETWORK != result.getInt("code")) {
				ShareDialogHelper dialog = new ShareDialogHelper(activity.context);
				dialog.showConfirmDialog(
						activity.context
								.getString(R.string.dialog_title_error),
						result.getInt("code") + " : "
								+ result.getString("msg"),
						activity.context.getString(R.string.ok), null);
			}
		}
	}

}
