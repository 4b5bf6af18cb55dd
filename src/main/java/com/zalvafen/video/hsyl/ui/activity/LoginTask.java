/*
 * Logs in for the splash screen on a worker thread. It fetches the loading response and saves the
 * token, phone and user fields. If still logged out, it tries the stored account, then merges
 * update information into the same bundle. On the main thread the bundle becomes
 * LoadingActivity.resultBundle and loadFinished is set, which lets FlipTimerTask send the message
 * that opens the main screen.
 */
package com.zalvafen.video.hsyl.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.response.ResponseParser;

class LoginTask extends AsyncTask<String, Integer, Bundle> {
	final LoadingActivity activity;

	LoginTask(final LoadingActivity activity) {
		this.activity = activity;
	}

	/**
	 * The logged-in flag is cleared, then set again only when the parsed response has a uid; a
	 * "com.user.refresh" broadcast goes out before the uid and bind are saved.
	 */
	protected Bundle loginInBackground(String... params) {
		Bundle result = null;
		try {

			String loading = activity.dataLoader.requestLoading(activity.context);
			Logger.debug(activity.tag, activity.tag +" loading = " + loading);
			result = ResponseParser.getInstance().parseLogin(loading);
			AppUtils.saveToken(activity.context, result.getString("token"));
			AppUtils.savePhone(activity.context, result.getString("phone"));
			AppUtils.setLoggedIn(activity.context, false);
			if (result.containsKey("nickName") && result.getString("nickName") != null) {
				AppUtils.saveNickName(activity.context, result.getString("nickName"));
			}
			if (result.containsKey("uid")) {
				Intent intent4Coop = new Intent("com.user.refresh");
				activity.sendBroadcast(intent4Coop);
				AppUtils.saveUidAndBind(activity.context, result.getString("uid"), result.getString("bind"));
				AppUtils.setLoggedIn(activity.context, true);
			}
		} catch (ApiException e) {
			// result is still null here when the request or the parse threw, so a new bundle
			// carries the message and status code.
			if (null == result) {
				result = new Bundle();
			}
			result.putString("msg", e.getMessage());
			result.putInt("statuscode", e.getCode());
		}

		try {
			// Logs in only when the user is still logged out and both the stored account and
			// password are non-empty. A success replaces result with the user info bundle and
			// drops the earlier keys; an ApiException here is ignored.
			if (!AppUtils.isLoggedIn(activity.context)) {//如果未登录
				if (TextUtils.isEmpty(AppUtils.getAccount(activity.context))
						|| TextUtils.isEmpty(AppUtils.getPassword(activity.context))) {
					AppUtils.setLoggedIn(activity.context, false);
				} else {
					String loginresult = activity.dataLoader.requestLogin(activity.context, AppUtils.getAccount(activity.context), AppUtils.getPassword(activity.context));
					Logger.verbose(activity.tag, "loginresult = " + loginresult);
					result = ResponseParser.getInstance().parseUserInfo(loginresult);
					AppUtils.saveUidAndBind(activity.context, result.getString("uid"), result.getString("bind"));
					AppUtils.setLoggedIn(activity.context, true);
				}
			}
		} catch (ApiException e) {
		}
		Logger.debug(activity.tag, "login = " + AppUtils.isLoggedIn(activity.context));
		// Runs even when both phases failed, merging the update fields into whatever bundle result
		// holds.
		checkUpdate(result);
		return result;
	}

	private void checkUpdate(Bundle result) {
		try {
			String updatevideo = activity.dataLoader.requestUpdate(activity.context);
			// In unit test mode the server reply is replaced by LoadingActivity.fakeUpgradeData
			// before parsing.
			if(Logger.inUnitTest)
			{
				updatevideo = LoadingActivity.fakeUpgradeData;
				Log.i(activity.tag, "In unit test. Insert fake upgrade data.");
			}
			Logger.verbose(activity.tag, "checkUpdate: "+updatevideo);
			result.putAll(ResponseParser.getInstance().parseUpdateInfo(updatevideo));
			activity.version = result.getString("version");
			AppConfig.isUpdate = result.getInt("isupdate");
			AppConfig.updateVersion = activity.version;
		} catch (ApiException e) {
			e.printStackTrace();
			Logger.error(activity.tag, e.toString());
		}
	}

	/**
	 * Runs on the main thread. A logged-out user gets an empty nickname, then loadFinished lets
	 * the timer open the main screen on its next tick at the last image.
	 */
	protected void finishLogin(Bundle result) {
		super.onPostExecute(result);
		if (!AppUtils.isLoggedIn(activity.context)) {
			AppUtils.saveNickName(activity.context, "");
		}
		try {
			activity.resultBundle = result;
			activity.loadFinished = true;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(activity.tag, e.toString());
		}
	}

	@Override
	protected Bundle doInBackground(String... params) {
		return loginInBackground(params);
	}

	@Override
	protected void onPostExecute(Bundle result) {
		finishLogin(result);
	}
}
