/*
 * Submits a password reset off the UI thread and reports the outcome. onPreExecute shows a loading
 * dialog wired to ResetPasswordCancelListener2. doInBackground sends uname, upass and code from
 * the input Bundle, then writes the parsed code and msg back into that same Bundle. onPostExecute
 * closes the dialog. On code 0 it either toasts and finishes the activity, or in email mode shows
 * a confirm dialog whose buttons finish it. Any other code shows an error dialog, unless it is
 * ApiException.NO_NETWORK.
 */
package com.zalvafen.video.hsyl;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.Map;

/**
 * 重置密码异步任务
 * 
 */
class ResetPasswordTask2 extends AsyncTask<Bundle, Void, Bundle> {

	/** 所在组件 */
	final ResetPasswordActivity activity;

	/** 加载对话框 */
	LoadingDialog loadingDialog;

	/**
	 * 构造函数
	 * 
	 * @param a 所在组件
	 */
	ResetPasswordTask2(ResetPasswordActivity a) {
		activity = a;
	}

	/**
	 * 提交重置密码请求
	 * 
	 * @param params
	 *            请求参数
	 * @return 执行结果
	 */
	protected Bundle resetInBackground(Bundle... params) {
		// Only the first Bundle is used, as both request and result. Its "code" entry is read as a
		// String for the request and later overwritten by the int result code.
		Bundle bundle = params[0];
		try {
			ApiRequestBuilder request = new ApiRequestBuilder(activity.context);
			String jsonResult = request.resetUserPwd(activity.context, bundle.getString("uname"),
					bundle.getString("upass"), bundle.getString("code"));
			Logger.info(activity.tag, "Reset password result json is : " + jsonResult);
			Map<String, String> messageMap = ResponseParser.getInstance().parseCodeMessage(
					jsonResult);
			// The parsed code must be numeric: Integer.valueOf throws NumberFormatException
			// otherwise, and the handler below catches only ApiException.
			bundle.putInt("code", Integer.valueOf(messageMap.get("code")));
			bundle.putString("msg", messageMap.get("msg"));
		} catch (ApiException e) {
			// An ApiException supplies its own code and message, so API failures reach
			// onPostExecute in the same shape as a server reply.
			bundle.putInt("code", e.getCode());
			bundle.putString("msg", e.getMessage());
		}
		return bundle;
	}

	/**
	 * 处理执行结果
	 * 
	 * @param result
	 *            执行结果
	 */
	protected void onResetResult(Bundle result) {
		super.onPostExecute(result);
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
		// Only code 0 is success; without emailMode the user gets a short toast and the activity
		// finishes at once.
		if (result.getInt("code") == 0) {
			if (!activity.emailMode) {
				new ShareDialogHelper(activity.context).showToast(
						activity.context.getString(R.string.toast_reset_password),
						Toast.LENGTH_SHORT);
				((Activity) activity.context).finish();
			} else {
				// Each "xxx" in the template is replaced by the uname carried over from the
				// request Bundle, which works only because the input Bundle is returned as the
				// result.
				String string = activity.context.getString(R.string.dialog_reset_emalipw).replaceAll("xxx", result.getString("uname"));
				new ShareDialogHelper(activity.context).showConfirmDialog(activity.context
						.getString(R.string.dialog_sweet_remain), string,
						activity.context.getString(R.string.ok),
						new ResetPasswordDialogListener(this));
			}
		} else {
			// 成功之外的全是失败
			if (ApiException.NO_NETWORK != result.getInt("code")) {
				// The error dialog shows the code and message joined by " : " and has no button
				// listener.
				new ShareDialogHelper(activity.context).showConfirmDialog(activity.context
						.getString(R.string.dialog_title_error),
						result.getInt("code") + " : " + result.getString("msg"),
						activity.context.getString(R.string.ok), null);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.os.AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected Bundle doInBackground(Bundle... params) {
		return resetInBackground(params);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.os.AsyncTask#onCancelled()
	 */
	@Override
	protected void onCancelled() {
		// After cancel(), onCancelled runs in place of onPostExecute, so the loading dialog must
		// also be closed here.
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
		super.onCancelled();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.os.AsyncTask#onPostExecute(Object)
	 */
	@Override
	protected void onPostExecute(Bundle result) {
		onResetResult(result);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		String title = "";
		String message = activity.context.getString(R.string.reset_password);
		loadingDialog = LoadingDialog.showLoading(activity.context, title, message, true);
		// Cancelling the dialog cancels this task through ResetPasswordCancelListener2.
		loadingDialog.setOnCancelListener(new ResetPasswordCancelListener2(this));
		loadingDialog.show();
	}
}
