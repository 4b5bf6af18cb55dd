/*
 * Runs the reset-password screen, which has two ways to reset: a verification code, or an email
 * reset that sends only the username. The get-code button sends a SendMessageTask request with the
 * username and the code_type "getResetPwdCode". It then schedules a ResetPasswordCountdownTask on
 * a single reused Timer, with countdown starting at 60. The reset button checks four inputs, then
 * runs ResetPasswordTask2 with uname, upass and code. The email button runs the same task with
 * only uname. emailMode is set before each run so the task, which is given this activity, can tell
 * the two paths apart. onDestroy cancels the timer.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.SendMessageTask;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.Timer;

/*
 * 忘记密码界面
 */
public class ResetPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	RelativeLayout easyLayout;
	LinearLayout newPasswordLayout;
	LinearLayout affirmPasswordLayout;
	Button resetButton;
	Button emailResetButton;
	Button getCodeButton;
	Context context;
	TextView usernameView;
	private TextView newPasswordView;
	private TextView authCodeView;
	private TextView confirmPasswordView;
	private Button backButton;
	/**
	 * Set to 60 each time a code is requested, for the countdown task that is handed this
	 * activity.
	 */
	int countdown;
	/**
	 * False for the code path and true for the email path; it is assigned just before each
	 * ResetPasswordTask2 starts.
	 */
	boolean emailMode = false;
	/**
	 * Created on the first code request and reused for later ones; onDestroy cancels it.
	 */
	Timer timer;
	/**
	 * While this is non-null, the get-code branch returns early, so a second countdown can't be
	 * scheduled until something sets it back to null.
	 */
	ResetPasswordCountdownTask countdownTask;
	/**
	 * Built once when the field is set up, so initViews attaches this same watcher instance.
	 */
	private TextWatcher usernameWatcher = new UsernameTextWatcher(this);

	private void initViews() {
		usernameView = (TextView) findViewById(R.id.reset_password_username);
		authCodeView = (TextView) findViewById(R.id.reset_password_authcode);
		newPasswordView = (TextView) findViewById(R.id.reset_password_newpassword);
		confirmPasswordView = (TextView) findViewById(R.id.reset_password_newpassword_sure);
		backButton = (Button) findViewById(R.id.reset_password_back);
		getCodeButton = (Button) findViewById(R.id.reset_password_getcode);
		resetButton = (Button) findViewById(R.id.reset_password_reset);
		emailResetButton = (Button) findViewById(R.id.email_password_reset);
		easyLayout = (RelativeLayout) findViewById(R.id.lly_easy);
		newPasswordLayout = (LinearLayout) findViewById(R.id.new_password);
		affirmPasswordLayout = (LinearLayout) findViewById(R.id.affirm_password);
		// Each of the four inputs gets its own FocusSelectionListener instance.
		usernameView.setOnFocusChangeListener(new FocusSelectionListener(this));
		authCodeView.setOnFocusChangeListener(new FocusSelectionListener(this));
		newPasswordView
				.setOnFocusChangeListener(new FocusSelectionListener(this));
		confirmPasswordView
				.setOnFocusChangeListener(new FocusSelectionListener(this));
		usernameView.addTextChangedListener(usernameWatcher);
		backButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		emailResetButton.setOnClickListener(this);
	}

	@Override
	protected void initLogTag() {
		tag = ResetPasswordActivity.class.getSimpleName();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password_layout);
		this.context = this;
		initViews();
	}

	@Override
	protected void onDestroy() {
		// The timer stays null if no code was ever requested; cancelling stops pending countdown
		// ticks from running after the screen is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Filled separately by each branch that starts a task; the back branch never uses it.
		Bundle parameters = null;
		switch (v.getId()) {
		case R.id.reset_password_back:
			finish();
			break;
		case R.id.reset_password_getcode:
			String uname1 = usernameView.getText().toString().trim();
			// The text is trimmed first, so a username of only spaces counts as empty and shows
			// the toast.
			if (TextUtils.isEmpty(uname1)) {
				new ShareDialogHelper(this).showToast(
						getString(R.string.dialog_content_no_username),
						Toast.LENGTH_SHORT);
				return;
			}

			if (countdownTask != null) {
				return;
			}
			parameters = new Bundle();
			parameters.putString("uname", uname1);
			parameters.putString("code_type", "getResetPwdCode");
			// The request starts before the countdown is scheduled; the countdown runs whatever
			// the request's outcome.
			new SendMessageTask(this).execute(parameters);

			if (timer == null) {
				timer = new Timer();
			}
			countdown = 60;
			countdownTask = new ResetPasswordCountdownTask(this);
			// The first tick comes 1000 ms after the tap and then every 1000 ms, so a countdown of
			// 60 spans about one minute.
			timer.schedule(countdownTask, 1000, 1000);
			break;

		case R.id.reset_password_reset:
			String uname = usernameView.getText().toString().trim();
			String newPassword = newPasswordView.getText().toString().trim();
			String confirmText = confirmPasswordView.getText().toString()
					.trim();
			String authCode = authCodeView.getText().toString().trim();
			// All four trimmed fields must be non-empty before any other check runs.
			if (TextUtils.isEmpty(uname) || TextUtils.isEmpty(newPassword)
					|| TextUtils.isEmpty(authCode)
					|| TextUtils.isEmpty(confirmText)) {
				new ShareDialogHelper(this).showToast(
						getString(R.string.dialog_content_input_empty),
						Toast.LENGTH_SHORT);
				return;
			}
			if (!newPassword.equals(confirmText)) {
				new ShareDialogHelper(this).showToast(
						getString(R.string.dialog_content_register_pwderror_noequal),
						Toast.LENGTH_SHORT);
				return;
			}
			// Allowed lengths run from 6 to 12 inclusive: "abc12" (5) is rejected and "abcdef" (6)
			// passes. A mismatch with the confirmation is reported before a bad length.
			if (newPassword.length() < 6 || newPassword.length() > 12) {
				new ShareDialogHelper(this).showToast(
						getString(R.string.dialog_content_register_pwderror_lenght),
						Toast.LENGTH_SHORT);
				return;
			}
			parameters = new Bundle();
			parameters.putString("uname", uname);
			parameters.putString("upass", newPassword);
			parameters.putString("code", authCode);

			emailMode = false;
			new ResetPasswordTask2(this).execute(parameters);
			break;
		case R.id.email_password_reset:
			// Reuses the uname variable declared in the reset case; only the trimmed username goes
			// into the bundle.
			uname = usernameView.getText().toString().trim();
			parameters = new Bundle();
			parameters.putString("uname", uname);
			emailMode = true;
			new ResetPasswordTask2(this).execute(parameters);
			break;
		}
	}
}
