/*
 * Sends a nickname change in the background while a cancellable loading dialog is shown. The
 * response is turned into a code/msg map. Success saves the nickname, sets result 200, broadcasts
 * "com.user.refresh" and finishes the activity; other codes show an error dialog.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.HashMap;
import java.util.Map;

class ModifyNicknameTask extends AsyncTask<String, Integer, Map<String, String>> {
	final ModifyNicknameActivity activity;
	LoadingDialog loadingDialog = null;

	ModifyNicknameTask(ModifyNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Map<String, String> doInBackground(String... params) {
		return requestModifyNickname(params);
	}

	// 修改昵称请求
	protected Map<String, String> requestModifyNickname(String... params) {
		Map<String, String> response;
		try {
			// The nickname to send is the only execute argument.
			String nickName = params[0];
			String result = new ApiRequestBuilder(activity)
					.modifyNickName(activity, nickName);
			Logger.debug(activity.tag, "modifyNickname result json = " + result);
			response = ResponseParser.getInstance().parseCodeMessage(result);
		} catch (ApiException e) {
			// API failures are folded into the same code/msg map shape, so the result handler has
			// a single path.
			response = new HashMap<String, String>();
			response.put("code", e.getCode() + "");
			response.put("msg", e.getMessage());
		}
		return response;
	}

	protected void handleNicknameResult(Map<String, String> result) {
		super.onPostExecute(result);
		/* 取消进度条 */
		if (loadingDialog != null)
			loadingDialog.cancel();
		// "code" must be a numeric string, or parseInt throws. Zero means success.
		if (Integer.parseInt(result.get("code")) == 0) {
			// This saves the edit box's current text, not the value that was sent.
			AppUtils.saveNickName(
					activity,
					activity.nicknameEdit.getText().toString());

			new ShareDialogHelper(activity).showToast(
					activity.getString(R.string.toast_modify_nickname),
					Toast.LENGTH_SHORT);
			activity.setResult(200);
			Intent intent = new Intent("com.user.refresh");
			activity.sendBroadcast(intent);

			activity.finish();
		} else {
			// The tip reads like "500 : message".
			String tip = result.get("code") + " : "
					+ result.get("msg");
			// Code 926 ends silently, with no dialog.
			if (!result.get("code").trim().equals("926")) {
				new ShareDialogHelper(activity).showConfirmDialog(
						activity.getString(R.string.dialog_title_error), tip,
						activity.getString(R.string.ok), null);
			}

		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		/*
		 * 显示进度条
		 */
		loadingDialog = LoadingDialog.showLoading(
				activity,
				"",
				activity.getString(R.string.nickname_changing), true);
		// Cancelling the dialog cancels this task, which then ends in onCancelled instead of
		// onPostExecute.
		loadingDialog.setOnCancelListener(new ModifyNicknameCancelListener(this));
		loadingDialog.show();
	}

	@Override
	protected void onCancelled() {
		if (loadingDialog != null)
			loadingDialog.cancel();
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Map<String, String> result) {
		handleNicknameResult(result);
	}
}
