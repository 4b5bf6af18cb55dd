package com.zalvafen.video.hsyl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * Handles the send and delivery result broadcasts from sendRegisterSms. Only RESULT_OK and
 * RESULT_ERROR_GENERIC_FAILURE have cases; any other result code is only logged.
 */
public class AKeyRegisterActivity$mServiceReceiver extends BroadcastReceiver {

	final AKeyRegisterActivity activity;
	
	public AKeyRegisterActivity$mServiceReceiver(AKeyRegisterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(AKeyRegisterActivity.sendAction)) {
			try {
				Logger.debug(activity.tag, "getResultCode" + getResultCode());
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Logger.debug(activity.tag, "短信发送成功");
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					// A generic failure stops the worker and clears the activity's reference to
					// it. Only a failed send also shows a toast.
					if (activity.worker != null && activity.worker.isAlive()) {
						activity.workerRunning = false;
						activity.worker.interrupt();
						activity.worker = null;
					}
					Logger.debug(activity.tag, "短信发信失败");
					ShareDialogHelper helper = new ShareDialogHelper(context);
					helper.showToast(AKeyRegisterActivity.instance.getString(R.string.dialog_content_sms_sendFailer), Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				e.getStackTrace();
			}
		} else if (intent.getAction().equals(AKeyRegisterActivity.deliveredAction)) {
			try {

				Logger.debug(activity.tag, "getResultCode2" + getResultCode());
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Logger.debug(activity.tag, "短信发信成功");
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					// A failed delivery stops the worker the same way but shows nothing to the
					// user.
					if (activity.worker != null && activity.worker.isAlive()) {
						activity.workerRunning = false;
						activity.worker.interrupt();
						activity.worker = null;
					}
					Logger.debug(activity.tag, "短信发信失败");
					break;
				}
			} catch (Exception e) {
				e.getStackTrace();
			}
		}
	}
}
