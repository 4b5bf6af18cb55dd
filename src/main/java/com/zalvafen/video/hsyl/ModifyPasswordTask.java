/*
 * Sends a password change in the background, reading the old and new passwords from the Bundle
 * keys "upass" and "newpassword". It returns a Bundle with "code", "msg" and, on a parsed reply,
 * the new password under "upass". The result handler closes the loading dialog, then either
 * finishes on code 0 or shows an error dialog.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.Map;

class ModifyPasswordTask extends AsyncTask<Bundle, Integer, Bundle> {
	LoadingDialog loadingDialog;
	final ModifyPasswordActivity activity;

	ModifyPasswordTask(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		return requestModifyPassword(params);
	}

	// 修改密码请求
	protected Bundle requestModifyPassword(Bundle... params) {
		String result = null;
		Bundle response = new Bundle();
		try {
			Bundle bundle = params[0];
			result = new ApiRequestBuilder(activity.context).modifyUserPwd(
					activity.context, bundle.getString("upass"),
					bundle.getString("newpassword"));
			Logger.debug(activity.tag, "modifyPasswd result json = " + result);
			Map<String, String> data = ResponseParser.getInstance()
					.parseCodeMessage(result);
			response.putString("msg", data.get("msg"));
			// A non-numeric code makes parseInt throw NumberFormatException, which this catch does
			// not handle.
			response.putInt("code", Integer.parseInt(data.get("code")));
			// The password saved for the next auto-login is the new one.
			response.putString("upass", bundle.getString("newpassword"));
		} catch (ApiException e) {
			// On an API failure, "upass" is not set, and only the failure code and message are
			// returned.
			response.putString("msg", e.getMessage());
			response.putInt("code", e.getCode());
		}
		return response;
	}

	protected void handlePasswordResult(Bundle bundle) {
		super.onPostExecute(bundle);
		/* 取消进度条 */
		if (loadingDialog != null)
			loadingDialog.cancel();
		// Code 0 means success.
		if (bundle.getInt("code") == 0) {
			new ShareDialogHelper(activity.context).showToast("密码修改成功！", Toast.LENGTH_SHORT);
			// The new password is stored only when a non-empty one is already saved. If none was
			// saved, none is stored now.
			if(!TextUtils.isEmpty(AppUtils.getPassword(activity.context))){
				AppUtils.savePassword(activity.context, bundle.getString("upass"));
				}
			activity.finish();
		} else if (848 == bundle.getInt("code")) {
			new ShareDialogHelper(activity.context).showConfirmDialog("错误提示", "旧密码输入错误，请重新输入！", "确定", null);
		} else {
			// No-network failures show no dialog. Any other code shows "code : msg".
			if(ApiException.NO_NETWORK != bundle.getInt("code"))
				new ShareDialogHelper(activity.context).showConfirmDialog("错误提示", bundle.getInt("code") + " : " +
						 					bundle.getString("msg") , "确定", null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		/*
		 * 显示进度条
		 */
		loadingDialog = LoadingDialog.showLoading(activity.context, "",
				activity.context.getString(R.string.modify_pwd), true);
		// Cancelling the dialog cancels this task, so onCancelled runs instead of onPostExecute.
		loadingDialog.setOnCancelListener(new ModifyPasswordCancelListener(this));
		loadingDialog.show();
	}

	@Override
	protected void onCancelled() {
		if (loadingDialog != null)
			loadingDialog.cancel();
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Bundle bundle) {
		handlePasswordResult(bundle);
	}
}
