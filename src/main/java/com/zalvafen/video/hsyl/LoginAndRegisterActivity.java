package com.zalvafen.video.hsyl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.UserLoginTask;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.view.SlipButton;

/**
 * Log in with a phone number or e-mail address and the password (UserLoginTask), or go on to
 * register: by phone through the one-key SMS registration, or by e-mail. A forgotten password is
 * reset by phone or e-mail from the popup. The extra "ComeFromTag" names the screen the user came
 * from and is passed on to the registration screens; after a login from a push notification
 * (NotificationActivity) the message's content is opened. Any login, including one finished on a
 * registration screen, closes this screen with RESULT_OK.
 */
public class LoginAndRegisterActivity extends BaseActivity implements View.OnClickListener {

	EditText passwordEdit;

	private EditText accountEdit;
	private TextView forgetPwdText;
	private String comeFromTag;
	/** Set once this screen has asked to log in; a registration screen redirects by itself. */
	private boolean loginStarted = false;
	private BroadcastReceiver loginReceiver;

	@Override
	protected void initLogTag() {
		tag = LoginAndRegisterActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_and_register_layout);
		comeFromTag = getIntent().getStringExtra("ComeFromTag");

		((TextView) findViewById(R.id.ty_title_tv)).setText("登录");
		findViewById(R.id.title_back_btn).setOnClickListener(this);
		accountEdit = (EditText) findViewById(R.id.account_number);
		passwordEdit = (EditText) findViewById(R.id.edt_register_password);
		if (!TextUtils.isEmpty(AppUtils.getAccount(this))) {
			accountEdit.setText(AppUtils.getAccount(this));
		}
		// Checked means the password is masked; see PasswordVisibilityListener.
		SlipButton showPassword = (SlipButton) findViewById(R.id.btn_email_continue);
		showPassword.setCheck(true);
		showPassword.setOnToggleListener(new PasswordVisibilityListener(this));
		forgetPwdText = (TextView) findViewById(R.id.tv_forgetpwd);
		forgetPwdText.setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		findViewById(R.id.register_button).setOnClickListener(this);
		findViewById(R.id.register_email_button).setOnClickListener(this);

		loginReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (AppUtils.isLoggedIn(LoginAndRegisterActivity.this)) {
					onLoggedIn();
				}
			}
		};
		registerReceiver(loginReceiver, new IntentFilter("com.user.refresh"));
	}

	private void login() {
		String account = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
			new ShareDialogHelper(this).showToast(getString(R.string.dialog_content_input_empty),
					Toast.LENGTH_SHORT);
			return;
		}
		Bundle b = new Bundle();
		b.putString("uname", account);
		b.putString("upass", password);
		loginStarted = true;
		new UserLoginTask(this).execute(b);
	}

	/**
	 * Returns to where the user came from.
	 */
	private void onLoggedIn() {
		setResult(RESULT_OK);
		if (loginStarted && NotificationActivity.class.getName().equalsIgnoreCase(comeFromTag)
				&& !AppConfig.notificationRedirectFlag.contains("time")) {
			Bundle message = MessageDao.getMessageBundleByTime(this);
			AppConfig.notificationRedirectFlag = "time";
			if (message != null && "0".equals(message.getString("type"))) {
				message.putString("auth_action", "play_video");
				startActivity(new Intent(this, VideoDetailNewActivity.class).putExtras(message));
			} else if (message != null && "2".equals(message.getString("type"))) {
				message.putString("auth_action", "comment_play_video");
				startActivity(new Intent(this, LiveInteractActivity.class).putExtras(message));
			}
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		case R.id.btn_submit:
			login();
			break;
		case R.id.tv_forgetpwd:
			new ResetPasswordPopup(this, forgetPwdText).showAtBottom(0, 0);
			AppUtils.updateTextStyle(forgetPwdText);
			break;
		case R.id.register_button:
			startRegister(AKeyRegisterActivity.class);
			break;
		case R.id.register_email_button:
			startRegister(EmailRegisterActivity.class);
			break;
		default:
			break;
		}
	}

	private void startRegister(Class<?> screen) {
		Intent intent = new Intent(this, screen);
		if (comeFromTag != null) {
			intent.putExtra("ComeFromTag", comeFromTag);
		}
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
			loginReceiver = null;
		}
		super.onDestroy();
	}
}
