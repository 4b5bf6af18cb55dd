/*
 * Manages three ViewPager pages: active downloads, finished downloads, and local video files found
 * by a background scan. The downloading rows come from DownloadDao through loadDownloadingList and
 * are rebuilt on each onResume. onDownloadChanged keeps those rows in step with status updates,
 * matching them by contentId and moving finished ones to the downloaded page. Two broadcast
 * receivers, one for a refresh action and one for connectivity changes, are registered in onCreate
 * and released in onDestroy. The isEditing and isLocalEditing flags track delete mode on the first
 * two pages and decide whether MainActivity's bottom bar shows, unless the activity was opened
 * from the user centre.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.adapter.DownloadAdapter;
import com.zalvafen.video.hsyl.adapter.DownloadedAdapter;
import com.zalvafen.video.hsyl.adapter.LocalVideoAdapter;
import com.zalvafen.video.hsyl.adapter.LocalVideoTempAdapter;
import com.zalvafen.video.hsyl.beans.DownloadBean;
import com.zalvafen.video.hsyl.beans.FileVideo;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.LocalVideoTemp;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.TabPageIndicator;
import com.zalvafen.video.hsyl.view.adp.ViewPagerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity {

	ListView localListView;
	View localFooterView;
	LocalVideoTempAdapter localAdapter;
	List<LocalVideoTemp> localVideos;
	ListView localFolderListView;
	View localFolderFooterView;
	LocalVideoAdapter localVideoAdapter;
	List<FileVideo> localFiles;
	private ViewPagerAdapter pagerAdapter;

	private ViewPager viewPager;
	private TextView spaceText;

	ListView downloadingListView;
	private TextView downloadingNoData;
	Button downloadingEditButton;
	LinearLayout downloadingDelLayout;

	private Button downloadingDelAllButton;
	private Button downloadingDelSelectedButton;
	private Button downloadingDelCancelButton;

	DownloadedAdapter downloadedAdapter;
	private TextView downloadedSpaceText;
	private ListView downloadedListView;
	private TextView downloadedNoData;
	Button downloadedEditButton;
	LinearLayout downloadedDelLayout;

	private Button downloadedDelAllButton;
	private Button downloadedDelSelectedButton;
	private Button downloadedDelCancelButton;
	private ContentRefreshReceiver receiver = null;
	private Button downloadBackButton;
	private ConnectivityChangeReceiver connectivityReceiver;
	private RelativeLayout titleLayout;
	/**
	 * When true, the activity leaves MainActivity's bottom bar alone and the back key opens the
	 * logout dialog.
	 */
	boolean fromUserCenter = false;
	private boolean fromDetail = false;
	/**
	 * Delete mode on the downloading page, page 0.
	 */
	boolean isEditing = false;
	List<DownloadBean> downloadingList = null;
	DownloadAdapter downloadingAdapter = null;
	Context appContext;
	/**
	 * Delete mode on the downloaded page, page 1.
	 */
	boolean isLocalEditing = false;
	LocalVideoLoadTask localVideoLoadTask;

	/**
	 * Adds the download for contentId only when position is at or past the end of the list, which
	 * is how onDownloadChanged signals that no row remains at that position. The record is
	 * reloaded from DownloadDao. It is skipped when missing or at status 3, the status
	 * onDownloadChanged treats as finished.
	 */
	private void addDownloadIfAbsent(int position, String contentId,
			List<DownloadBean> downloadingList) {
		if (position >= downloadingList.size()) {

			DownloadInfo downloadInfo = DownloadDao.getDownloadByContentId(
					appContext, contentId);
			if (downloadInfo != null
					&& 3 != downloadInfo.status) {

				DownloadBean downloadBean = new DownloadBean();
				downloadBean.setDownloadInfo(downloadInfo);
				downloadBean.setAlertShow(false);
				downloadingList.add(downloadBean);
			}
		}
	}

	/**
	 * With zero downloads, the list and delete bar are hidden, the empty text is shown, and the
	 * edit button is reset, disabled and hidden. Otherwise the list and edit button are shown. The
	 * storage text is refreshed in both cases.
	 */
	final void updateDownloadingView(int downloadCount) {
		if (downloadCount == 0) {
			downloadingNoData.setVisibility(View.VISIBLE);
			downloadingDelLayout.setVisibility(View.GONE);
			downloadingListView.setVisibility(View.GONE);
			downloadingEditButton.setBackgroundResource(R.drawable.icon_dl_delete);
			downloadingEditButton.setEnabled(false);
			downloadingEditButton.setVisibility(View.GONE);
		} else {
			downloadingListView.setVisibility(View.VISIBLE);
			downloadingNoData.setVisibility(View.GONE);
			downloadingEditButton.setEnabled(true);
			downloadingEditButton.setVisibility(View.VISIBLE);

		}
		updateStorageText(spaceText);
	}

	private View createDownloadingView() {
		View layout = LayoutInflater.from(appContext).inflate(
				R.layout.download_downloading, null, false);

		spaceText = (TextView) layout.findViewById(R.id.tv_space);
		updateStorageText(spaceText);
		downloadingNoData = (TextView) layout
				.findViewById(R.id.downloading_nodata);
		downloadingListView = (ListView) layout.findViewById(R.id.lv_program);
		// The list and adapter are created only on the first call. onResume later swaps in a
		// freshly queried list and a new adapter.
		if (downloadingList == null) {
			downloadingList = new ArrayList<DownloadBean>();
			downloadingAdapter = new DownloadAdapter(appContext,
					downloadingList);
			downloadingListView.setAdapter(downloadingAdapter);
		}
		downloadingAdapter.notifyDataSetChanged();
		downloadingListView
				.setOnItemClickListener(new DownloadTaskToggleListener(this));

		downloadingDelLayout = (LinearLayout) layout
				.findViewById(R.id.ll_del_favorite);
		downloadingDelLayout.setVisibility(View.GONE);
		downloadingEditButton = (Button) layout
				.findViewById(R.id.download_title_edit);
		downloadingDelAllButton = (Button) layout
				.findViewById(R.id.btn_del_all_favorite);
		downloadingDelSelectedButton = (Button) layout
				.findViewById(R.id.btn_del_seleted_favorite);
		downloadingDelCancelButton = (Button) layout
				.findViewById(R.id.btn_del_cancel_favorite);
		downloadingEditButton
				.setOnClickListener(new StartEditTasksClickListener(this));
		downloadingDelAllButton
				.setOnClickListener(new DeleteAllTasksPromptListener(this));
		downloadingDelSelectedButton
				.setOnClickListener(new DeleteSelectedTasksClickListener(this));
		downloadingDelCancelButton
				.setOnClickListener(new CancelEditTasksClickListener(this));
		return layout;
	}

	/**
	 * Queries DownloadDao with the string arguments 1, 2 and 0. It keeps only records whose
	 * contentType is 3 or 0 and wraps each one in a new DownloadBean.
	 */
	final List<DownloadBean> loadDownloadingList() {
		List<DownloadBean> downLoadingList = new ArrayList<DownloadBean>();
		ArrayList<DownloadInfo> downLoadinglist = DownloadDao.queryDownloads(
				appContext,
				null,
				new String[] {
						String.valueOf(1),
						String.valueOf(2),
						String.valueOf(0) });
		for (int i = 0; i < downLoadinglist.size(); i++) {
			if (3 == downLoadinglist.get(i).contentType
					|| downLoadinglist.get(i).contentType == 0) {
				DownloadBean downloadBean = new DownloadBean();
				downloadBean.setDownloadInfo(downLoadinglist.get(i));
				downLoadingList.add(downloadBean);
			}
		}

		return downLoadingList;
	}

	private void registerRefreshReceiver() {
		if (receiver == null) {
			receiver = new ContentRefreshReceiver(this);
		}
		IntentFilter filter = new IntentFilter();
		// Receives broadcasts for this custom refresh action. onDestroy unregisters it.
		filter.addAction("com.zalvafen.video.hsyl.refreshUI");
		registerReceiver(receiver, filter);
	}

	private View createDownloadedView() {
		View layout = LayoutInflater.from(appContext).inflate(
				R.layout.download_downloaded, null, false);
		downloadedSpaceText = (TextView) layout.findViewById(R.id.tv_space);
		updateStorageText(downloadedSpaceText);

		downloadedListView = (ListView) layout.findViewById(R.id.list);
		// The downloaded adapter is built from this activity. updateDownloadedView and
		// onDownloadChanged ask it for counts and reloads.
		downloadedAdapter = new DownloadedAdapter(this);
		downloadedListView.setAdapter(downloadedAdapter);
		downloadedListView
				.setOnItemClickListener(new DownloadEntryClickListener(this));

		downloadedNoData = (TextView) layout.findViewById(R.id.downloaded_nodata);
		downloadedDelLayout = (LinearLayout) layout
				.findViewById(R.id.ll_del_favorite);
		downloadedDelLayout.setVisibility(View.GONE);
		downloadedEditButton = (Button) layout
				.findViewById(R.id.download_title_edit);
		downloadedDelAllButton = (Button) layout
				.findViewById(R.id.btn_del_all_favorite);
		downloadedDelSelectedButton = (Button) layout
				.findViewById(R.id.btn_del_seleted_favorite);
		downloadedDelCancelButton = (Button) layout
				.findViewById(R.id.btn_del_cancel_favorite);
		downloadedEditButton
				.setOnClickListener(new StartEditLocalClickListener(this));
		downloadedDelAllButton
				.setOnClickListener(new DeleteAllLocalPromptListener(this));
		downloadedDelSelectedButton
				.setOnClickListener(new DeleteSelectedLocalClickListener(this));
		downloadedDelCancelButton
				.setOnClickListener(new CancelEditLocalClickListener(this));

		return layout;
	}

	private View createLocalView() {
		View layout = LayoutInflater.from(appContext).inflate(
				R.layout.download_localvideo, null, false);
		localListView = (ListView) layout.findViewById(R.id.list);
		localNoDataText = (TextView) layout.findViewById(R.id.downloaded_local_nodata);
		localPathText = (TextView) layout.findViewById(R.id.tv_local_path);
		localFolderListView = (ListView) layout.findViewById(R.id.list1);
		localVideos = new ArrayList<LocalVideoTemp>();
		localAdapter = new LocalVideoTempAdapter(this.appContext, localVideos);

		localFooterView = getLayoutInflater().inflate(
				R.layout.downloadactivity_refresh_footer, null);
		// The footer is added before setAdapter, which older ListView versions require, and only
		// if no footer exists yet.
		if (localListView.getFooterViewsCount() == 0) {
			localListView.addFooterView(localFooterView);
		}
		localListView.setAdapter(localAdapter);
		localFolderFooterView = getLayoutInflater().inflate(
				R.layout.downloadactivity_refresh_footer, null);

		// Starts the background scan task, handing it this activity.
		LocalVideoScanTask localVideoScanTask = new LocalVideoScanTask(this);
		localVideoScanTask.execute();

		localListView.setOnItemClickListener(new LocalFolderItemClickListener(this));
		localFolderListView.setOnItemClickListener(new LocalVideoItemClickListener(this));
		localPathText.setOnClickListener(new LocalFolderCloseListener(this));
		return layout;
	}

	@Override
	public void initLogTag() {
		tag = DownloadActivity.class.getSimpleName();
	}

	private TextView localNoDataText;
	TextView localPathText;

	/**
	 * Applies the same visibility rules as updateDownloadingView to the downloaded page, then
	 * refreshes that adapter and its storage text.
	 */
	public void updateDownloadedView(int downloadedCount) {
		if (downloadedCount == 0) {
			downloadedNoData.setVisibility(View.VISIBLE);
			downloadedDelLayout.setVisibility(View.GONE);
			downloadedListView.setVisibility(View.GONE);
			downloadedEditButton.setBackgroundResource(R.drawable.icon_dl_delete);
			downloadedEditButton.setEnabled(false);
			downloadedEditButton.setVisibility(View.GONE);
		} else {
			downloadedListView.setVisibility(View.VISIBLE);
			downloadedNoData.setVisibility(View.GONE);
			downloadedEditButton.setEnabled(true);
			downloadedEditButton.setVisibility(View.VISIBLE);
		}

		downloadedAdapter.notifyDataSetChanged();

        updateStorageText(downloadedSpaceText);
	}

	/**
	 * Newer than 17 shows system plus external storage. 17 and older counts only external
	 * storage.
	 */
	public void updateStorageText(TextView textView) {
		if (Build.VERSION.SDK_INT>17) {
			long availaleSize2 = AppUtils.getSystemAvailableBytes()+AppUtils.getStorageAvailableBytes(appContext);
			long totalSize2 = AppUtils.getSystemTotalBytes()+AppUtils.getStorageTotalBytes(appContext);

			// Bytes become gigabytes in two steps. Two integer divisions by 1024 drop any partial
			// megabyte, then a float division by 1024 gives GB, rounded half up to two places. For
			// example, 3,221,225,472 bytes gives 3072 MB, then 3.0, and the text 3.00G.
			BigDecimal mavailaleSize2 = new BigDecimal(availaleSize2 / 1024 / 1024 / 1024.0F);
			BigDecimal mtotalSize2 = new BigDecimal(totalSize2 / 1024 / 1024 / 1024.0F);
			String availaleText2 = String.valueOf(mavailaleSize2.setScale(2,
					BigDecimal.ROUND_HALF_UP));
			String totalText2 = String.valueOf(mtotalSize2.setScale(2,
					BigDecimal.ROUND_HALF_UP));
			textView.setText(new StringBuilder().append(getString(R.string.download_current))
					.append(availaleText2).append("G").append(getString(R.string.download_total))
					.append(totalText2).append("G").toString());
		} else if (Build.VERSION.SDK_INT<=17) {
			long availaleSize = AppUtils.getStorageAvailableBytes(appContext);
			long totalSize = AppUtils.getStorageTotalBytes(appContext);

			BigDecimal mavailaleSize = new BigDecimal(availaleSize / 1024 / 1024 / 1024.0F);
			BigDecimal mtotalSize = new BigDecimal(totalSize / 1024 / 1024 / 1024.0F);
			String availaleText = String.valueOf(mavailaleSize.setScale(2,
					BigDecimal.ROUND_HALF_UP));
			String totalText = String.valueOf(mtotalSize.setScale(2,
					BigDecimal.ROUND_HALF_UP));
			textView.setText(new StringBuilder().append(getString(R.string.download_current))
					.append(availaleText).append("G").append(getString(R.string.download_total))
					.append(totalText).append("G").toString());
		}
	}

	/**
	 * Scans downloadingList for the row with info's contentId. Statuses 0, 1, 2 and 5 keep the row
	 * and copy info into it, with 1 and 2 also refreshing the adapter. Status 3 moves the download
	 * to the finished page, status 4 drops the row, and any other status is ignored. If no row
	 * matches, index ends at the list size, so the download is looked up and appended. For
	 * example, with two rows and no match, index reaches 2 and addDownloadIfAbsent reloads the
	 * record and adds it unless its status is 3.
	 */
	public void onDownloadChanged(DownloadInfo info) {
		int totalCount;
		int index = 0;
		totalCount = downloadingList.size();
		for (; index < totalCount; index++) {
			if (info.contentId.equals(downloadingList.get(index).getDownloadInfo().contentId)) {
				switch (info.status) {
				case 0:
				case 5:
					break;
				case 1:
					downloadingAdapter.notifyDataSetChanged();
				case 2:
					downloadingAdapter.notifyDataSetChanged();
					break;
				case 3:
					downloadingList.remove(index);
					// The downloaded adapter is marked checkable, then both pages' views are
					// updated and the downloaded entries are reloaded.
					downloadedAdapter.checkable = true;
					updateDownloadedView(downloadedAdapter.countDownloads());
					updateDownloadingView(downloadingList.size());
					downloadingAdapter.notifyDataSetChanged();
					downloadedAdapter.reloadDownloads();
					// Leaves delete mode once the last downloading row is gone. The bottom bar is
					// restored unless the activity was opened from the user centre.
					if (isEditing && downloadingList.size() == 0) {
						downloadingDelLayout.setVisibility(View.GONE);
						if (!fromUserCenter) {
							MainActivity.bottomBar.setVisibility(View.VISIBLE);
						}
						isEditing = false;
					}
					// If the removed row was the last one, index now equals the list size and the
					// record is reloaded. At status 3 it is not added back.
					addDownloadIfAbsent(index, info.contentId,
							downloadingList);
					return;
				case 4:
					downloadingList.remove(index);
					downloadingAdapter.notifyDataSetChanged();
					addDownloadIfAbsent(index, info.contentId,
							downloadingList);
					return;
				default:
					return;
				}
				downloadingList.get(index).getDownloadInfo().copyFrom(info);
				break;
			}
		}
		addDownloadIfAbsent(index, info.contentId,
				downloadingList);
	}
	
	/**
	 * 设置本地视频显示状态
	 * 
	 */
	public void updateLocalView() {
		// Either way the folder path text and the folder list are hidden, so a non-empty result
		// shows only the top-level list.
		if (localVideos == null||localVideos.size() ==0) {
			localNoDataText.setVisibility(View.VISIBLE);
			localPathText.setVisibility(View.GONE);
			localFolderListView.setVisibility(View.GONE);
			localListView.setVisibility(View.GONE);
		}else {
			localListView.setVisibility(View.VISIBLE);			
			localNoDataText.setVisibility(View.GONE);
			localPathText.setVisibility(View.GONE);
			localFolderListView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.debug(tag, "-->onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_activity);
		// Set before the pages are built, since their inflation and adapters use appContext.
		appContext = this;
		downloadBackButton = (Button) findViewById(R.id.download_back_);
		downloadBackButton
				.setOnClickListener(new DownloadCloseClickListener(this));
		fromUserCenter = getIntent().getBooleanExtra("isFromUserCenter", false);
		fromDetail = getIntent().getBooleanExtra("fromDTvActicity", false);
		titleLayout = (RelativeLayout) findViewById(R.id.download_top);
		if(fromDetail){
			titleLayout.setVisibility(View.VISIBLE);
		}

		viewPager = (ViewPager) findViewById(R.id.live_interact_tab_viewflow);
		// Add all three subviews to the view flow.
		View downloadingView = createDownloadingView();
		View downloadedView = createDownloadedView();
		View localView = createLocalView();
		List<View> views = new ArrayList<View>();
		views.add(downloadingView);
		views.add(downloadedView);
		views.add(localView);

		// Tab names are added in the same order as the views, so page 0 is downloading, 1 is
		// downloaded and 2 is local.
		LiveInteractTab downloadingTab = new LiveInteractTab();
		downloadingTab.setName(appContext.getString(R.string.download_downloading_text));
		LiveInteractTab downloadedTab = new LiveInteractTab();
		downloadedTab.setName(appContext.getString(R.string.download_downloaded_text));
		LiveInteractTab localTab = new LiveInteractTab();
		localTab.setName(appContext.getString(R.string.download_downloaded_local));
		List<LiveInteractTab> tabs = new ArrayList<LiveInteractTab>();
		tabs.add(downloadingTab);
		tabs.add(downloadedTab);
		tabs.add(localTab);
		pagerAdapter = new ViewPagerAdapter(tabs, views);
		viewPager.setAdapter(pagerAdapter);

		TabPageIndicator tabs2 = (TabPageIndicator) findViewById(R.id.indicator);
		tabs2.setViewPager(viewPager);
		tabs2.setOnPageChangeListener(new DownloadPageChangeListener(this));
		// Opens on the downloaded page.
		tabs2.setCurrentItem(1);
		registerRefreshReceiver();

		if (connectivityReceiver == null){
			connectivityReceiver = new ConnectivityChangeReceiver(DownloadActivity.this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(connectivityReceiver, filter);
		}

	}

	@Override
	protected void onDestroy() {
		Logger.debug(tag, "-->onResume()");
		// Both receivers are registered together in onCreate, so a non-null refresh receiver
		// stands for both.
		if (receiver != null) {
			unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Opened from the detail screen, any key finishes the activity and is consumed. Opened
		// from the user centre, back shows the logout dialog. Otherwise, back in delete mode on
		// that mode's own page leaves delete mode instead of closing, and every other key goes to
		// the superclass.
		if (fromDetail) {
			finish();
		}else if(KeyEvent.KEYCODE_BACK == keyCode && fromUserCenter){
			showLogoutDialog();
		} else {
		if (KeyEvent.KEYCODE_BACK == keyCode && ((isLocalEditing && viewPager.getCurrentItem() == 1)
				|| (isEditing && viewPager.getCurrentItem() == 0))) {
			if(isLocalEditing && viewPager.getCurrentItem() == 1){
				downloadedDelLayout.setVisibility(View.GONE);
				if (!fromUserCenter) {
					MainActivity.bottomBar.setVisibility(View.VISIBLE);
				}
				downloadedEditButton.setVisibility(View.VISIBLE);
				downloadedAdapter.setMode(0);
				isLocalEditing = false;
			}
			if(isEditing && viewPager.getCurrentItem() == 0){
				downloadingEditButton.setVisibility(View.VISIBLE);
				downloadingDelLayout.setVisibility(View.GONE);
				if (!fromUserCenter) {
					MainActivity.bottomBar.setVisibility(View.VISIBLE);
				}
				downloadingAdapter.setMode(0);
				isEditing  = false;
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug(tag, "------>onResume()");
		// The old list is emptied before a fresh query replaces it and a new adapter is bound.
		// This relies on onCreate having already built downloadingList.
		downloadingList.clear();
		downloadingList = loadDownloadingList();
		downloadingAdapter = new DownloadAdapter(appContext,
				downloadingList);
		downloadingListView.setAdapter(downloadingAdapter);
		updateDownloadingView(downloadingList.size());
		updateDownloadedView(downloadedAdapter.countDownloads());

		// Restores the delete-mode UI for whichever page was left in edit mode: bottom bar hidden,
		// edit button hidden, adapter in mode 1.
		if (isLocalEditing) {
			if (!fromUserCenter) {
				MainActivity.bottomBar.setVisibility(View.GONE);
			}
			downloadedEditButton.setVisibility(View.GONE);
			downloadedAdapter.setMode(1);
		}
		if(isEditing){
			downloadingAdapter.setMode(1);
			if (!fromUserCenter) {
				MainActivity.bottomBar.setVisibility(View.GONE);
			}
			downloadingEditButton.setVisibility(View.GONE);
		}
		
		// The bottom bar shows when the current page is 0 or 1 and that page is not in edit mode.
		// On the local page it is left as it is.
		if ((!isLocalEditing && viewPager.getCurrentItem() == 1)
				|| (!isEditing && viewPager.getCurrentItem() == 0) ) {
			if (!fromUserCenter) {
				MainActivity.bottomBar.setVisibility(View.VISIBLE);
			}
		}
	}
}
