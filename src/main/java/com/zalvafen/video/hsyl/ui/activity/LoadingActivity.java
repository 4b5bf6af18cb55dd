/*
 * Splash screen that cycles through up to three loading images with a 3D flip while background
 * tasks log in and check for updates, then opens the main screen. onCreate builds the views and
 * starts a two-second Timer. FlipTimerTask posts messages to LoadingHandler, which calls flipView;
 * the animation chain through FlipAnimationListener and FlipRunnable swaps bgImage and advances
 * currentIndex. onResume checks the network and either shows a dialog or calls startTasks, and it
 * may instead forward widget and notification launches straight to MainActivity. LoginTask fills
 * resultBundle and sets loadFinished, and once the last image shows, message 21 runs enterMain.
 */
package com.zalvafen.video.hsyl.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.appwidget.AppWidget4x1Provider;
import com.zalvafen.video.hsyl.asynctasks.GetChannelsFromOMSTask;
import com.zalvafen.video.hsyl.asynctasks.GetFreeliveFromOMSTask;
import com.zalvafen.video.hsyl.asynctasks.GetInitDataTask;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.push.NotificationClickReporter;
import com.zalvafen.video.hsyl.reporter.ReporterLocalData;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.service.TYSXService;
import com.zalvafen.video.hsyl.view.FlipAnimation;
import com.zalvafen.video.hsyl.view.MyImageView;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.stats.StatsReporter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public class LoadingActivity extends BaseActivity{
	ApiRequestBuilder dataLoader;
	Context context;

	private LoginTask loginTask;
	private FrameLayout rootLayout;
	ImageView bgImage,customImage;

	private WeakReference<Drawable> bgDrawableRef;
	private ShareDialogHelper netDialog;
	String version="";
	private boolean fromNotification=false;
	public static String fakeUpgradeData = null;
	private int startMode = 1; //launch 模式 : 5 短信, 1 全部, 2 推送, 3 4x2 widget , 4 4x1 widget
	/**
	 * Position in drawables of the image on screen; initViews sets it to 0 and FlipRunnable
	 * increments it.
	 */
	int currentIndex;
	ArrayList<Drawable> drawables;
	/**
	 * LoginTask sets this on the main thread when login and the update check are done, and the
	 * timer reads it to decide when to leave.
	 */
	boolean loadFinished = false;
	/**
	 * Same values as the literal 20 and 21 that FlipTimerTask sends and LoadingHandler switches
	 * on.
	 */
	private final int flipMsgWhat = 20;
	private final int startMsgWhat = 21;
	/**
	 * Created while the activity is constructed on the main thread, so its messages run there even
	 * when they are sent from the Timer thread.
	 */
	Handler handler = new LoadingHandler(this);
	/**
	 * Starts empty and stays empty if message 21 arrives before LoginTask finishes, for example
	 * when customImageMissing skips the wait.
	 */
	Bundle resultBundle = new Bundle();
	/**
	 * Size of drawables, fixed after initViews; with n images the flips stop once currentIndex + 1
	 * reaches n.
	 */
	int drawableCount;
	private String vendorName = "";
	View loadingView;
	/**
	 * True when the file for the last listed loading image has not been downloaded; on a tick
	 * before the last image shows, the timer then sends 21 without waiting for loadFinished.
	 */
	boolean customImageMissing = false;
	/**
	 * Queries a launcher's favorites provider for rows whose iconPackage is this app's package. A
	 * null or blank authority, a null cursor or zero rows all give false, and the cursor is closed
	 * before the method returns.
	 */
	private boolean isShortcutInstalled(String authority) {
		if (authority != null && !TextUtils.isEmpty(authority)) {
			final Cursor c = getContentResolver().query(
					Uri.parse("content://" + authority + "/favorites?notify=true"),
					new String[] { "iconPackage" }, "iconPackage=?",
					new String[] { getPackageName() }, null);

			boolean found = c != null && c.getCount() > 0;
			if (c != null) {
				c.close();
			}
			if (found) {
				return true;
			}
		}

		return false;
	}
	/**
	 * Tries each authority in turn and stops at the first launcher that reports this app's
	 * shortcut; a null or empty list gives false.
	 */
	private boolean anyShortcutInstalled(List<String>authorities){
		if(authorities != null && !authorities.isEmpty()){
			for (int i = 0; i < authorities.size(); i++) {
				if (isShortcutInstalled(authorities.get(i))) {
					return true;
				}
			}
			return false;

		}else{
			return false;
		}
	}

	/**
	 * Starts the four loading tasks. Only the LoginTask is kept, so the back key can cancel it,
	 * and its completion sets loadFinished. onResume calls it directly or through the reminder
	 * dialog's left button, so each such resume starts a fresh set.
	 */
	final void startTasks() {
		Logger.verbose(tag, "taskExecute");
		new GetInitDataTask(context).execute();

		loginTask = new LoginTask(this);
		loginTask.execute("");

		new GetChannelsFromOMSTask(context).execute();
		new GetFreeliveFromOMSTask(context).execute();
	}

	private void addShortcut() {

		// The shortcut relaunches this splash activity as a launcher entry in its own task.
		Intent shortcutIntent =
				new Intent(Intent.ACTION_MAIN);
		shortcutIntent.setClass(context, LoadingActivity.class);

		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		// 设置快捷方式的名称、图标和重复属性
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式的名称
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));

		// 不允许重复创建
		intent.putExtra("duplicate", false);
		// 指定当前的Activity为快捷方式启动的对象
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		// 快捷方式的图标
		Parcelable icon = Intent.ShortcutIconResource.fromContext(context, R.drawable.icon);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		// 发送广播
		sendBroadcast(intent);

	}

	@Override
	public void initLogTag() {
		tag=LoadingActivity.class.getSimpleName();
	}

	/**
	 * Decodes an asset and scales it by screen width over 800: a 1080-pixel-wide screen gives
	 * 1.35, so a 400-pixel-wide asset becomes 540 wide. If decoding yields null, the width call
	 * throws and null is returned. If only the scaling throws, the unscaled bitmap is returned.
	 */
	private Bitmap loadScaledBitmap(final String fileName) {
		AssetManager assetManager = getResources().getAssets();
		InputStream bitmapIn = null;
		Bitmap bitmap = null;
		try {
			bitmapIn = assetManager.open(fileName);
			bitmap = BitmapFactory.decodeStream(bitmapIn);
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			float screenWidth = AppUtils.getScreenWidth(context);
			int standardWidth = 800;
			float scale = screenWidth / standardWidth;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
			        matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bitmapIn != null) {
				try {
					bitmapIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * Uses the single default loading_bg when default loading is configured or no URLs are stored.
	 * Otherwise it adds one image per pipe-separated URL, up to three. A downloaded file is loaded
	 * from its path, and a missing one falls back to loading_bg and hands the URL to a new
	 * MyImageView.
	 */
	private void initViews() {
		vendorName = AppUtils.readVendorName("vendor.properties", getApplicationContext());
		drawables = new ArrayList<Drawable>();
		loadingView =LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
		bgImage =(ImageView)loadingView.findViewById(R.id.loading_img_bg);
		customImage = (ImageView)loadingView.findViewById(R.id.load_img_custom);
		if(AppUtils.useDefaultLoading(context) || TextUtils.isEmpty(AppUtils.getLoadingImageUrls(this))){
			drawables.add(this.getResources().getDrawable(R.drawable.loading_bg));
		}else{
			String[] screens = AppUtils.getLoadingImageUrls(this).split("\\|");
			for(int i=0;i<(screens.length>3?3:screens.length);i++){
				DownloadInfo info =  new DownloadInfo(context,screens[i],true);
				if(new File(info.filePath).exists()){
					Drawable drawable = Drawable.createFromPath(info.filePath);
					drawables.add(drawable);
				}else{
					drawables.add(this.getResources().getDrawable(R.drawable.loading_bg));
					if(i==screens.length-1){
						customImageMissing = true;
					}
					MyImageView contentImage = new MyImageView(context);
					contentImage	.setImage(screens[i]);
				}
			}

		}
		rootLayout = new FrameLayout(this);
		rootLayout.setBackgroundColor(Color.BLACK);
		if(drawables ==null || drawables.size() ==0){
			bgImage.setImageDrawable(this.getResources().getDrawable(R.drawable.loading_bg));
		}else{
			// With a vendor name set, the first screen shows the default image whatever was
			// downloaded; flips still move on to drawables index 1 and after.
			if("".equals(vendorName)){
				bgImage.setImageDrawable(drawables.get(0));
			}else{
				bgImage.setImageDrawable(this.getResources().getDrawable(R.drawable.loading_bg));
			}
		}
		// The vendor overlay asset shows for any vendor other than the empty name and "TV189".
		if(!"".equals(vendorName) && !"TV189".equals(vendorName)){
			customImage.setImageBitmap(loadScaledBitmap("loading_custom.png"));
		}else{
			customImage.setVisibility(View.GONE);
		}
		rootLayout.addView(loadingView);

		currentIndex = 0;
		drawableCount = drawables.size();
		setContentView(rootLayout);
		// First tick after two seconds, then every two seconds; FlipTimerTask cancels itself once
		// it sends 21.
		new Timer().schedule(new FlipTimerTask(this), 2000, 2000);
	}

	/**
	 * Turns the view from start to end degrees about its center over 500 ms, accelerating; a
	 * 720x1280 view pivots at (360, 640). FlipAnimationListener starts the second half when this
	 * ends.
	 */
	public void flipView(float start, float end,View loadingView) {
		float centerX = loadingView.getWidth() / 2.0f;
		float centerY = loadingView.getHeight() / 2.0f;
		FlipAnimation rotation = new FlipAnimation(start, end, centerX, centerY, 200.0f, true);
		rotation.setDuration(500);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FlipAnimationListener(this, loadingView, centerX, centerY));
		loadingView.startAnimation(rotation);
	}



	/**
	 * Starts TYSXService and records start state 1 in every case. A notification or widget launch
	 * then only finishes; any other launch opens MainActivity with the login and update bundle as
	 * extras.
	 */
	public void enterMain(Bundle result) {
		context.startService(new Intent(context, TYSXService.class));
		AppUtils.setStartState(context,
				1);
		Logger.info(tag, "isFromNotification-->" + fromNotification);
		if (fromNotification) {
			finish();
		} else {
			Intent mainViewIntent = new Intent().setClass(this, MainActivity.class);
			mainViewIntent.putExtras(result);
			startActivity(mainViewIntent);
			finish();
		}
	}

	/**
	 * Offers network settings or offline viewing; OfflineDialogListener handles the choice.
	 */
	private void showNetErrorDialog(){
		ShareDialogHelper shareDialog = new ShareDialogHelper(this);
		shareDialog.showTwoButtonDialog(context.getString(R.string.dialog_net_remian),
										context.getString(R.string.dialog_net_error),
										context.getString(R.string.dialog_net_setting),
										context.getString(R.string.dialog_offline_watch),
										new OfflineDialogListener(this));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context=this;

		Intent intent = getIntent();
		// An SMS launch reports a click and sets launch mode 5.
		if(intent.getBooleanExtra("SMS", false)){
			NotificationClickReporter.reportClick();
			startMode = 5;
		}

		SharedPreferences settings = context.getSharedPreferences("SP_NAME_WINDOW", Context.MODE_PRIVATE);
		if (!settings.contains("SP_WINDOW_WIDTH") ||
		        !settings.contains("SP_WINDOW_HEIGHT") ||
		        !settings.contains("SP_WINDOW_DENSITY")) {
			// window size not cached yet
			AppUtils.getScreenHeight(this);
			AppUtils.getScreenWidth(this);
			AppUtils.getScreenDensity(this);
		}
		// initViews must run first, because it creates bgImage, drawables and loadingView, which
		// the timer it starts goes on to use.
		initViews();
		dataLoader = new ApiRequestBuilder(this);
		netDialog = new ShareDialogHelper(this);
		SharedPreferences sp_first = context.getSharedPreferences("IS_FIRST_LOGIN", Context.MODE_PRIVATE);

		List<String> authorities = new ArrayList<String>();
		authorities.add("com.android.launcher.settings");
		authorities.add("com.android.launcher2.settings");
		authorities.add("com.sec.android.app.launcher.settings");
		authorities.add("com.htc.launcher.settings");

		// A shortcut is requested only when none of these four launchers lists one for this
		// package and AppUtils allows it; a launcher outside the list always looks as if it has
		// none.
		if (!anyShortcutInstalled(authorities)) {
			if(AppUtils.shouldCreateShortcut(context)){
				addShortcut();
			}
		}

		// Queues the report broadcast for 30 seconds after each onCreate.
		scheduleReport("com.zalvafen.video.hsyl.tysx.notify.reportlog", 30);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Logger.verbose(tag, "onCreateOptionsMenu");
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bgDrawableRef != null){
			bgDrawableRef.clear();
			bgDrawableRef = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Cancelling the login keeps its onPostExecute from running, so loadFinished stays false;
		// finish closes the screen anyway.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (null != loginTask) {
				loginTask.cancel(true);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent mIntent = getIntent();
		// The launch source sets startMode for the stats call below, and it sets fromNotification,
		// which makes enterMain finish without opening MainActivity.
		if(mIntent.hasExtra("loginform")){
			if (mIntent.getStringExtra("loginform").equalsIgnoreCase("NotificationActivity")) {
				fromNotification=true;
				startMode = 2;
			}
			if (mIntent.getStringExtra("loginform").equalsIgnoreCase(AppWidget4x1Provider.FROM_TAG)) {
				fromNotification=true;
				startMode = 4;
			}
			if (mIntent.getStringExtra("loginform").equalsIgnoreCase("AppWidget4x2Provider")) {
				fromNotification=true;
				startMode = 3;
			}
		}
		boolean isNetAvailable = AppUtils.isNetworkAvailable(this);
		// Without a network the offline dialog appears and no tasks start, so the timer keeps
		// waiting at the last image unless customImageMissing lets it skip the wait.
		if(!isNetAvailable){
			showNetErrorDialog();
		}else{
			if(AppUtils.shouldShowNetRemind(context)){
				netDialog.showNetRemind(new ExitDialogListener(this));
			}else{
				startTasks();
			}
		}
		// Widget launches, and notification launches with a msg extra, skip the splash. With a
		// network they forward their payload to MainActivity under a detail action, finish, and
		// return before the stats call.
		if(mIntent.hasExtra("loginform")){
			String fromWhere = mIntent.getStringExtra("loginform");
			if(fromWhere.equals(AppWidget4x1Provider.FROM_TAG)){
				if(AppUtils.isNetworkAvailable(this)){
					Intent intent=new Intent(this, MainActivity.class);
					intent.setAction("ACTION_SHOW_DETAIL_FROM_WIDGET");
					intent.putExtra("intent_widget", (Parcelable) mIntent.getParcelableExtra("intent_widget"));
					startActivity(intent);
					finish();
				}else if(isNetAvailable){
					showNetErrorDialog();
				}
				return;
			}
			if(fromWhere.equals("AppWidget4x2Provider")){
				if(AppUtils.isNetworkAvailable(this)){
					Intent intent=new Intent(this, MainActivity.class);
					intent.setAction("ACTION_SHOW_DETAIL_FROM_WIDGET");
					intent.putExtra("intent_widget", (Parcelable) mIntent.getParcelableExtra("intent_widget"));
					startActivity(intent);
					finish();
				}else if(isNetAvailable){
					showNetErrorDialog();
				}

				return;
			}
			// A notification launch without a msg extra falls through to the normal splash and the
			// stats call.
			if(fromWhere.equals("NotificationActivity")){
				if(mIntent.hasExtra("msg")){
					if(AppUtils.isNetworkAvailable(this)){
						Intent intent=new Intent(this, MainActivity.class);
						intent.setAction("ACTION_SHOW_DETAIL_FROM_NOTIFICATION");
						intent.putExtra("msg", (Parcelable) getIntent().getParcelableExtra("msg"));
						startActivity(intent);
						finish();
					}else if(isNetAvailable){
						showNetErrorDialog();
					}
					return;
				}
			}

		}
		//统计相关代码
		try {
			// The label carries startMode: "lT:1" for a normal launch, "lT:5" for an SMS launch.
			StatsReporter.appStart(getApplicationContext(), "YOUR_STATS_APP_ID", "lT:"+startMode);
		} catch (Exception e) {
			Logger.error(tag, "TysxStats appStart Error !!!");
		}
		StatsReporter.setDebugMode(Logger.debugEnabled);
		StatsReporter.setServerUrl("https://api.video.example/v2");
	}

	@Override
	protected void onStart(){
		super.onStart();
	}

	/**
	 * Sets a one-shot, non-waking alarm that broadcasts action to ReporterLocalData delaySec
	 * seconds from now. The PendingIntent uses request code 0 and an equal intent, so a repeat
	 * call with the same action replaces the earlier alarm rather than adding one.
	 */
	public void scheduleReport(String action, int delaySec) {
		Intent i = new Intent(this, ReporterLocalData.class);
		i.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, i, 0);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, delaySec);
		AlarmManager am;
		am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
	}

}
