/*
 * Shows and edits the app's settings: download folder, video quality, traffic warning mode, four
 * on/off switches, cache clearing, update checks and links to other screens. onCreate calls
 * initViews, which binds the views, hooks up the listeners and loads the tick drawables. It then
 * calls loadSettings, which copies stored values from AppUtils into fields and draws the ticks and
 * switches from them. onClick changes the quality and warning fields and their ticks, starts other
 * activities, or runs ClearCacheTask and checkForUpdate. checkForUpdate keeps its UpdateTask in a
 * field so that repeated taps reuse its download state.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.ClearCacheTask;
import com.zalvafen.video.hsyl.asynctasks.UpdateTask;
import com.zalvafen.video.hsyl.beans.ActionReport;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.view.SlipButton;
import com.zalvafen.video.hsyl.view.ToggleListener;
import com.zalvafen.video.hsyl.view.WeatherMini;

/**
 * Settings screen. Choices are held in fields, clicks only change those fields, and AppUtils is
 * written in onPause, before onResume reloads them.
 */
public class SystemSettingActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView backButton;
	private TextView titleView;// 标头
	private TextView subscriptionView;// 我的订阅
	private TextView inviteFriendsView;// 邀请好友
	/** 下载目录 */
	private TextView downloadDirView;
	/** 清空缓存 */
	private TextView cleanCacheView;
	/** 清晰度选项 */
	private TextView videoNormalView;
	private TextView videoHighView;
	/** 流量提醒选项 */
	private TextView netWarningFirstView;
	private TextView netWarningNoneView;
	private TextView netWarningLoginView;

	/**
	 * The switches get their toggle listeners in initViews, and loadSettings sets their checked
	 * state from the stored flags.
	 */
	private SlipButton pushSwitch;
	private SlipButton continuePlaySwitch;
	private SlipButton flowWarningSwitch;
	private SlipButton updateNoWarningSwitch;
	/** 意见反馈 */
	private TextView feedbackView;
	/** 帮助 */
	private TextView helpView;
	/** 版本更新 */
	private TextView checkUpdateView;
	/** 关于 */
	private TextView aboutAppView;
	/** 勾 **/
	private Drawable tickDrawable;
	/** 选中的勾 **/
	private Drawable selectedTickDrawable;

	/**
	 * Traffic warning choice: "1" ticks the first view, "2" the none view and "3" the login view.
	 * Any other value leaves all three plain.
	 */
	private String netWarningMode;

	/**
	 * Fully qualified class name plus ".push", i.e.
	 * "com.zalvafen.video.hsyl.SystemSettingActivity.push".
	 */
	public static final String pushActionName = SystemSettingActivity.class
			.getName() + ".push";
	private Context context;
	/**
	 * Read in loadSettings and written back in onPause; nothing on this screen changes it between
	 * those two points.
	 */
	private String downloadDir;
	/**
	 * Quality choice: "1" ticks the normal view and "2" the high view.
	 */
	private String videoQuality;

	/**
	 * Copies of the stored switch states. loadSettings fills them and onPause writes them back.
	 */
	boolean pushEnabled;
	boolean continuePlayEnabled;
	boolean flowWarningEnabled;
	/**
	 * The switch shows the inverse of this flag, and onPause stores time 0 when it is true.
	 */
	boolean updateNoWarningEnabled;

	@Override
	public void initLogTag() {
		tag = SystemSettingActivity.class.getSimpleName();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// While a switch row has focus, focus moves to that row's switch before the key is
		// handled, so key presses reach the switch rather than its container. The rows are bound
		// in initViews, so this relies on onCreate having run.
		if(switchLine1.isFocused()){
			pushSwitch.requestFocus();
		}
		if(switchLine2.isFocused()){
			continuePlaySwitch.requestFocus();
		}
		if(switchLine3.isFocused()){
			flowWarningSwitch.requestFocus();
		}
		if(switchLine4.isFocused()){
			updateNoWarningSwitch.requestFocus();
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Built at field init with this activity and attached only to pushSwitch; the other three
	 * switches get new listener objects in initViews.
	 */
	ToggleListener switchListener = new PushSwitchListener(this);

	/* 设置标题和较小字号的说明文字 */
	private void setItemText(TextView txtV, String title, String subTitle) {
		// The title and a newline come first, so the subtitle starts on a second line.
		txtV.setText(title + "\n");
		Spannable htmlspanText = new SpannableString("");
		htmlspanText.setSpan(new AbsoluteSizeSpan(6, true), 0, 0,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtV.append(htmlspanText);
		// The 12 dip span covers the first subTitle.length() characters of the text getColoredText
		// returns, so that text must be at least as long as subTitle.
		Spannable spanText = new SpannableString(AppUtils.getColoredText(subTitle,
				"balck", "12"));

		spanText.setSpan(new AbsoluteSizeSpan(12, true), 0, subTitle.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtV.append(spanText);

	}

	/**
	 * Reads stored values into the fields and refreshes every view. It runs in onCreate and again
	 * in each onResume, after onPause has written the choices.
	 * initViews must run first to bind the views and load the tick drawables.
	 */
	private void loadSettings() {
		downloadDir = AppUtils.getDownloadDir(this);
		videoQuality = AppUtils.getVideoQuality(this);
		netWarningMode = AppUtils.getNetWarningMode(this);
		pushEnabled = AppUtils.isPushEnabled(this);
		continuePlayEnabled = AppUtils.isContinuePlayEnabled(this);
		flowWarningEnabled = AppUtils.isFlowWarningEnabled(this);
		updateNoWarningEnabled = AppUtils.isUpdateNoWarningEnabled(this);
		
       // Without mounted external storage, the download row shows a hint and stops taking clicks,
       // and a toast is shown. Because this runs on every onResume, the toast repeats each time
       // the screen comes back, while downloadDir is still kept and saved in onPause.
       if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	   	   downloadDirView.setText(downloadDir);
	   	   downloadDirView.setClickable(true);
       } else {
    	   String txt = getString(R.string.download_please_insert_sd);
    	   downloadDirView.setText(txt);
    	   new ShareDialogHelper(this).showToast(txt,Toast.LENGTH_SHORT);
    	   downloadDirView.setClickable(false);
       }

		// One of the two views is ticked for "1" or "2". For example, a stored "2" ticks
		// videoHighView and leaves videoNormalView plain.
		videoNormalView.setCompoundDrawablesWithIntrinsicBounds(null, null,"1".equals(videoQuality) ? selectedTickDrawable :tickDrawable, null);
		videoHighView.setCompoundDrawablesWithIntrinsicBounds(null, null,"2".equals(videoQuality) ? selectedTickDrawable :tickDrawable, null);

		netWarningFirstView.setCompoundDrawablesWithIntrinsicBounds(null, null, "1".equals(netWarningMode) ? selectedTickDrawable : tickDrawable,null);
		netWarningNoneView.setCompoundDrawablesWithIntrinsicBounds(null, null, "2".equals(netWarningMode) ? selectedTickDrawable : tickDrawable, null);
		netWarningLoginView.setCompoundDrawablesWithIntrinsicBounds(null, null, "3".equals(netWarningMode) ? selectedTickDrawable : tickDrawable, null);

		pushSwitch.setCheck(pushEnabled);
		continuePlaySwitch.setCheck(continuePlayEnabled);
		flowWarningSwitch.setCheck(flowWarningEnabled);
		// The switch is on when updateNoWarningEnabled is false.
		updateNoWarningSwitch.setCheck(!updateNoWarningEnabled);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 我的订阅
		case R.id.subscription_setting:
			startActivity(new Intent(this, SubscriptionActivity.class));
			break;

		// 邀请好友
		case R.id.invite_friends:
			// The report is queued before the SIM check, so it is recorded even when the invite
			// screen does not open.
			ActionReport action = new ActionReport(19, null);
			BaseApplication.getInstance().getActionReports().add(action);
			if(TextUtils.isEmpty(AppUtils.getSimInfo(this))){
				new ShareDialogHelper(this).showToast(getString(R.string.toast_no_sim), Toast.LENGTH_SHORT);
				return;
			}
			startActivity(new Intent(this, InviteFriendsActivity.class));
			break;

		// 下载目录
		case R.id.download_dir:
			startActivity(new Intent(this, DownloadDirSettingActivity.class));
			break;

		case R.id.clean_cache:
			// The task runs in the background, while the label is set to 0B at once without
			// waiting for its result.
			new ClearCacheTask(this).execute();
			Resources resources = getResources();

			String cache = resources.getString(R.string.clean_cache);
			setItemText(cleanCacheView, cache + "  ( 0B )", resources
					.getString(R.string.clean_cache_hint));
			break;
		// Only the ticks and the field change here; the choice reaches AppUtils when onPause runs.
		case R.id.video_quelity_normal:
			videoNormalView.setCompoundDrawablesWithIntrinsicBounds(null, null,selectedTickDrawable, null);
			videoHighView.setCompoundDrawablesWithIntrinsicBounds(null, null,tickDrawable, null);
			videoQuality = "1";
			break;
		case R.id.video_quelity_high:
			videoNormalView.setCompoundDrawablesWithIntrinsicBounds(null, null,tickDrawable, null);
			videoHighView.setCompoundDrawablesWithIntrinsicBounds(null, null,selectedTickDrawable, null);
			videoQuality = "2";
			break;
		case R.id.net_warning_first:
			netWarningFirstView.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedTickDrawable, null);
			netWarningNoneView.setCompoundDrawablesWithIntrinsicBounds(null,null, tickDrawable, null);
			netWarningLoginView.setCompoundDrawablesWithIntrinsicBounds(null, null,tickDrawable, null);
			netWarningMode = "1";
			break;
		case R.id.net_warning_none:
			netWarningFirstView.setCompoundDrawablesWithIntrinsicBounds(null,null, tickDrawable, null);
			netWarningNoneView.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedTickDrawable, null);
			netWarningLoginView.setCompoundDrawablesWithIntrinsicBounds(null,null, tickDrawable, null);
			netWarningMode="2";
			break;
		case R.id.net_warning_login:
			netWarningFirstView.setCompoundDrawablesWithIntrinsicBounds(null, null, tickDrawable, null);
			netWarningNoneView.setCompoundDrawablesWithIntrinsicBounds(null,null, tickDrawable, null);
			netWarningLoginView.setCompoundDrawablesWithIntrinsicBounds(null,null, selectedTickDrawable, null);
			netWarningMode="3";
			break;

			// 意见反馈
		case R.id.user_center_feedback:
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		// 帮助
		case R.id.user_center_help:
			// action is the local declared in the invite case. A switch shares one scope, and the
			// variable is assigned afresh here before use.
			action = new ActionReport(24, null);
			BaseApplication.getInstance().getActionReports().add(action);
			startActivity(new Intent(this, HelpActivity.class));
			break;
		// 版本更新
		case R.id.user_center_check_update:
			action = new ActionReport(22, null);
			BaseApplication.getInstance().getActionReports().add(action);
			checkForUpdate();
			break;
		// 关于
		case R.id.user_center_about_app:
			startActivity(new Intent(this, AboutActivity.class));
			break;

		case R.id.title_back_btn:
			// Leaving triggers onPause, which stores the choices.
			finish();
			break;

		}
	}
	
	private LinearLayout switchLine1;
	private LinearLayout switchLine2;
	private LinearLayout switchLine3;
	private LinearLayout switchLine4 = null;
	
	private void initViews() {
		// Shown in the cache label if getCache throws.
		String cache = "0B";
		
		new ClearCacheTask(this);
		try{
			cache = ClearCacheTask.getCache();
		}catch(Exception ex){
			ex.printStackTrace();
		}

		backButton = (TextView) findViewById(R.id.title_back_btn);
		titleView = (TextView) findViewById(R.id.ty_title_tv);
		titleView.setText(getResources()
				.getString(R.string.title_system_setting));
		subscriptionView = (TextView) findViewById(R.id.subscription_setting);// 我的订阅
		inviteFriendsView = (TextView) findViewById(R.id.invite_friends);// 邀请好友
		downloadDirView = (TextView) findViewById(R.id.download_dir);// 下载目录
		videoNormalView = (TextView) findViewById(R.id.video_quelity_normal);

		videoHighView = (TextView) findViewById(R.id.video_quelity_high);

		netWarningFirstView = (TextView) findViewById(R.id.net_warning_first);
		netWarningNoneView = (TextView) findViewById(R.id.net_warning_none);
		netWarningLoginView = (TextView) findViewById(R.id.net_warning_login);

		pushSwitch = (SlipButton) findViewById(R.id.btn_push_msg);
		continuePlaySwitch = (SlipButton) findViewById(R.id.btn_program_continue_play);
		flowWarningSwitch = (SlipButton) findViewById(R.id.btn_flow_warning);
		updateNoWarningSwitch = (SlipButton) findViewById(R.id.btn_seven_no_warning_update);
		feedbackView = (TextView) findViewById(R.id.user_center_feedback);// 意见反馈
		helpView = (TextView) findViewById(R.id.user_center_help);// 帮助
		checkUpdateView = (TextView) findViewById(R.id.user_center_check_update);// 版本更新
		aboutAppView = (TextView) findViewById(R.id.user_center_about_app);// 关于
		
		/** 当焦点在line1时，焦点会跳到push switch(pushSwitch),同理其他*/
		switchLine1 = (LinearLayout) findViewById(R.id.system_switch_line1);
		switchLine2 = (LinearLayout) findViewById(R.id.system_switch_line2);
		switchLine3 = (LinearLayout) findViewById(R.id.system_switch_line3);
		switchLine4 = (LinearLayout) findViewById(R.id.system_switch_line4);
		
		Resources resources = getResources();
		cleanCacheView = (TextView) findViewById(R.id.clean_cache);
		cleanCacheView.setText(getString(R.string.clean_cache));
		String cache1 = resources.getString(R.string.clean_cache);

		setItemText(cleanCacheView, cache1 + "  ( " + cache + " )", resources
				.getString(R.string.clean_cache_hint));

		setItemText(videoNormalView,
				resources.getString(R.string.video_h_quality), resources
						.getString(R.string.video_n_quality_hint));

		setItemText(videoHighView,
				resources.getString(R.string.video_s_quality), resources
						.getString(R.string.video_h_quality_hint));

		setItemText(netWarningFirstView, resources
				.getString(R.string.net_warning_first), resources
				.getString(R.string.net_warning_first_hint));

		setItemText(netWarningNoneView, resources
				.getString(R.string.net_warning_none), resources
				.getString(R.string.net_warning_none_hint));

		// This option has no subtitle line, unlike the other choice views.
		netWarningLoginView.setText(resources
				.getString(R.string.net_warning_login));

		subscriptionView.setOnClickListener(this);
		inviteFriendsView.setOnClickListener(this);
		downloadDirView.setOnClickListener(this);
		cleanCacheView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		videoNormalView.setOnClickListener(this);
		videoHighView.setOnClickListener(this);
		netWarningFirstView.setOnClickListener(this);
		netWarningNoneView.setOnClickListener(this);
		netWarningLoginView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		helpView.setOnClickListener(this);
		checkUpdateView.setOnClickListener(this);
		aboutAppView.setOnClickListener(this);

		// loadSettings reads these drawables, so they must be loaded before it runs.
		selectedTickDrawable = getResources().getDrawable(R.drawable.icon_tick_selected);
		tickDrawable = getResources().getDrawable(R.drawable.icon_tick);

		// pushSwitch shares the switchListener field, and each other switch gets its own listener
		// bound to this activity.
		pushSwitch.setOnToggleListener(switchListener);
		continuePlaySwitch.setOnToggleListener(new DataSwitchListener(this));
		flowWarningSwitch.setOnToggleListener(new ModeSwitchListener(this));
		updateNoWarningSwitch.setOnToggleListener(new MessageRemindSwitchListener(this));
	}

	/**
	 * Kept between calls so that checkForUpdate can see the last check and its download.
	 */
	public UpdateTask updateTask = null;

	private void checkForUpdate() {
		// updateTask is kept after execute, so a later call sees its download task. A new UpdateTask
		// starts when none exists or the last one finished without a download.
		if (updateTask == null || (updateTask.downloadTask == null
				&& updateTask.getStatus() == AsyncTask.Status.FINISHED)) {
			updateTask = new UpdateTask(this);
			updateTask.execute();
		} else if (updateTask.downloadTask != null) {
			if (updateTask.downloadTask.getStatus().compareTo(AsyncTask.Status.RUNNING) == 0) {
				ShareDialogHelper toast = new ShareDialogHelper(this);
				toast.showToast(getString(R.string.toast_downlaoding), Toast.LENGTH_SHORT);
				return;
			} else if (updateTask.downloadTask.getStatus()
					.compareTo(AsyncTask.Status.FINISHED) == 0) {
				updateTask.downNewClient(updateTask.downloadInfo.downloadUrl);
				return;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before loadSettings, which reads the views and drawables it sets.
		// onResume then calls loadSettings again as the screen starts.
		setContentView(R.layout.system_setting_layout);
		initViews();
		loadSettings();
	}

	@Override
	protected void onPause() {
		// Every field is persisted here, whenever the screen is left (for Help, About, Feedback or
		// for good), so onResume reads back what was chosen.
		super.onPause();
		Logger.debug(tag, "onPause()");
		Logger.debug(tag, "save state: \n download dir:" + downloadDir
				+ "\n video quality: " + videoQuality + "\n net warning: "
				+ netWarningMode + "\n is accept_push_msg: " + pushEnabled);

		AppUtils.saveDownloadDir(this, downloadDir);
		AppUtils.setVideoQuality(this, videoQuality);
		AppUtils.setNetWarningMode(this, netWarningMode);
		AppUtils.setPushEnabled(this, pushEnabled);
		AppUtils.setContinuePlayEnabled(this, continuePlayEnabled);
		AppUtils.setFlowWarningEnabled(this, flowWarningEnabled);
		// Seven days in milliseconds is 7*24*60*60*1000 = 604,800,000, which fits in an int before
		// it is added to the long clock. With the switch on and a clock of 1,000, this stores
		// 604,801,000; with the switch off, it stores 0.
		AppUtils.setUpdateNoWarningTime(this, updateNoWarningEnabled ? 0 : System
				.currentTimeMillis()
				+ (7 * 24 * 60 * 60 * 1000));
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadSettings();
		// The weather strip shows the city last picked (back from CityListActivity).
		((WeatherMini) findViewById(R.id.weather_mini)).refresh();
	}

}
