/*
 * Hosts the search screen, which swaps two fragments inside R.id.ll_search_content.
 * SearchOriginalFragment shows history and hot words, and SearchResultFragment_new shows results;
 * searchMode is true while the first is showing. performSearch reads the input and either opens
 * one of three screens for fixed keywords, or saves history and passes a paging bundle to
 * showResults. The back button and the back key go from results to the original view, and from the
 * original view they leave the screen. Voice search starts a recogniser with request code 189, and
 * its best match reaches messageHandler as message 2. Categories load on a background thread and
 * end up in categories via initCategories. The static fields appContext, voiceActive and
 * exitBlocked are shared with the helper classes that receive this activity.
 */
package com.zalvafen.video.hsyl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.CategoryItemEntity;
import com.zalvafen.video.hsyl.beans.CategoryItemInfo;
import com.zalvafen.video.hsyl.db.HistoryTable;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.CategoryComparator;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;
import java.util.Collections;


/**
 * 热门搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	// btn_search_left 分类按钮
	private Button backButton;
	/**
	 * Hidden in initViews and made visible only once initCategories has built the list.
	 */
	TextView categoryLabel; // 顶部开关切换
	private Button searchButton;
	ImageView voiceButton;
	public EditText searchInput; // input from user
	ShareDialogHelper dialog;

	/**
	 * Built by initCategories: entries from entity, or the built-in list, sorted, with a 全部 entry
	 * whose id is null at the front.
	 */
	ArrayList<CategoryItemInfo> categories = new ArrayList<CategoryItemInfo>();
	/**
	 * Read by initCategories; when null, or when it adds nothing, the built-in category list is
	 * used.
	 */
	CategoryItemEntity entity;

	private SearchOriginalFragment originalFragment;
	private SearchResultFragment_new resultFragment;

	// true是original layout, false是result layout
	public boolean searchMode = false;

	/**
	 * 获取全局context
	 */
	public static Context appContext;

	public boolean dirty = false;
	// 请求参数productid
	public String productId = "0";

	// 搜索输入框的文字监听
	TextWatcher searchWatcher = new SearchTextWatcher(this);
	// 上次开始搜索时间的记录
	private long lastSearchTime = -1;

	/**
	 * 初始化UI控件
	 */
	private void initViews() {

		backButton = (Button) findViewById(R.id.btn_search_back);
		categoryLabel = (TextView) findViewById(R.id.btn_search_left);
		categoryLabel.setVisibility(View.GONE);
		searchButton = (Button) findViewById(R.id.btn_search);
		voiceButton = (ImageView) findViewById(R.id.btn_search_voice);
		searchInput = (EditText) findViewById(R.id.et_search_input);
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
		// Right padding is one tenth of the screen width, e.g. 108 px on a 1080 px screen.
		// appContext is set in onCreate before initViews, so it is not null here.
		searchInput.setPadding(0, 0, AppUtils.getScreenWidth(appContext) / 10, 0);

		backButton.setOnClickListener(this);
		categoryLabel.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		searchInput.addTextChangedListener(searchWatcher);
	}

	public String keyword;

	/**
	 * 用户输入字符串搜索
	 */
	private void performSearch() {
		// The keyword is not trimmed, so only zero-length input shows the prompt. Of the three
		// fixed keywords, only TYSXBACKDOOR is trimmed and compared without case; the other two
		// must match exactly.
		keyword = searchInput.getText().toString();
		if (TextUtils.isEmpty(keyword)) {
			// 提示用户输入搜索关键词
			new ShareDialogHelper(appContext).showConfirmDialogWithCancel(null,
					getString(R.string.plz_input_search_key),
					appContext.getString(R.string.ok), null, true);
		} else {
			if ("TYSXDEBUG".equals(keyword)) {
				startActivity(new Intent(SearchActivity.this,
						DebugInfoActivity.class));
			} else if ("TYSXBACKDOOR".equalsIgnoreCase(keyword.trim())) {
				startActivity(new Intent(SearchActivity.this,
						BackdoorActivity.class));
			} else if ("TYSXCHECK".equals(keyword)) {
				startActivity(new Intent(SearchActivity.this,
						CheckInfoActivity.class));
			} else {
				// History is saved before results are shown, so the entry appears when the
				// original fragment reloads history on its return.
				HistoryTable.saveHistory(appContext, keyword);
				Bundle parameters = new Bundle();
				// Always asks for the first page of 20 results.
				parameters.putInt("pno", 1);
				parameters.putInt("psize", 20);
				parameters.putString("keyword", keyword);
				// productId starts as "0", so it is sent unless something sets it to empty or
				// null.
				if (!TextUtils.isEmpty(productId)) {
					parameters.putString("productid", productId);
				}
				showResults(parameters);
			}
		}
	}

	final void loadCategories() {
		// SearchMenuLoader gets this activity and runs off the main thread.
		new Thread(new SearchMenuLoader(this)).start();
	}

	final void initCategories() {
		// Loaded entries are appended to whatever categories already holds.
		if (entity != null) {
			categories.addAll(entity.getData());
		}

		if (categories.size() <= 0) {
			categories.add(new CategoryItemInfo("全部", "0"));
			categories.add(new CategoryItemInfo("怀旧经典", "53"));
			categories.add(new CategoryItemInfo("预告", "54"));
			categories.add(new CategoryItemInfo("幕后花絮", "55"));
			categories.add(new CategoryItemInfo("其他", "67"));
			categories.add(new CategoryItemInfo("天翼搜狐院线", "185"));
			categories.add(new CategoryItemInfo("动作", "3"));
			categories.add(new CategoryItemInfo("喜剧", "12"));
			categories.add(new CategoryItemInfo("爱情", "11"));
			categories.add(new CategoryItemInfo("恐怖", "36"));
			categories.add(new CategoryItemInfo("伦理", "49"));
			categories.add(new CategoryItemInfo("惊悚", "50"));
			categories.add(new CategoryItemInfo("战争", "51"));
			categories.add(new CategoryItemInfo("剧情", "43"));
			categories.add(new CategoryItemInfo("悬疑", "37"));
			categories.add(new CategoryItemInfo("奇幻", "38"));
			categories.add(new CategoryItemInfo("科幻", "42"));
			categories.add(new CategoryItemInfo("灾难", "57"));
			categories.add(new CategoryItemInfo("动画", "40"));
			categories.add(new CategoryItemInfo("歌舞", "39"));
			categories.add(new CategoryItemInfo("武侠", "52"));
			categories.add(new CategoryItemInfo("纪录片", "41"));
			categories.add(new CategoryItemInfo("冒险", "73"));
		}

		// 先排序，然后在最前面加一个“全部”，id为null
		Collections.sort(categories, new CategoryComparator());
		// After sorting, the list is copied aside, cleared, given a 全部 entry with a null id, then
		// refilled. In the built-in case the list then holds two 全部 entries: the null-id one at
		// the head and the "0" one wherever the comparator places it.
		ArrayList<CategoryItemInfo> data = new ArrayList<CategoryItemInfo>();
		data.addAll(categories);
		categories.clear();
		categories.add(new CategoryItemInfo("全部", null));
		categories.addAll(data);
		data.clear();
		// The menu has its categories: the label that opens it shows.
		categoryLabel.setVisibility(View.VISIBLE);
	}

	/** 语音识别 */
	private void startVoiceRecognition() {
		try {
			// Asks the recogniser for up to 6 free-form matches; request code 189 is matched in
			// onActivityResult.
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
					RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 6);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
					getString(R.string.speech_start));
			startActivityForResult(intent, 189);
			// Back stays on this screen until the recogniser answers.
			exitBlocked = true;
		} catch (ActivityNotFoundException e) {
			// Thrown when no installed app handles speech recognition; the confirm button's action
			// belongs to SearchVoiceMarketListener.
			new ShareDialogHelper(appContext).showTwoButtonDialogCancelable(
					getString(R.string.speech_recognition),
					getString(R.string.speech_unavailable),
					getString(R.string.ok), getString(R.string.cancel),
					new SearchVoiceMarketListener(this), true);
		}
	}

	final void showArrowUp() {
		Drawable drawable = getResources().getDrawable(
				R.drawable.icon_triangle_up);
		// setCompoundDrawables draws using the drawable's bounds, so without setBounds the arrow
		// would have zero size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		categoryLabel.setCompoundDrawables(null, null, drawable, null);
	}

	final void showArrowDown() {
		Drawable drawable = getResources().getDrawable(
				R.drawable.icon_triangle_down);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		categoryLabel.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * Ignores a tap within 500 ms of the last allowed one. With a tap at t=1000 recorded, a tap at
	 * 1400 is refused (400 ≤ 500) and leaves the time at 1000, and a tap at 1600 passes. The value
	 * -1 means no tap has been recorded yet.
	 */
	private boolean isClickAllowed() {
		boolean result = true;
		if (lastSearchTime != -1
				&& System.currentTimeMillis() - lastSearchTime <= 500) {
			result = false;
		} else {
			lastSearchTime = System.currentTimeMillis();
			result = true;
		}
		return result;
	}

	private void removeFragments() {
		// Takes both fragments off before the activity finishes; a null fragment is skipped.
		FragmentTransaction transaction = this.getSupportFragmentManager()
				.beginTransaction();
		if (originalFragment != null) {
			transaction.remove(originalFragment);
		}
		if (resultFragment != null) {
			transaction.remove(resultFragment);
		}

		transaction.commit();
	}

	/**
	 * from notification 标志位
	 */

	Boolean fromNotification = false;
	/**
	 * 语音是否有效标志位
	 */
	public static boolean voiceActive = false;

	/**
	 * 为true时返回键不退出界面
	 */
	public static boolean exitBlocked = false;

	/**
	 * 初始化消息处理
	 */

	Handler messageHandler;

	private void initHandler() {
		// SearchHandler gets this activity, so its messages can update the views here.
		messageHandler = new SearchHandler(this);
	}

	@Override
	public void initLogTag() {
		tag = SearchActivity.class.getSimpleName();
	}

	/*
	 * 显示搜索结果
	 */
	public void showResults(Bundle data) {
		// Result view: searchMode false makes back return to the original view instead of leaving.
		searchMode = false;
		FragmentTransaction transaction = this.getSupportFragmentManager()
				.beginTransaction();
		if (originalFragment != null) {
			// The original fragment is hidden rather than removed, so showOriginalFragment can
			// show the same instance again.
			transaction.hide(originalFragment);
		}
		if (resultFragment != null) {
			transaction.remove(resultFragment);// 新的搜索结果替换以前的结果
		}
		// Each search makes a new result fragment holding the request bundle, replacing the one
		// removed above.
		resultFragment = new SearchResultFragment_new();
		resultFragment.storeArguments(data);
		transaction
				.add(R.id.ll_search_content, resultFragment, "SearchResult");
		transaction
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.setTransitionStyle(R.style.Animations_PopDownMenu);
		// commitAllowingStateLoss avoids the exception a plain commit throws once the activity's
		// state has been saved.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 显示原始的SearchActivity的UI
	 */
	public void showOriginalFragment() {
		searchMode = true;
		FragmentTransaction transaction = this.getSupportFragmentManager()
				.beginTransaction();
		if (resultFragment != null) {
			transaction.remove(resultFragment);
		}
		if (originalFragment != null) {
			// History is reloaded on each return, since a search made meanwhile has saved a new
			// entry.
			originalFragment.loadHistory();
			transaction.show(originalFragment);
		} else {
			originalFragment = new SearchOriginalFragment();
			// The fragment gets the activity's EditText so its adapters can write a picked word
			// into it; this happens before it is added and creates its views.
			originalFragment.setSearchInput(searchInput);
			transaction.add(R.id.ll_search_content, originalFragment,
					"searchOriginal");
		}
		transaction
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.setTransitionStyle(R.style.Animations_PopDownMenu);
		transaction.commitAllowingStateLoss();
	}

	protected void requestSearchFocus() {
		// Makes sure the input can take focus before asking for it.
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
	}

	/**
	 * A search that failed or was cancelled may be tried again at once.
	 */
	public void onSearchReset() {
		lastSearchTime = -1;
		exitBlocked = false;
	}

	/**
	 * 语音搜索结果回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any answer to the recogniser request ends the back-key block, whatever the result code.
		if (requestCode == 189) {
			exitBlocked = false;
		}
		// 获得语音结果list
		if (requestCode == 189 && resultCode == RESULT_OK) {
			// With RESULT_OK the recogniser's data intent is used directly, and matches is read
			// without a null check.
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			voiceButton.setImageResource(R.drawable.mic_icon_up);
			Logger.debug(tag, "matches.size() = " + matches.size());
			voiceButton.setImageResource(R.drawable.mic_icon_up);

			// 更新UI
			if (matches.size() > 0) {
				// Only the first match is passed on, as message 2 to messageHandler, which shows
				// it.
				Message msg = new Message();
				msg.what = 2;
				msg.obj = matches.get(0);
				// 显示语音结果
				messageHandler.sendMessage(msg);
			}
		} else if (requestCode == 189 && resultCode == RESULT_CANCELED) {
			voiceButton.setImageResource(R.drawable.mic_icon_up);
		} else if (requestCode == 189 && resultCode == RESULT_CANCELED) {
			voiceButton.setImageResource(R.drawable.mic_icon_up);
		}
	}

	/**
	 * 侦听屏幕点击事件： backButton - 退出搜索movie界面 categoryLabel - 弹出分类菜单
	 * searchButton - 点击触发搜索 voiceButton - 监听语音图标的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search_back:
			AppUtils.hideSoftInput(v);
			if (searchMode) {

				// While exitBlocked is set, the back button does nothing in the original view.
				if (!exitBlocked) {
					removeFragments();
					finish();
				}

			} else {
				// reset input first
				searchInput.setText("");
				// 切换fragment
				showOriginalFragment();
			}
			break;
		case R.id.btn_search_left:// 顶部元素开关：点击展开
			// The popup is anchored to the category label; SearchPopupDismissListener runs when it
			// closes.
			SubMenuPopupWindow popupWindow = new SubMenuPopupWindow(this,
					categoryLabel);
			popupWindow.setOnDismissListener(new SearchPopupDismissListener(this));
			popupWindow.showAsDropDown(0, 5);
			break;

		case R.id.btn_search:
			// Keeps a quick double tap from starting two searches.
			if (isClickAllowed()) {
				performSearch();
			}
			break;

		case R.id.btn_search_voice:
			// With voiceActive false, a tap starts recognition. With it true, a tap searches the
			// current input, clears it and resets the mic state.
			if (!voiceActive) {
				// 更新语音按钮的背景
				voiceButton.setImageResource(R.drawable.mic_icon_down);
				// 启动语音识别功能
				startVoiceRecognition();
				requestSearchFocus();
			} else {
				// 搜索语音得到的内容
				performSearch();
				searchMode = false;
				// 清空语音得到的文字内容
				searchInput.setText("");
				// 切换语音
				voiceActive = false;
				voiceButton.setImageResource(R.drawable.btn_mic_bg);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.info(tag, "--> onCreate");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		// Must be set before initViews, which uses appContext to measure the screen.
		appContext = this;
		initViews();// 初始化控件

		Intent intent = getIntent();
		Bundle params = intent.getExtras();
		// Opened from a notification, back in the original view finishes directly in onKeyDown.
		if (params != null && params.containsKey("ACTION_NOTIFICATION")) {
			fromNotification = params.getBoolean("ACTION_NOTIFICATION");
		}
		initHandler();
		// Message 0 is sent once the handler exists, since initHandler creates it just above.
		messageHandler.sendEmptyMessage(0);

		// The screen always opens on the original fragment, so searchMode starts true.
		showOriginalFragment();
		dialog = new ShareDialogHelper(appContext);
	}

	@Override
	protected void onResume() {
		Logger.info(tag, "--> onResume");
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		if (dialog != null) {
			// Closes any dialog this helper still shows before the activity is destroyed.
			dialog.dismissIfShowing();
			dialog = null;
		}
		super.onDestroy();
	}

	/**
	 * 返回键在结果界面时回到原始界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// From results, back removes the result fragment, shows the original and returns true so
		// the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && !searchMode) {
			// 获取当前的Fragment事务

			FragmentTransaction transaction = this.getSupportFragmentManager()
					.beginTransaction();
			if (resultFragment != null) {
				// 删除当前搜索界面的结果
				transaction.remove(resultFragment);
				transaction.commit();
			}
			showOriginalFragment();
		} else {
			// In the original view, back from a notification removes both fragments and finishes.
			// Any other key, or back otherwise, goes to the default handling.
			if (fromNotification && keyCode == KeyEvent.KEYCODE_BACK) {
				removeFragments();
				finish();
			} else {
				return super.onKeyDown(keyCode, event);
			}

		}
		return true;
	}
}
