/*
 * Registers a user by email and password, and offers email completions from a string array in a
 * popup under the form. Views are bound on the first window focus rather than in onCreate, so the
 * parent layout's width is known when the popup is sized. Each edit refills the adapter's
 * suggestions and shows or hides the popup, and canShowPopup records whether it is hidden. A
 * picked suggestion arrives as message 1 on the Handler, and the register button validates the
 * input before starting UserRegisterTask.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.adapter.EmailOptionsAdapter;
import com.zalvafen.video.hsyl.asynctasks.UserRegisterTask;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.view.SlipButton;
import com.zalvafen.video.hsyl.view.ToggleListener;

/**
 * 邮箱注册主Activity
 */
public class EmailRegisterActivity extends BaseActivity implements
		Handler.Callback, TextWatcher, View.OnClickListener, View.OnFocusChangeListener,
		ToggleListener {

	private TextView titleView;
	/** 标题栏返回键 */
	private TextView backButton;

	/** 上下文 */
	private Context context;

	/** 邮箱格式错误提示布局 */
	private RelativeLayout tipLayout;
	/** 消除提示按钮 */
	private ImageView closeImage;
	/** 邮箱地址输入框 */
	private EditText emailEdit;
	/** 注册按钮 */
	private Button registerButton;
	/** 密码输入框 */
	private EditText passwordEdit;
	/** 密码显示开关 */
	private SlipButton continueSwitch;
	/** 弹出下拉列表 */
	private PopupWindow suggestPopup;
	/** 自定义适配器 */
	private EmailOptionsAdapter suggestAdapter;

	/** 列表控件 */
	private ListView suggestList = null;
	/** 父视图 */
	private LinearLayout parentLayout;
	/** 父View的宽度 变量 */
	private int popupWidth;

	/**
	 * The Handler uses this activity as its Callback and is passed to EmailOptionsAdapter.
	 */
	private Handler handler;

	/**
	 * Suggestions are appended, so callers clear the adapter first. Empty input adds nothing.
	 * Without "@", each array entry is appended to the whole input. With "@", for input "ab@c" the
	 * text "c" after the first "@" is searched in each entry, and each match is appended to "ab".
	 */
	private void fillSuggestions(String e) {
		String[] allEmail = getResources().getStringArray(R.array.email_arrays);
		String candidate = "";
		if (e.length() > 0) {
			for (int i = 0; i < allEmail.length; i++) {
				if (e.contains("@")) {
					String result = e.substring(e.indexOf("@") + 1, e.length());
					if (allEmail[i].contains(result)) {
						candidate = e.substring(0, e.indexOf("@"))
								+ allEmail[i];
						suggestAdapter.items.add(candidate);
					}
				} else {
					candidate = e + allEmail[i];
					suggestAdapter.items.add(candidate);
				}
			}
		}
	}

	/**
	 * 初始化UI
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.ty_title_tv);
		titleView.setText(getResources().getString(R.string.email_register_title));
		backButton = (TextView) findViewById(R.id.title_back_btn);
		backButton.setOnClickListener(this);
		tipLayout = (RelativeLayout) findViewById(R.id.red_about_miss);
		closeImage = (ImageView) findViewById(R.id.disappea);
		parentLayout = (LinearLayout) findViewById(R.id.register_parent);
		handler = new Handler(this);
		// getWidth returns 0 before layout, which is why initViews waits for window focus.
		popupWidth = parentLayout.getWidth();
		emailEdit = (EditText) findViewById(R.id.register_email_phonenum);
		emailEdit.setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.register_cj_password);
		registerButton = (Button) findViewById(R.id.register_email_button);
		registerButton.setOnClickListener(this);
		continueSwitch = (SlipButton) findViewById(R.id.btn_email_continue);
		continueSwitch.setCheck(false);
		continueSwitch.setOnToggleListener(this);
		closeImage.setOnClickListener(this);

		emailEdit.addTextChangedListener(this);
		emailEdit.setOnFocusChangeListener(this);
		// This must follow the handler and popupWidth assignments, because initPopup uses both.
		initPopup();
	}

	/**
	 * 初始化弹出框
	 */
	private void initPopup() {
		View contentView = getLayoutInflater().inflate(
				R.layout.email_options_listview, null);
		suggestList = (ListView) contentView.findViewById(R.id.register_list);
		suggestAdapter = new EmailOptionsAdapter(this, handler);
		suggestList.setAdapter(suggestAdapter);
		// The last argument makes the popup non-focusable, so the email field keeps keyboard input
		// while suggestions show.
		suggestPopup = new PopupWindow(contentView, popupWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		suggestPopup.setOutsideTouchable(true);
	}

	@Override
	protected void initLogTag() {
		tag = EmailRegisterActivity.class.getSimpleName();
	}

	@Override
	public void onToggle(boolean on) {
		// On hides the password and off shows it; the cursor is moved to the end because changing
		// the input type can reset it.
		if (on) {
			passwordEdit
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		passwordEdit.setSelection(passwordEdit.length());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/** 是否能显示弹出下拉列表 */
	private Boolean canShowPopup = true;

	@Override
	public void afterTextChanged(Editable s) {
		String data = s.toString();
		suggestAdapter.items.clear();
		fillSuggestions(data);
		suggestAdapter.notifyDataSetChanged();
		// The flag keeps the popup from being shown again while it is already up. Empty text, or a
		// refill with zero suggestions, hides it and resets the flag.
		if (data.length() > 0 && canShowPopup == true) {
			showPopup();
			canShowPopup = false;
			Logger.info(tag, "----->popupWindwShowing");
		} else if (data.length() == 0) {
			hidePopup();
		}
		if (suggestAdapter.getCount() == 0) {
			hidePopup();
		}
	}

	/**
	 * 弹出下拉提示框
	 */
	public void showPopup() {
		// The popup drops below the whole form layout, offset 1 pixel upward.
		suggestPopup.showAsDropDown(parentLayout, 0, -1);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * 关闭弹出框
	 */
	public void hidePopup() {
		suggestPopup.dismiss();
		canShowPopup = true;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Bundle data = msg.getData();
		switch (msg.what) {
		case 1:
			String selIndex = data.getString("selIndex");
			// setText fires afterTextChanged while the popup is still flagged as shown, so nothing
			// reopens, and the hidePopup call below then closes it.
			emailEdit.setText(selIndex);
			hidePopup();
			emailEdit.setSelection(emailEdit.length());
			break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		case R.id.disappea:
			tipLayout.setVisibility(View.INVISIBLE);
			break;
		// 点击文本框事件
		case R.id.register_email_phonenum:
			// A tap on the field reopens the popup only when it is hidden, the field has text and
			// suggestions exist.
			if (canShowPopup) {
				if (emailEdit != null) {
					if (emailEdit.length() > 0
							&& suggestAdapter.getCount() != 0) {
						showPopup();
						canShowPopup = false;
					}
				}
			}
			break;
		case R.id.register_email_button:
			// The checks run in this order: both fields non-empty after trimming, email format,
			// then password length 6–12 inclusive. A 5-character password gets the length toast;
			// 12 characters pass.
			String uname = emailEdit.getText().toString().trim();
			String upass = passwordEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(uname) && !TextUtils.isEmpty(upass)) {
				if (AppUtils.isEmail(uname)) {
					if (upass.length() < 6 || upass.length() > 12) {
						ShareDialogHelper helper = new ShareDialogHelper(context);
						helper.showToast(
								getString(R.string.dialog_content_register_pwderror_lenght),
								Toast.LENGTH_SHORT);
					} else {
						Bundle param = new Bundle();
						param.putString("uname", uname);
						param.putString("upass", upass);
						// ComeFromTag is forwarded to the task only when the launching Intent
						// carried it.
						if (getIntent().getExtras() != null) {
							if (getIntent().getExtras()
									.containsKey("ComeFromTag")) {
								String tag = getIntent().getExtras().getString(
										"ComeFromTag");
								param.putString("ComeFromTag", tag);
							}
						}
						new UserRegisterTask(context).execute(param);
					}
				} else {
					tipLayout.setVisibility(View.VISIBLE);
				}
			} else {
				ShareDialogHelper helper = new ShareDialogHelper(context);
				helper.showToast(getString(R.string.dialog_content_input_empty),
						Toast.LENGTH_SHORT);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_register);
		context = this;

	}

	/** 是否初始化完毕 */
	private boolean initialized = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The body runs once, because initialized becomes true, so later focus changes do not
		// rebind the views.
		while (!initialized) {
			initViews();
			initialized = true;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back on key up closes the popup if it is showing and otherwise finishes; either way
			// the event is consumed.
			if (!canShowPopup) {
				hidePopup();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// When the email field loses focus, non-empty text is checked for email format to show or
		// hide the tip, and the popup is always hidden.
		if (!hasFocus) {
			if (!TextUtils.isEmpty(emailEdit.getText().toString().trim())) {
				if (!AppUtils.isEmail(emailEdit.getText()
						.toString())) {
					tipLayout.setVisibility(View.VISIBLE);
				} else {
					tipLayout.setVisibility(View.INVISIBLE);
				}
			}
			hidePopup();
		}
	}

}
