package com.zalvafen.video.hsyl;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 忘记密码界面的用户名输入监听器.
 * <p>
 * A user name holding "@" is an e-mail account: only the e-mail reset button is shown, and the
 * auth code, new password and confirm rows and the reset button are hidden. Any other name (a
 * phone number) shows those rows and the reset button and hides the e-mail button.
 */
class UsernameTextWatcher implements TextWatcher {
	/** 所在组件 */
	final ResetPasswordActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            所在组件
	 */
	UsernameTextWatcher(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean email = s.toString().trim().contains("@");
		int phoneVisibility = email ? View.GONE : View.VISIBLE;
		activity.easyLayout.setVisibility(phoneVisibility);
		activity.newPasswordLayout.setVisibility(phoneVisibility);
		activity.affirmPasswordLayout.setVisibility(phoneVisibility);
		activity.resetButton.setVisibility(phoneVisibility);
		activity.emailResetButton.setVisibility(email ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
