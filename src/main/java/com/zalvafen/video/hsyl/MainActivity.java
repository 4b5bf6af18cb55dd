package com.zalvafen.video.hsyl;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.AppWidgetBean;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.download.DownloadInfoWriter;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * Main screen. The bottom menu switches the tab screens, which run as embedded activities in the
 * content area. It also shows the update prompt from the splash result and the progress strip of
 * the update download, and opens what a widget or notification launch carries.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {

	public static final String TAG = MainActivity.class.getSimpleName();

	/** Radio button ids of the bottom menu, in tab order (see AppUtils.getTabActivityClass). */
	static final int[] MENU_IDS = { R.id.rbtn_menu_recommended, R.id.rbtn_menu_live,
			R.id.rbtn_menu_channel, R.id.rbtn_menu_interact, R.id.rbtn_menu_download,
			R.id.rbtn_menu_user };

	private static MainActivity instance;

	public static RadioGroup menuRadioGroup;
	/** The bottom menu bar, hidden while a tab screen is in edit mode. */
	public static View bottomBar;
	/** Gets the focus when the D-pad leaves the recommended tab downwards. */
	public static View bottomFocusView;
	public static View downloadingView;
	public static View downloadFinishedView;
	public static ProgressBar downloadProgressBar;
	public static TextView downloadPercentText;
	public static TextView downloadedSizeText;
	public static TextView totalSizeText;

	Context context;
	ShareDialogHelper dialogHelper;
	/** Set while the update download runs (MainHandler what 1 and 2). */
	boolean loading;
	/** The download strip. */
	View bannerView;
	public String currentTitle = "首页";

	private LocalActivityManager tabManager;
	private FrameLayout tabContainer;
	private MainHandler handler;
	private Bundle updateArgs = new Bundle();
	private DownloadInfoWriter updateDownload;

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void initLogTag() {
		tag = TAG;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		context = this;
		dialogHelper = new ShareDialogHelper(this);
		handler = new MainHandler(this);
		tabManager = new LocalActivityManager(this, true);
		tabManager.dispatchCreate(null);

		setContentView(R.layout.main_layout);
		tabContainer = (FrameLayout) findViewById(R.id.main_tab_content);
		bottomBar = findViewById(R.id.main_bottom_bar);
		menuRadioGroup = (RadioGroup) findViewById(R.id.main_menu_group);
		bottomFocusView = menuRadioGroup;
		bannerView = findViewById(R.id.main_download_strip);
		downloadingView = findViewById(R.id.main_downloading);
		downloadFinishedView = findViewById(R.id.main_download_finished);
		downloadProgressBar = (ProgressBar) findViewById(R.id.main_download_progress);
		downloadPercentText = (TextView) findViewById(R.id.main_download_percent);
		downloadedSizeText = (TextView) findViewById(R.id.main_downloaded_size);
		totalSizeText = (TextView) findViewById(R.id.main_download_total);
		bannerView.setOnClickListener(new MainNoopClickListener(this));
		downloadFinishedView.setOnClickListener(this);
		resetState();

		menuRadioGroup.setOnCheckedChangeListener(this);
		menuRadioGroup.check(R.id.rbtn_menu_recommended);

		Intent intent = getIntent();
		if (!openItem(intent) && intent.getExtras() != null && intent.getExtras().getInt("isupdate") > 0
				&& intent.getExtras().getString("path") != null && AppUtils.isUpdateNoWarningEnabled(this)) {
			updateArgs = intent.getExtras();
			showUpdateDialog();
		}
		// First run: the gallery guide, then once the overlay guide.
		if (AppUtils.needsLogin(this)) {
			startActivity(new Intent(this, GuideActivity.class));
		} else if (AppUtils.isShowGuide(this)) {
			startActivity(new Intent(this, TransParentGuideActivity.class));
		}
		handler.sendEmptyMessage(3);
	}

	/**
	 * singleTask: a widget or notification tap while the main screen runs comes here instead of
	 * onCreate, and opens its item the same way.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		openItem(intent);
	}

	/** Opens the programme of a widget tap or the message of a notification tap; false for other intents. */
	private boolean openItem(Intent intent) {
		if ("ACTION_SHOW_DETAIL_FROM_WIDGET".equals(intent.getAction())) {
			// the extras of the home's programme items (RecommendViewUtil); the detail's auth asks
			// for login where the product needs it (the splash's free-product list may not be in yet)
			AppWidgetBean bean = intent.getParcelableExtra("intent_widget");
			Intent detail = new Intent(this, VideoDetailNewActivity.class);
			detail.putExtra("intent_widget", bean);
			detail.putExtra("contentId", bean.getContentId());
			detail.putExtra("productId", bean.getProductId());
			detail.putExtra("clickParam", bean.getClickParam());
			detail.putExtra("auth_action", "play_video");
			startActivity(detail);
			return true;
		}
		if ("ACTION_SHOW_DETAIL_FROM_NOTIFICATION".equals(intent.getAction())) {
			Intent message = new Intent(this, NotificationActivity.class);
			message.putExtra("obj", (Parcelable) intent.getParcelableExtra("msg"));
			startActivity(message);
			return true;
		}
		return false;
	}

	/**
	 * Offers the new version: close or download (with the week's reminder box) while the update
	 * file isn't downloaded, install once it is.
	 */
	void showUpdateDialog() {
		Bundle args = new Bundle();
		args.putString("path", updateArgs.getString("path"));
		DownloadInfo info = DownloadDao.getDownloadByContentId(context,
				new DownloadInfo(context, args.getString("path")).contentId);
		if (info == null || info.status != 3) {
			dialogHelper.showUpdateDialog(updateArgs.getString("version"), updateArgs.getInt("isupdate") != 2,
					updateArgs.getString("description"), new MainDialogListener(this, args));
			return;
		}
		dialogHelper.showInstallUpdateDialog(updateArgs.getString("version"),
				updateArgs.getInt("isupdate") != 2, updateArgs.getString("description"),
				new MainDialogListener(this, args), true);
	}

	/**
	 * Downloads the update file at path, reporting to the download strip.
	 */
	static void openDownloadPath(MainActivity activity, String path) {
		Logger.info(TAG, "openDownloadPath " + path);
		DownloadInfo info = new DownloadInfo(activity.context, path);
		// the strip shows this download (a status-bar download elsewhere set mode 2)
		AppConfig.downloadMode = 1;
		activity.updateDownload = new DownloadInfoWriter(activity.context, info,
				new DownloadStatusListener(activity));
		activity.updateDownload.execute();
		activity.handler.sendEmptyMessage(1);
	}

	/**
	 * Shows the download strip for the running update download.
	 */
	void updateState() {
		bannerView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
		downloadingView.setVisibility(View.VISIBLE);
		downloadFinishedView.setVisibility(View.GONE);
	}

	/**
	 * Puts the download strip back to its start values.
	 */
	void resetState() {
		downloadProgressBar.setProgress(0);
		downloadPercentText.setText("");
		downloadedSizeText.setText("");
		totalSizeText.setText("/--MB");
	}

	/**
	 * A tap on the finished strip hides it and offers the install.
	 */
	@Override
	public void onClick(View v) {
		handler.sendEmptyMessage(2);
		showUpdateDialog();
	}

	/**
	 * Selects the bottom menu button with this id, which shows its tab screen.
	 */
	public void selectMenu(int menuId) {
		menuRadioGroup.check(menuId);
	}

	/**
	 * Selects the tab at this index of the bottom menu.
	 */
	public void selectTab(int index) {
		selectMenu(MENU_IDS[index]);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < MENU_IDS.length; i++) {
			if (MENU_IDS[i] == checkedId) {
				Class<?> tab = AppUtils.getTabActivityClass(i);
				Window window = tabManager.startActivity(tab.getSimpleName(), new Intent(this, tab));
				View tabView = window.getDecorView();
				tabContainer.removeAllViews();
				tabContainer.addView(tabView, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				tabView.requestFocus();
				return;
			}
		}
	}

	/**
	 * The base options menu with search added: the way in to SearchActivity.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, R.id.menu_item_search, 0, R.string.search_key).setIcon(android.R.drawable.ic_menu_search);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		if (item.getItemId() == R.id.menu_item_search) {
			startActivity(new Intent(this, SearchActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Tab screens stay while the app runs: leaving goes through the exit dialog.
	 */
	@Override
	public void finishFromChild(android.app.Activity child) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		tabManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		tabManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onStop() {
		super.onStop();
		tabManager.dispatchStop();
	}

	@Override
	protected void onDestroy() {
		tabManager.dispatchDestroy(isFinishing());
		if (updateDownload != null) {
			updateDownload.cancel(true);
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
