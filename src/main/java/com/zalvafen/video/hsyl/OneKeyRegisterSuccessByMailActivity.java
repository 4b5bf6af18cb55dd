/*
 * Shows the screen that follows a mail registration. It masks the stored registration mail, wires
 * the back, avatar and finish buttons, and swaps the avatar drawable on each resume. onCreate
 * keeps the launching intent's extras, builds the views, then starts LoadHeadImageTask. When the
 * screen was reached from NotificationActivity, the finish button replaces those extras with the
 * stored message bundle and may open the video or live screen it names. It then sets the shared
 * AppConfig.notificationRedirectFlag to "time", which stops any later redirect.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.ActionLogger;
import com.zalvafen.video.hsyl.log.AppUtils;


/**
 * 邮箱注册成功界面
 */
public class OneKeyRegisterSuccessByMailActivity extends BaseActivity implements View.OnClickListener {

	/** 上下文 */
	Context context;

	/** 标题栏返回按钮 */
	private TextView backButton;

	/** 标题栏标题文字 */
	private TextView titleText;

	/** 用户头像 */
	private ImageView headImage;

	/** 广告位区域 */
	private LinearLayout advertiseArea;

	/** 邮箱号 */
	private TextView mailNumberText;

	/** 完成按钮 */
	private Button finishButton;

	/**
	 * Extras of the launching intent, possibly null. The finish branch of onClick reads them to
	 * detect a notification launch, then replaces them with the stored message bundle.
	 */
	private Bundle extras;

	/**
	 * 初始化控件
	 */
	private void initView() {
		backButton = (TextView) findViewById(R.id.title_back_btn);
		titleText = (TextView) findViewById(R.id.ty_title_tv);
		headImage = (ImageView) findViewById(R.id.img_user_head);

		titleText.setText(context.getResources().getString(R.string.register_success));

		advertiseArea = (LinearLayout) findViewById(R.id.llyt_advertise_attach_area);

		mailNumberText = (TextView) findViewById(R.id.tv_register_mailNumber);
		String mailString = AppUtils.getRegisterMail(context);
		if (mailString != null && mailString.length() > 0) {
			// 隐藏第4到第7位字符
			String newString = mailString.length() >= 7
					? mailString.substring(0, 3) + "XXXX" + mailString.substring(7) : mailString;
			mailNumberText.setText(newString);
		}

		finishButton = (Button) findViewById(R.id.btn_register_finish);

		backButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		finishButton.setOnClickListener(this);
	}

	@Override
	protected void initLogTag() {
		tag = OneKeyRegisterSuccessByMailActivity.class.getSimpleName();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_register_finish:
			ActionLogger.getInstance().finishUntil(UserCenterNewActivity.class);
			// Redirects only while the shared flag does not contain "time" and ComeFromTag equals
			// NotificationActivity's class name, compared ignoring case.
			if (!AppConfig.notificationRedirectFlag.contains("time") && extras != null
					&& extras.containsKey("ComeFromTag")
					&& extras.getString("ComeFromTag").equalsIgnoreCase(NotificationActivity.class.getName())) {
				// The extras are replaced, not merged, by the message bundle. Setting the flag to
				// "time" right after keeps any later finish click, here or on the phone screen,
				// from redirecting again. Type "0" opens VideoDetailNewActivity, "2" opens
				// LiveInteractActivity, and any other type opens nothing.
				extras = MessageDao.getMessageBundleByTime(this);
				AppConfig.notificationRedirectFlag = "time";
				if (extras.containsKey("type") && extras.getString("type").equals("0")) {
					Intent intent = new Intent();
					extras.putString("auth_action", "play_video");
					intent.setClass(this, VideoDetailNewActivity.class);
					intent.putExtras(extras);
					startActivity(intent);
				} else if (extras.containsKey("type") && extras.getString("type").equals("2")) {
					Intent intent = new Intent();
					extras.putString("auth_action", "comment_play_video");
					intent.setClass(this, LiveInteractActivity.class);
					intent.putExtras(extras);
					startActivity(intent);
				}
			}
			break;
		case R.id.img_user_head:
			Intent intent = new Intent(context, ModifyHeadimgActivity.class);
			startActivity(intent);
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
		setContentView(R.layout.onekey_register_mail_success);
		context = this;
		extras = getIntent().getExtras();
		initView();
		new LoadHeadImageTask(this).execute();
	}

	private boolean firstResume = true;

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume, right after onCreate, shows the default avatar. Later resumes, such as
		// returning from ModifyHeadimgActivity, decode the resource id that
		// AppUtils.getHeadImageResId returns.
		if (firstResume) {
			firstResume = false;
			headImage.setBackgroundDrawable(new BitmapDrawable(AppUtils.toHeadBitmap(AppUtils.decodeRawResource(this, R.drawable.user_headimg_default))));
		} else {
			headImage.setBackgroundDrawable(new BitmapDrawable(AppUtils.toHeadBitmap(AppUtils.decodeRawResource(this, AppUtils.getHeadImageResId(context)))));
		}
	}
}
