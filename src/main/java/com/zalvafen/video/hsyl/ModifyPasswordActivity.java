/*
 * Builds the password screen: the account line, an old and a new password field with a slip switch
 * for each, a forgot-password link and a submit button. Only the back button and the link are
 * handled here in onClick. The switches, field focus and submit go to separate listener classes
 * that are given this activity, and the two EditText fields have package access.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.SlipButton;

/**
 * Activity for modifying the account password.
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private SlipButton emailSwitch;
	private SlipButton oldSwitch;
	private TextView titleText;
	private TextView backBtn;
	private TextView accountText;
	private TextView forgetPwdText;
	private Button submitButton;

	EditText oldPwdEdit;
	EditText newPwdEdit;

	private void initViews() {

		backBtn = (TextView) findViewById(R.id.title_back_btn);
		backBtn.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.ty_title_tv);
		titleText.setText(getResources().getString(R.string.title_modify_passwrod));
		accountText = (TextView) findViewById(R.id.account_number);
		forgetPwdText = (TextView) findViewById(R.id.tv_forgetpwd);
		forgetPwdText.setOnClickListener(this);
		String userName = AppUtils.getUserName(this);
		String strName = AppUtils.getPhoneNumber(this);
		// Uses the same masking as the nickname screen. Characters 3 to 6 of the phone number
		// become XXXX, so the number needs at least 7 characters. Without a number, the user name
		// is shown.
		if (AppUtils.getPhoneNumber(this).trim() != null && AppUtils.getPhoneNumber(this).trim().length() > 0) {
			String strreplace = strName.substring(3, 7);
			strName = strName.substring(0, 3) + "XXXX" + strName.substring(3 + strreplace.length());
			accountText.setText(strName);
		} else {
			accountText.setText(userName);
		}
		submitButton = (Button) findViewById(R.id.submit_modify_passwd);
		oldPwdEdit = (EditText) findViewById(R.id.modify_passwd_old_passwd);
		newPwdEdit = (EditText) findViewById(R.id.modify_passwd_new_passwd);
		emailSwitch = (SlipButton) findViewById(R.id.btn_email_continue);
		oldSwitch = (SlipButton) findViewById(R.id.btn_old_continue);
		// emailSwitch, wired to the new-password listener, starts unchecked, while oldSwitch
		// starts checked.
		emailSwitch.setCheck(false);
		oldSwitch.setCheck(true);
		emailSwitch.setOnToggleListener(new NewPasswordVisibilityListener(this));
		oldSwitch.setOnToggleListener(new OldPasswordVisibilityListener(this));

		// A single listener instance serves both password fields.
		PasswordFocusChangeListener focusChangeListener = new PasswordFocusChangeListener(this);
		oldPwdEdit.setOnFocusChangeListener(focusChangeListener);
		newPwdEdit.setOnFocusChangeListener(focusChangeListener);

		submitButton.setOnClickListener(new PasswordSubmitClickListener(this));
	}

	@Override
	public void initLogTag() {
		tag = ModifyPasswordActivity.class.getSimpleName();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_forgetpwd:
			// 忘记密码
			PasswordPopupMenu mPopupMenu = new PasswordPopupMenu(this, forgetPwdText);
			mPopupMenu.showAtBottom(0, 0);
			AppUtils.updateTextStyle(forgetPwdText);
			break;
		case R.id.title_back_btn:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.password_reset);
		initViews();
	}
}
