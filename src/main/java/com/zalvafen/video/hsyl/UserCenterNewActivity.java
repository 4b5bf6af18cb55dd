package com.zalvafen.video.hsyl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.adapter.CollectionWatchAdapter;
import com.zalvafen.video.hsyl.adapter.OrderByMonthAdapter2;
import com.zalvafen.video.hsyl.adapter.RecentlyWatchEditAdapter;
import com.zalvafen.video.hsyl.beans.FavoriteEntity.FavoriteInfo.FavoriteBean;
import com.zalvafen.video.hsyl.beans.HistoryEntity.HistoryBean;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.beans.OrderEntity.OrderBean;
import com.zalvafen.video.hsyl.db.LiveChannelTable;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.view.TabPageIndicator;
import com.zalvafen.video.hsyl.view.adp.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * User centre tab of the main screen. The header shows the head image and nickname and leads to
 * the account screens, live reminders and settings. Three pages follow: play history (page 0,
 * with an edit mode to delete entries), subscriptions (page 1, unsubscribe and resubscribe in the
 * rows) and favourites (page 2, on-demand then live, with an edit mode). The Load*Task classes
 * fill the lists; when the user is not logged in the login prompt is shown instead.
 */
public class UserCenterNewActivity extends BaseActivity implements View.OnClickListener {

	/** This screen; the load and delete tasks use it as their context. */
	static Context context;

	/** Nickname line of the header (LoadNicknameTask). */
	TextView nicknameText;

	/** Page 0: play history. historyBeans is the same list as historyList. */
	List<HistoryBean> historyList = new ArrayList<HistoryBean>();
	List<HistoryBean> historyBeans = historyList;
	RecentlyWatchEditAdapter historyAdapter;
	ListView historyListView;
	View loadingView;
	View historyEmptyView;

	/** Page 1: subscriptions. */
	List<OrderBean> orderList = new ArrayList<OrderBean>();
	OrderByMonthAdapter2 orderAdapter;

	/** Page 2: on-demand favourites (type "1"), live favourites (type "3") and both as shown. */
	List<FavoriteBean> favoriteList = new ArrayList<FavoriteBean>();
	List<FavoriteBean> liveFavoriteList = new ArrayList<FavoriteBean>();
	List<FavoriteBean> favouriteBeans = new ArrayList<FavoriteBean>();
	CollectionWatchAdapter favoriteAdapter;
	View favoriteLoadingView;
	View favoriteEmptyView;

	/** Programmes now on air for the live favourites (LoadLiveScheduleTask). */
	ArrayList<LiveScheduleInfo> liveSchedules = new ArrayList<LiveScheduleInfo>();

	/** The adapter of each page, for the page change listener. */
	BaseAdapter page0Adapter;
	BaseAdapter page1Adapter;
	BaseAdapter page2Adapter;

	/**
	 * Per editable page: the header row with the edit button (shown while the list has items) and
	 * the delete bar that replaces the main bottom bar in edit mode.
	 */
	View page0ContentView;
	View page0EditView;
	View page2ContentView;
	View page2EditView;
	boolean page0EditMode = false;
	boolean page2EditMode = false;

	/**
	 * Set when the shown lists no longer match the server (the user logged in, or live favourites
	 * were deleted); refresh(true) then loads everything again.
	 */
	boolean pendingRefresh = false;

	private ImageView headImage;
	private TextView page0EditButton;
	private TextView page2EditButton;
	private int currentPage = 0;
	private BroadcastReceiver userReceiver;

	@Override
	protected void initLogTag() {
		tag = UserCenterNewActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.user_center_new_layout);

		headImage = (ImageView) findViewById(R.id.img_user_head);
		nicknameText = (TextView) findViewById(R.id.tv_userName);
		headImage.setOnClickListener(this);
		nicknameText.setOnClickListener(this);
		findViewById(R.id.user_center_remind).setOnClickListener(this);
		findViewById(R.id.user_center_password).setOnClickListener(this);
		findViewById(R.id.user_center_setting).setOnClickListener(this);

		LayoutInflater inflater = LayoutInflater.from(this);
		View historyPage = inflater.inflate(R.layout.user_center_page, null);
		View orderPage = inflater.inflate(R.layout.user_center_page, null);
		View favoritePage = inflater.inflate(R.layout.user_center_page, null);

		// Page 0: history.
		historyListView = (ListView) historyPage.findViewById(R.id.listview);
		loadingView = historyPage.findViewById(R.id.iv_loading);
		historyEmptyView = historyPage.findViewById(R.id.tv_nodata_reming);
		page0ContentView = historyPage.findViewById(R.id.ll_top_line);
		page0EditView = historyPage.findViewById(R.id.ll_del_favorite);
		page0EditButton = (TextView) historyPage.findViewById(R.id.tv_manage);
		historyAdapter = new RecentlyWatchEditAdapter(this, historyList);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new HistoryItemClickListener2(this));
		bindPageButtons(historyPage);

		// Page 1: subscriptions; the rows carry their own unsubscribe and resubscribe buttons, so
		// the header keeps only the link to all orders.
		ListView orderListView = (ListView) orderPage.findViewById(R.id.listview);
		orderPage.findViewById(R.id.tv_manage).setVisibility(View.GONE);
		orderPage.findViewById(R.id.tv_more_choose).setOnClickListener(this);
		orderPage.findViewById(R.id.ll_del_favorite).setVisibility(View.GONE);
		orderPage.findViewById(R.id.iv_loading).setVisibility(View.GONE);
		orderAdapter = new OrderByMonthAdapter2(this, orderList);
		orderListView.setAdapter(orderAdapter);
		orderListView.setEmptyView(orderPage.findViewById(R.id.tv_nodata_reming));

		// Page 2: favourites.
		ListView favoriteListView = (ListView) favoritePage.findViewById(R.id.listview);
		favoriteLoadingView = favoritePage.findViewById(R.id.iv_loading);
		favoriteEmptyView = favoritePage.findViewById(R.id.tv_nodata_reming);
		page2ContentView = favoritePage.findViewById(R.id.ll_top_line);
		page2EditView = favoritePage.findViewById(R.id.ll_del_favorite);
		page2EditButton = (TextView) favoritePage.findViewById(R.id.tv_manage);
		favoriteAdapter = new CollectionWatchAdapter(this, favouriteBeans);
		favoriteListView.setAdapter(favoriteAdapter);
		favoriteListView.setOnItemClickListener(new FavoriteItemClickListener(this));
		bindPageButtons(favoritePage);

		page0Adapter = historyAdapter;
		page1Adapter = orderAdapter;
		page2Adapter = favoriteAdapter;

		List<View> pages = new ArrayList<View>();
		pages.add(historyPage);
		pages.add(orderPage);
		pages.add(favoritePage);
		List<LiveInteractTab> tabs = new ArrayList<LiveInteractTab>();
		String[] names = { "观看历史", "我的订购", "我的收藏" };
		for (String name : names) {
			LiveInteractTab tab = new LiveInteractTab();
			tab.setName(name);
			tabs.add(tab);
		}
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new ViewPagerAdapter(tabs, pages));
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new UserCenterPageChangeListener(this));

		userReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// The user logged in, registered or changed the nickname.
				pendingRefresh = true;
			}
		};
		registerReceiver(userReceiver, new IntentFilter("com.user.refresh"));

		updateSelectedTabState(0);
		// onResumed loads a logged-in user's lists.
		refresh(false);
	}

	private void bindPageButtons(View page) {
		page.findViewById(R.id.tv_manage).setOnClickListener(this);
		page.findViewById(R.id.tv_more_choose).setOnClickListener(this);
		page.findViewById(R.id.btn_del_seleted_favorite).setOnClickListener(this);
		page.findViewById(R.id.btn_del_all_favorite).setOnClickListener(this);
		page.findViewById(R.id.btn_del_cancel_favorite).setOnClickListener(this);
		page.findViewById(R.id.ll_del_favorite).setVisibility(View.GONE);
	}

	@Override
	public void onResumed() {
		headImage.setImageResource(AppUtils.getHeadImageResId(this));
		MessageTypeListener.showUnread((TextView) findViewById(R.id.tv_message_count));
		if (!AppUtils.isLoggedIn(this)) {
			nicknameText.setText(R.string.login_first);
			AppUtils.showLoginIfNeeded(this);
		} else {
			// Each showing of the tab loads the user's current lists.
			refresh(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100: the login screen opened from the login prompt. Embedded in MainActivity (not an
		// ActivityGroup) this screen gets no result; onResumed reloads when the main screen comes back.
		if (requestCode == 100 && AppUtils.isLoggedIn(this)) {
			refresh(true);
		}
	}

	/**
	 * With reload, and the user logged in, the lists are fetched again; the load tasks call back
	 * here when done. Otherwise the pages are brought in line with their lists: the favourites shown are rebuilt
	 * from the on-demand and live lists, each page's header shows only when it has entries, and
	 * the empty hints follow the lists.
	 */
	void refresh(boolean reload) {
		if (reload && AppUtils.isLoggedIn(this)) {
			pendingRefresh = false;
			new LoadNicknameTask(this).execute();
			Bundle page = new Bundle();
			page.putString("pageNum", "1");
			new LoadHistoryTask(this).execute(page);
			new LoadSubscriptionTask(this).execute();
			new LoadFavoritesTask(this).execute();
			return;
		}

		favouriteBeans.clear();
		favouriteBeans.addAll(favoriteList);
		favouriteBeans.addAll(liveFavoriteList);
		favoriteAdapter.notifyDataSetChanged();

		// LoadHistoryTask puts a new adapter on the list.
		page0Adapter = historyAdapter;
		historyAdapter.setEditMode(page0EditMode ? 1 : 0);
		if (historyList.isEmpty() && page0EditMode) {
			leaveEditMode(0);
		}
		if (favouriteBeans.isEmpty() && page2EditMode) {
			leaveEditMode(2);
		}
		historyEmptyView.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
		favoriteEmptyView.setVisibility(favouriteBeans.isEmpty() ? View.VISIBLE : View.GONE);
		if (!page0EditMode) {
			page0ContentView.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
		}
		if (!page2EditMode) {
			page2ContentView.setVisibility(favouriteBeans.isEmpty() ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Copies start, end, title and cover of the programme now on air onto each live favourite.
	 */
	void refreshLiveSchedules() {
		if (liveSchedules != null) {
			for (FavoriteBean item : liveFavoriteList) {
				for (LiveScheduleInfo info : liveSchedules) {
					if (item.getContentId() != null && item.getContentId().equals(info.getLiveId())) {
						item.setStartTime(info.getStartTime());
						item.setEndTime(info.getEndTime());
						item.setTitle(info.getTitle());
						item.setCover(LiveChannelTable.getChannelInfo(this, info.getLiveId()).getString("cover"));
					}
				}
			}
		}
		refresh(false);
	}

	/**
	 * Called by the page change listener with the page now shown; the edit buttons show the edit
	 * state of their page.
	 */
	void updateSelectedTabState(int page) {
		currentPage = page;
		page0EditButton.setText(page0EditMode ? R.string.title_cancel : R.string.title_edit);
		page2EditButton.setText(page2EditMode ? R.string.title_cancel : R.string.title_edit);
	}

	/**
	 * A subscription was cancelled in the list; the subscriptions are loaded again.
	 */
	public void onUnsubscribed() {
		new LoadSubscriptionTask(this).execute();
	}

	private void enterEditMode(int page) {
		if (page == 0) {
			page0EditMode = true;
			historyAdapter.setEditMode(1);
			page0ContentView.setVisibility(View.GONE);
			page0EditView.setVisibility(View.VISIBLE);
		} else {
			page2EditMode = true;
			for (FavoriteBean bean : favouriteBeans) {
				bean.isSelected = false;
			}
			favoriteAdapter.setMode(1);
			page2ContentView.setVisibility(View.GONE);
			page2EditView.setVisibility(View.VISIBLE);
		}
		MainActivity.bottomBar.setVisibility(View.GONE);
		updateSelectedTabState(currentPage);
	}

	private void leaveEditMode(int page) {
		if (page == 0) {
			page0EditMode = false;
			historyAdapter.setEditMode(0);
			page0EditView.setVisibility(View.GONE);
			page0ContentView.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
		} else {
			page2EditMode = false;
			favoriteAdapter.setMode(0);
			page2EditView.setVisibility(View.GONE);
			page2ContentView.setVisibility(favouriteBeans.isEmpty() ? View.GONE : View.VISIBLE);
		}
		MainActivity.bottomBar.setVisibility(View.VISIBLE);
		updateSelectedTabState(currentPage);
	}

	/**
	 * Deletes the chosen history entries, or all of them, per content type.
	 */
	private void deleteHistory(boolean all) {
		Bundle ids = new Bundle();
		if (all) {
			ids.putString("ids", "clearall");
		} else {
			ids.putString("live_ids", historyAdapter.getSelectedIdsOfType3());
			ids.putString("tvoy_ids", historyAdapter.getSelectedIdsOfType2());
			ids.putString("vod_ids", historyAdapter.getSelectedIdsOfType1());
			if (TextUtils.isEmpty(ids.getString("live_ids")) && TextUtils.isEmpty(ids.getString("tvoy_ids"))
					&& TextUtils.isEmpty(ids.getString("vod_ids"))) {
				new ShareDialogHelper(this).showToast(getString(R.string.toast_no_selected), Toast.LENGTH_SHORT);
				return;
			}
		}
		leaveEditMode(0);
		new ClearHistoryTask2(this).execute(ids);
	}

	/**
	 * Deletes the chosen favourites, or all shown ones. Live favourites are kept in their own list,
	 * which the delete task does not touch, so their deletion makes the next refresh a reload.
	 */
	private void deleteFavorites(boolean all) {
		StringBuilder ids = new StringBuilder();
		for (FavoriteBean bean : favouriteBeans) {
			if (all || bean.isSelected) {
				if (ids.length() > 0) {
					ids.append(",");
				}
				ids.append(bean.getContentId());
				if (bean.isLiveType()) {
					pendingRefresh = true;
				}
			}
		}
		if (ids.length() == 0) {
			new ShareDialogHelper(this).showToast(getString(R.string.toast_no_selected), Toast.LENGTH_SHORT);
			return;
		}
		leaveEditMode(2);
		new DeleteFavoriteTask(this).execute(ids.toString());
	}

	@Override
	public void onClick(View v) {
		int page = currentPage;
		switch (v.getId()) {
		case R.id.img_user_head:
			if (AppUtils.checkLogin(this)) {
				startActivity(new Intent(this, ModifyHeadimgActivity.class));
			}
			break;
		case R.id.tv_userName:
			if (AppUtils.checkLogin(this)) {
				startActivity(new Intent(this, ModifyNicknameActivity.class));
			}
			break;
		case R.id.user_center_password:
			if (AppUtils.checkLogin(this)) {
				startActivity(new Intent(this, ModifyPasswordActivity.class));
			}
			break;
		case R.id.user_center_remind:
			// The message types, each opening its own list.
			MessageTypeListener.showTypes(this);
			break;
		case R.id.user_center_setting:
			startActivity(new Intent(this, SystemSettingActivity.class));
			break;
		case R.id.tv_manage:
			if (page == 0 || page == 2) {
				boolean editing = page == 0 ? page0EditMode : page2EditMode;
				if (editing) {
					leaveEditMode(page);
				} else {
					enterEditMode(page);
				}
			}
			break;
		case R.id.tv_more_choose:
			if (page == 0) {
				startActivity(new Intent(this, HistoryActivity.class));
			} else if (page == 1) {
				startActivity(new Intent(this, OrderActivity.class));
			} else {
				startActivity(new Intent(this, FavoriteActivity.class));
			}
			break;
		case R.id.btn_del_seleted_favorite:
			if (page == 0) {
				deleteHistory(false);
			} else {
				deleteFavorites(false);
			}
			break;
		case R.id.btn_del_all_favorite:
			if (page == 0) {
				deleteHistory(true);
			} else {
				deleteFavorites(true);
			}
			break;
		case R.id.btn_del_cancel_favorite:
			leaveEditMode(page);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		Logger.info(tag, "--> onDestroy");
		if (userReceiver != null) {
			unregisterReceiver(userReceiver);
			userReceiver = null;
		}
		super.onDestroy();
	}
}
