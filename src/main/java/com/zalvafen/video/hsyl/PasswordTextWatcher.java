package com.zalvafen.video.hsyl;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zalvafen.video.hsyl.log.Logger;

/**
 * Shows authcodeArea while there is input and hides it when empty. All three callbacks apply this
 * rule.
 */
class PasswordTextWatcher implements TextWatcher {

	final OneKeyRegisterSuccessByPhoneNumberActivity activity;
	
	@Override
	public void afterTextChanged(Editable s) {

		Logger.info(activity.tag, "afterTextChanged"
				+ s.length());
		if (s.length() == 0) {
			activity.authcodeArea.setVisibility(View.GONE);
		} else {
			activity.authcodeArea.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {

		Logger.info(activity.tag, "beforeTextChanged"
				+ s.length());
		// This sees the text before the edit, so deleting the last character still shows the area
		// here. afterTextChanged then hides it.
		if (s.length() == 0) {
			activity.authcodeArea.setVisibility(View.GONE);
		} else {
			activity.authcodeArea.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onTextChanged(
			CharSequence s, int start, int before, int count) {
		String phoneNumberText = activity.passwordEdit.getText()
				.toString().trim();

		Logger.info(activity.tag, "onTextChanged"
				+ phoneNumberText.length());
		if (phoneNumberText.length() == 0) {
			activity.authcodeArea.setVisibility(View.GONE);
		} else {
			activity.authcodeArea.setVisibility(View.VISIBLE);
		}
	}

	public PasswordTextWatcher(OneKeyRegisterSuccessByPhoneNumberActivity oneKeyRegisterSuccessByPhoneNumberActivity) {
		this.activity = oneKeyRegisterSuccessByPhoneNumberActivity;
	}

}
