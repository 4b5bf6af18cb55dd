/*
 * Runs the screen shown after a phone registration. It shows the nickname passed in the extras,
 * opens the avatar and nickname editors, and toggles password visibility. While the authcode area
 * is visible, it can also request a reset code and submit a new password with it. Fetching a code
 * sends SendMessageTask, sets countdown to 60 and schedules CountdownTask every second; a non-null
 * countdownTask blocks further fetches until stopCountdown clears it. The finish button either
 * leaves through redirectFromNotification or validates input and starts RegisterTask with the
 * stored mobile.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.SendMessageTask;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.ActionLogger;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.SlipButton;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.view.ToggleListener;

import java.util.Timer;

/**
 * 手机号注册成功界面
 */
public class OneKeyRegisterSuccessByPhoneNumberActivity extends BaseActivity implements View.OnClickListener, ToggleListener {

	/** 上下文 */
	Context context;

	/** 标题栏返回按钮 */
	private TextView backButton;

	/** 标题栏标题文字 */
	private TextView titleText;

	/** 用户头像 */
	private ImageView headImage;

	/** 手机号 */
	private TextView phoneNumberText;

	/** 昵称按钮 */
	private Button nickNameButton;

	/** 密码输入框 */
	EditText passwordEdit;

	/** 密码可见开关，默认选中 */
	private SlipButton emailContinueButton;

	/** 完成按钮 */
	private Button finishButton;

	/** 广告位区域*/
	private LinearLayout advertiseArea;

	/**用户手机号码*/
	private String mobile;

	/** 验证码输入布局 */
	RelativeLayout authcodeArea;

	/** 验证码编辑框 */
	private EditText authcodeEdit;

	/** 获取验证码按钮 */
	Button fetchAuthcodeButton;

	/** 获取验证码计时 */
	Timer timer;
	/** 倒计时 */
	int countdown;

	/** 倒计时任务 */
	CountdownTask countdownTask;

	/** 获取验证码成功提示文字视图 */
	private TextView hintText;

	/**存储传递过来的消息*/
	private Bundle extras;
	/**
	 * 初始化控件
	 */
	private void initView() {
		backButton = (TextView) findViewById(R.id.title_back_btn);
		titleText = (TextView) findViewById(R.id.ty_title_tv);
		headImage = (ImageView) findViewById(R.id.img_user_head);
		headImage.setBackgroundDrawable(new BitmapDrawable(AppUtils.toHeadBitmap(AppUtils.decodeRawResource(this, R.drawable.user_headimg_default))));

		titleText.setText(context.getResources().getString(R.string.register_success));

		authcodeArea = (RelativeLayout) findViewById(R.id.rlyt_authcode_area);
		authcodeEdit = (EditText) findViewById(R.id.edt_certified_authcode);
		fetchAuthcodeButton = (Button) findViewById(R.id.btn_fetch_Authcode);
		fetchAuthcodeButton.setOnClickListener(this);
		hintText = (TextView) findViewById(R.id.tv_fetch_authcode_hintMsg);

		phoneNumberText = (TextView) findViewById(R.id.tv_register_phoneNumber);
		extras = getIntent().getExtras();
		// getIntent().getExtras() is read directly here, so the launching intent is expected to
		// carry extras. The nickname, not the mobile number, fills the phone-number text view;
		// mobile is kept for the code and reset requests.
		String name = null;
		if (!TextUtils.isEmpty(extras.getString("nickName"))) {
			name = extras.getString("nickName");
		}
		if (!TextUtils.isEmpty(extras.getString("mobile"))) {
			mobile = extras.getString("mobile");
		}
		if (!TextUtils.isEmpty(name)) {
			phoneNumberText.setText(name);
		}

		nickNameButton = (Button) findViewById(R.id.btn_alter_nickName);

		passwordEdit = (EditText) findViewById(R.id.edt_register_password);

		emailContinueButton = (SlipButton) findViewById(R.id.btn_email_continue);

		finishButton = (Button) findViewById(R.id.btn_register_finish);

		advertiseArea = (LinearLayout) findViewById(R.id.ll_advertise_attach_area);

		backButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		passwordEdit.addTextChangedListener(passwordWatcher);
		nickNameButton.setOnClickListener(this);

		// Checked is the state in which onToggle masks the password. The listener is attached only
		// afterwards, so this initial setCheck cannot reach onToggle through it.
		emailContinueButton.setCheck(true);
		emailContinueButton.setOnToggleListener(this);
		finishButton.setOnClickListener(this);
	}

	@Override
	protected void initLogTag() {
		tag = OneKeyRegisterSuccessByPhoneNumberActivity.class.getSimpleName();
	}

	/**
	 * A field initializer runs before onCreate, so the watcher already exists when initView
	 * attaches it.
	 */
	private TextWatcher passwordWatcher = new PasswordTextWatcher(this);

	@Override
	public void onToggle(boolean on) {
		// 选中状态
		if (on) {
			passwordEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		} else // 非选中状态
		{
			passwordEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		// Changing the input type can move the cursor, so it is put back at the end of the current
		// text.
		passwordEdit.setSelection(passwordEdit.length());
	}

	/**
	 * 开始倒计时
	 */
	public void startCountdown() {
		// The Timer is reused while one exists. stopCountdown nulls it because a cancelled Timer
		// cannot schedule new tasks. The first tick comes after 1000 ms and then repeats every
		// 1000 ms, starting from countdown 60.
		if (timer == null) {
			timer = new Timer();
		}
		countdown = 60;
		countdownTask = new CountdownTask(this);
		timer.schedule(countdownTask, 1000, 1000);
	}

	/**
	 * 停止倒计时
	 */
	public void stopCountdown() {
		// Needs both countdownTask and timer to be non-null, as left by startCountdown. Nulling
		// countdownTask is what lets the fetch button in onClick send another request.
		fetchAuthcodeButton.setEnabled(true);
		countdownTask.cancel();
		timer.cancel();
		fetchAuthcodeButton.setBackgroundResource(R.drawable.btn_fetch_authcode);
		countdownTask = null;
		timer = null;
	}

	/**
	 * 处理消息提醒入口跳转
	 */
	public void redirectFromNotification() {
		if (!AppConfig.notificationRedirectFlag.contains("time") && extras != null
				&& extras.containsKey("ComeFromTag")
				&& extras.getString("ComeFromTag").equalsIgnoreCase(NotificationActivity.class.getName())) {
			// Unlike the mail screen, the stored message is merged into the launching extras. Its
			// keys override same-named launch keys, and all other launch keys stay.
			extras.putAll(MessageDao.getMessageBundleByTime(this));
			AppConfig.notificationRedirectFlag = "time";
			// Because && binds tighter than ||, the second test reads (has type and type is "2")
			// or (has clickType and it is "12"). Example: type "0" with clickType "12" fails the
			// first test and matches the second, opening LiveInteractActivity. Type "0" with
			// clickType "5" opens VideoDetailNewActivity. The first branch also needs both keys
			// present.
			if (extras.containsKey("type") && extras.containsKey("clickType") && extras.getString("type").equals("0") && !extras.getString("clickType").equals("12")) {
				Intent intent = new Intent();
				extras.putString("auth_action", "play_video");
				intent.setClass(this, VideoDetailNewActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
			} else if (extras.containsKey("type") && extras.getString("type").equals("2") || (extras.containsKey("clickType") && extras.getString("clickType").equals("12"))) {
				Intent intent = new Intent();
				extras.putString("auth_action", "comment_play_video");
				intent.setClass(this, LiveInteractActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_register_finish:
			// With the authcode area hidden nothing is submitted; the click only runs finishUntil
			// and the notification redirect.
			if (authcodeArea.getVisibility() == View.GONE) {
				ActionLogger.getInstance().finishUntil(UserCenterNewActivity.class);
				redirectFromNotification();
			} else {
				String password = passwordEdit.getText().toString().trim();
				String authcode = authcodeEdit.getText().toString().trim();
				// 密码和验证码不能为空
				if (TextUtils.isEmpty(password) || TextUtils.isEmpty(authcode)) {
					new ShareDialogHelper(this).showToast(getString(R.string.dialog_content_input_empty),
							Toast.LENGTH_SHORT);
					return;
				}
				// The trimmed length must lie in 6..12 inclusive. For example, "abc12" (5) is
				// refused and "abc123" (6) passes.
				if (password.length() < 6 || password.length() > 12) {
					new ShareDialogHelper(context).showToast(
							context.getString(R.string.dialog_content_register_pwderror_lenght),
							Toast.LENGTH_SHORT);
					return;
				}
				//重新设置用户密码
				Bundle bd = new Bundle();
				// uname is the mobile read from the extras, and it stays null when none was
				// passed.
				bd.putString("uname", mobile);
				bd.putString("upass", password);
				bd.putString("code", authcode);
				new RegisterTask(this).execute(bd);
			}

			break;
		case R.id.btn_fetch_Authcode:
			// A non-null countdownTask means a code was already requested and the countdown has
			// not been stopped, so repeated taps send nothing.
			if (countdownTask != null) {
				break;
			}
			Bundle b = new Bundle();
			b.putString("uname", mobile);
			// Requests a code of type getResetPwdCode. The hint and the countdown start straight
			// away, without waiting for the task's result.
			b.putString("code_type", "getResetPwdCode");
			new SendMessageTask(this).execute(b);
			hintText.setVisibility(View.VISIBLE);
			startCountdown();
			break;
		case R.id.img_user_head:
			Intent intent = new Intent(context, ModifyHeadimgActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_alter_nickName:
			Intent intentt = new Intent(context, ModifyNicknameActivity.class);
			startActivity(intentt);
			break;
		case R.id.title_back_btn:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onekey_register_phone_success);
		context = this;
		initView();
		new LoadPhoneInfoTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		// Cancels the timer so CountdownTask stops firing once the activity is gone. The countdown
		// fields themselves are left as they are.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	private boolean firstResume = true;

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume keeps the default avatar that initView also set. Later resumes, such as
		// returning from ModifyHeadimgActivity, show the resource from AppUtils.getHeadImageResId.
		if (firstResume) {
			firstResume = false;
			headImage.setBackgroundDrawable(new BitmapDrawable(AppUtils.toHeadBitmap(AppUtils.decodeRawResource(this, R.drawable.user_headimg_default))));
		} else {
			headImage.setBackgroundDrawable(new BitmapDrawable(AppUtils.toHeadBitmap(AppUtils.decodeRawResource(this, AppUtils.getHeadImageResId(context)))));
		}
	}
}
