/*
 * Runs a background retry loop that logs the client in by token, parses the reply and, on code 0
 * or 110, stores the uid, bind and nickname, reports success through AKeyRegisterActivity.handler
 * and opens OneKeyRegisterSuccessByPhoneNumberActivity. It reads and writes the activity's
 * workerRunning, repeatCount, loginEntity and period fields, so the activity must set them before
 * start. Each pass uses up one attempt. When the last attempt ends without success, the error text
 * is posted with what = 1.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.zalvafen.video.hsyl.log.ActionLogger;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.beans.ClientLoginEntity;

class AKeyRegisterThread extends Thread {

	final AKeyRegisterActivity activity;

	AKeyRegisterThread(AKeyRegisterActivity aKeyRegisterActivity) {
		activity = aKeyRegisterActivity;
	}

	@Override
	public void run() {
		// The loop stops when a success clears workerRunning or when attempts run out. For
		// example, repeatCount 3 gives at most three login calls, each followed by a sleep of
		// period milliseconds.
		while (activity.workerRunning && activity.repeatCount > 0) {
			Bundle b = new Bundle();
			activity.repeatCount--;
			try {
				String loading = activity.sessionHelper
						.clientLoginByToken(AKeyRegisterActivity.instance);
				Logger.debug(activity.tag, activity.tag + " loading = "
						+ loading);
				activity.loginEntity = ResponseParser.getInstance()
						.parseAsAllowCode110(loading, ClientLoginEntity.class);
				// Code 110 is accepted as well as 0. Both take the same path and differ only in
				// the message text chosen below.
				if (activity.loginEntity != null
						&& (activity.loginEntity.getCode() == 0 || activity.loginEntity
								.getCode() == 110)) {

					// The logged-in flag is cleared first and set back to true only when the reply
					// carries a uid. A reply without a uid still reports success but leaves the
					// flag false.
					AppUtils.setLoggedIn(
							AKeyRegisterActivity.instance, false);
					ClientLoginEntity.ClientLoginItem clientLoginItem = activity.loginEntity
							.getData();
					if (clientLoginItem.getUid() != null) {
						AppUtils.saveUidAndBind(
								AKeyRegisterActivity.instance,
								clientLoginItem.getUid(), clientLoginItem
										.getBind() + "");
						AppUtils.setLoggedIn(
								AKeyRegisterActivity.instance, true);
						AppUtils.saveNickName(AKeyRegisterActivity.instance,
								clientLoginItem.getNickName());
						Intent intent = new Intent("com.user.refresh");
						AKeyRegisterActivity.instance.sendBroadcast(intent);
					}

					Message msg = new Message();
					msg.what = 0;
					if (activity.loginEntity.getCode() == 0) {
						msg.obj = AKeyRegisterActivity.instance
								.getString(R.string.dialog_content_onekeyReg_ok);
					} else {
						msg.obj = AKeyRegisterActivity.instance
								.getString(R.string.dialog_content_onekeyReg_already_exits);
					}
					AKeyRegisterActivity.handler.sendMessage(msg);

					Intent intent = new Intent(activity,
							OneKeyRegisterSuccessByPhoneNumberActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("nickName", activity.loginEntity.getData()
							.getNickName());
					bundle.putString("uid", activity.loginEntity.getData().getUid());
					bundle.putInt("bind", activity.loginEntity.getData().getBind());
					bundle.putInt("phoneStatus", activity.loginEntity.getData()
							.getPhoneStatus());
					bundle.putString("mobile", activity.loginEntity.getData()
							.getMobile());
					// Forwards ComeFromTag from the launching intent, so the next screen receives
					// it unchanged.
					if (null != activity.getIntent().getExtras()
							&& activity.getIntent().getExtras()
									.containsKey("ComeFromTag")) {
						bundle.putString("ComeFromTag", activity.getIntent()
								.getExtras().getString("ComeFromTag"));
					}
					intent.putExtras(bundle);
					activity.startActivity(intent);
					// Clearing workerRunning ends the loop after the sleep below and stops the
					// error message from being sent.
					activity.workerRunning = false;
					ActionLogger.getInstance().finishUntil(UserCenterNewActivity.class);
				}

			} catch (ApiException e) {
				// An ApiException only uses up this attempt, and the loop goes on to the next try.
				if (b == null) {
					b = new Bundle();
				}
				b.putString("msg", e.getMessage());
				b.putInt("statuscode", e.getCode());
			}
			Logger.debug(
					activity.tag,
					"login = "
							+ AppUtils
									.isLoggedIn(AKeyRegisterActivity.instance));

			// Runs only after the final attempt of a worker that is still running, that is, when
			// every try failed.
			if (activity.workerRunning && activity.repeatCount == 0) {
				Message msg = new Message();
				msg.obj = AKeyRegisterActivity.instance
						.getString(R.string.dialog_content_onekeyReg_error);
				msg.what = 1;
				AKeyRegisterActivity.handler.sendMessage(msg);
			}
			try {
				Thread.sleep(activity.period);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
