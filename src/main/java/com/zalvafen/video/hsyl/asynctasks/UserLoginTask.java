package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * Logs in with an account and password (Bundle keys uname, upass). On success the user id and
 * bind state are saved and the user counts as logged in, as after the start-up login; account and
 * password are kept for the next start's automatic login, and "com.user.refresh" tells the
 * screens that show the user.
 */
public class UserLoginTask extends AsyncTask<Bundle, Integer, Bundle> {

	private final String TAG = UserLoginTask.class.getSimpleName();

	private Context context;

	public UserLoginTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		String uname = params[0].getString("uname");
		String upass = params[0].getString("upass");
		Bundle result = new Bundle();
		try {
			String json = new ApiRequestBuilder(context).requestLogin(context, uname, upass);
			Logger.verbose(TAG, "login result = " + json);
			signIn(context, json, uname, upass);
			result.putInt("code", 0);
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			result.putInt("code", e.getCode());
			result.putString("msg", e.getMessage());
		}
		return result;
	}

	/**
	 * Takes the user of a login or registration reply ({code, msg, info:{uid, bind}}) as the
	 * signed-in user and keeps the account and password for the next auto-login.
	 */
	static void signIn(Context context, String json, String uname, String upass) throws ApiException {
		Bundle user = ResponseParser.getInstance().parseUserInfo(json);
		AppUtils.saveUidAndBind(context, user.getString("uid"), user.getString("bind"));
		AppUtils.setLoggedIn(context, true);
		AppUtils.saveAccount(context, uname);
		AppUtils.savePassword(context, upass);
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (result.getInt("code") == 0) {
			context.sendBroadcast(new Intent("com.user.refresh"));
		} else if (result.getInt("code") != ApiException.NO_NETWORK) {
			// Code 926 (no network) fails silently; other codes show the code and the message.
			new ShareDialogHelper(context).showConfirmDialog(context.getString(R.string.dialog_title_error),
					result.getInt("code") + " : " + result.getString("msg"),
					context.getString(R.string.ok), null);
		}
	}
}
