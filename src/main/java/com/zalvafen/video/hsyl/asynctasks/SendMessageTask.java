/*
 * Requests a verification code for a user name on a background thread and reports the outcome with
 * a toast. doInBackground writes code and msg into the caller's Bundle, taken either from the
 * parsed response or from an ApiException. onPostExecute treats code 0 as sent. On any other code
 * it calls stopCountdown on whichever of the two phone-number screens is the context, then shows a
 * failure toast.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvafen.video.hsyl.FindPasswordByPhoneNumberActivity;
import com.zalvafen.video.hsyl.OneKeyRegisterSuccessByPhoneNumberActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.Map;

/**
 * 调用发送验证码接口的异步任务。
 */
public class SendMessageTask extends AsyncTask<Bundle, Void, Bundle> {

	private final String TAG = SendMessageTask.class.getSimpleName();
	private Context context;

	public SendMessageTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		// params[0] must be a Bundle holding uname and code_type; the same Bundle is returned with
		// code and msg added.
		Bundle bundle = params[0];
		String uname = bundle.getString("uname");
		String codeType = bundle.getString("code_type");
		try {
			String strCode = new ApiRequestBuilder(context).sendMsg(context,uname, codeType);
			Logger.debug(TAG, "Send message code result: " + strCode);
			Map<String, String> code_msg = ResponseParser.getInstance()
					.parseCodeMessage(strCode);
			// parseCodeMessage returns the code as a string, which is converted here to the int
			// that onPostExecute checks.
			bundle.putInt("code", Integer.valueOf(code_msg.get("code")));
			bundle.putString("msg", code_msg.get("msg"));
		} catch (ApiException e) {
			bundle.putInt("code", e.getCode());
			bundle.putString("msg", e.getMessage());
		}
		return bundle;

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

	}

	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		if (bundle.getInt("code") == 0) {// 成功

			new ShareDialogHelper(context).showToast(
					context.getString(R.string.toast_send_code_ok),
					Toast.LENGTH_SHORT);
		} else {// 发送验证码失败、
			// Both type checks run independently; a context that is neither screen only gets the
			// failure toast.
			if (context instanceof FindPasswordByPhoneNumberActivity) {
				((FindPasswordByPhoneNumberActivity) context).stopCountdown();
			}
			if (context instanceof OneKeyRegisterSuccessByPhoneNumberActivity) {
				((OneKeyRegisterSuccessByPhoneNumberActivity) context)
						.stopCountdown();
			}
		
			new ShareDialogHelper(context).showToast(
					context.getString(R.string.toast_send_authcode_fail),
					Toast.LENGTH_SHORT);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

}
