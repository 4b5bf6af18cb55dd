package com.zalvafen.video.hsyl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.zalvafen.video.hsyl.asynctasks.ClearCacheTask;
import com.zalvafen.video.hsyl.download.DownloadHelper;
import com.zalvafen.video.hsyl.broadcast.CloseAppReceiver;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.debug.DebugReportManager;
import com.zalvafen.video.hsyl.reporter.LogFileStore;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.hsyl.log.ActionLogger;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.ExecutorHolder;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.log.StatLogger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.stats.StatsReporter;

import java.util.Date;

/**
 * Base for the app's activities. Each instance registers a close-app receiver, reports page start
 * and end, and records itself as the current activity on resume. When the measured text height
 * differs from the recorded default, it relaunches the app. Subclasses set tag in initLogTag.
 */
public abstract class BaseActivity extends FragmentActivity {

	private BroadcastReceiver networkReceiver = new BaseNetworkReceiver(this);

	private CloseAppReceiver closeAppReceiver;
	public String tag = BaseActivity.class.getSimpleName();
	protected String pageLabel = "";
	/**
	 * Set to the last resumed activity in onResume; it is never cleared on destroy.
	 */
	static BaseActivity currentActivity;
	ShareDialogHelper loadingDialog = null;
	private static long lastResumeTime;

	public static BaseActivity getCurrentActivity() {
		return currentActivity;
	}

	protected abstract void initLogTag();

	public void onResumed() {
	}

	public void handleResult(Object result, int action) {
	}

	protected void showExitDialog() {
		ShareDialogHelper exitDialog = new ShareDialogHelper(this);
		exitDialog.showExitDialog(new BaseDialogListener(this));
	}

	protected void showLogoutDialog() {
		ShareDialogHelper exitDialog = new ShareDialogHelper(this);
		exitDialog.showExitDialog(new BaseOfflineDialogListener(this));
	}

	/**
	 * The final broadcast uses the package-prefixed action that every BaseActivity registers for
	 * in onCreate, so all live instances receive it.
	 */
	protected void exitApp() {
		DownloadHelper.startService(this);
		AppUtils.inSession = false;
		AppUtils.sessionReady = false;
		AppConfig.appActive = false;
		LogFileStore
				.getInstance()
				.writeFile(this, "exception.log",
						DebugReportManager.getInstance().dump());
		Intent intent = new Intent();
		intent.setAction("com.zalvafen.video.hsyl.exitapp");
		sendBroadcast(intent);
		StatLogger.onExit(tag);
		String uid = AppUtils.getUserId(this);
		StatsReporter.onAppExit("uId:" + (TextUtils.isEmpty(uid) ? "null" : uid));
		this.sendBroadcast(new Intent(this.getPackageName().toString() + "." + CloseAppReceiver.closeAction));
	}

	/**
	 * Height from the top of the font metrics to the descent, at text size 10. onCreate compares
	 * this value with the recorded default.
	 */
	protected float measureTextHeight() {
		Paint textPaint = new Paint();
		textPaint.setTextSize(10f);
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		float h = metrics.descent - metrics.top;
		return h;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionLogger.getInstance().addActivity(this);
		closeAppReceiver = new CloseAppReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(this.getPackageName().toString() + "." + CloseAppReceiver.closeAction);
		registerReceiver(closeAppReceiver, filter);
		// 第一次打开应用时用以记录默认字高
		if (this instanceof LoadingActivity) {
			AppConfig.defaultTextHeight = measureTextHeight();
		}
		
		// 判断字号变化，清栈重新进首页
		if (measureTextHeight() != AppConfig.defaultTextHeight) {
			Intent i = this.getBaseContext().getPackageManager()
					.getLaunchIntentForPackage(this.getPackageName());
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			if(ActionLogger.getActivityStack() != null && ActionLogger.getActivityStack().size() > 0){
				while (!ActionLogger.getActivityStack().isEmpty()) {
					Activity activity = ActionLogger.getActivityStack().pop();
					activity.finish();
				}
				ActionLogger.getActivityStack().clear();
			}
			this.finish();
		} else {
			loadingDialog = new ShareDialogHelper(this);
			initLogTag();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Logger.info(tag, "onCreateOptionsMenu");
		getMenuInflater().inflate(R.menu.base_menu, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.info(tag, "onDestroy");
		// Cancels work registered under this activity's toString() key.
		ExecutorHolder.getInstance().cancel(this.toString());
		ActionLogger.getInstance().removeActivity(this);
		if (this.closeAppReceiver != null) {
			unregisterReceiver(closeAppReceiver);
		}
		networkReceiver = null;
		closeAppReceiver = null;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// On these screens, back on the recommended tab shows the exit dialog and still passes
			// the key on. On any other tab it switches to recommended and consumes the key.
			if (this.getClass().equals(RecommendedActivity.class)
					|| this.getClass().equals(UserCenterNewActivity.class)) {
				if (MainActivity.menuRadioGroup.getCheckedRadioButtonId() == R.id.rbtn_menu_recommended) {
					showExitDialog();
					return super.onKeyDown(keyCode, event);
				} else {
					MainActivity.getInstance().selectMenu(R.id.rbtn_menu_recommended);
					return true;
				}
			} else if (this.getClass().equals(ChannelNewActivity.class)
					|| this.getClass().equals((Class)(AppUtils.getTabActivityClass(1)))  
					|| this.getClass().equals(UserCenterNewActivity.class)
					|| this.getClass().equals(DownloadActivity.class)) {
				// For these tab screens, back always returns to the recommended tab instead of
				// leaving.
				MainActivity.getInstance().selectMenu(R.id.rbtn_menu_recommended);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.menu_item_exit:
			StatsReporter.onEvent(10510, "");
			showExitDialog();
			break;
		case R.id.menu_item_clear:
			StatsReporter.onEvent(10509, "");
			ClearCacheTask task = new ClearCacheTask(this);
			task.execute();
			break;
		case R.id.menu_item_about:
			StatsReporter.onEvent(10508, "");
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			break;
		default:
			// Unhandled items return the superclass result; handled ones return true.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try{
			// Wrapped because unregistering a receiver that is not registered throws
			// IllegalArgumentException.
			unregisterReceiver(networkReceiver);
		}catch(Exception e){
			e.printStackTrace();
		}
		StatLogger.onPause(tag);
		StatsReporter.onPageEnd(tag, TextUtils.isEmpty(pageLabel) ? "" : "pL:" + pageLabel);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.info(tag, "onResume");
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
		StatLogger.onResume(tag);
		StatsReporter.onPageStart(tag, TextUtils.isEmpty(pageLabel) ? "" : "pL:" + pageLabel);
		currentActivity = this;
		Date date = new Date();
		lastResumeTime = date.getTime();
		onResumed();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.info(tag, "onStop");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
