/*
 * Shows a paged list of videos in a pull-to-refresh view and fetches each page with
 * ComplexListTask, which is given this activity as its context. Every load goes through loadPage.
 * It advances pageNo and sends a Bundle with the page number, a page size of 10, clickParam and
 * the intent's recommendid. Pull-down resets pageNo to 0 so the next request is page 1. Pull-up,
 * and the centre key at the list foot, ask for the following page. The public setupAdapter,
 * onDataLoaded and showLoadError close the loading dialog or finish the header or footer refresh,
 * and isRefreshing decides which of the two is finished.
 */
package com.zalvafen.video.hsyl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.ComplexListTask;
import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.PullDownListener;
import com.zalvafen.video.hsyl.view.PullUpListener;
import com.zalvafen.video.hsyl.view.PullToRefreshView;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.view.TelecomListView;
import com.zalvafen.video.hsyl.adapter.SearchResultAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComplexListActivity extends BaseActivity implements View.OnClickListener, PullUpListener, PullDownListener {
	Context context;
	private TextView backButton;
	private String title;
	private String clickParam;
	private TextView titleView;
	private ComplexListTask listTask;
	private TelecomListView listView;
	private SearchResultAdapter listAdapter;
	private PullToRefreshView pullToRefreshView;
	public final int loadModeInit = 0;
	public final int loadModeMore = 1;
	public final int loadModeEnd = 3;
	LoadingDialog loadingDialog9;
	/**
	 * Last page number requested. It is 0 before anything is requested, so the first loadPage asks
	 * for page 1.
	 */
	int pageNo = 0;
	public ArrayList<VideoBean> videoList = new ArrayList<VideoBean>();
	/**
	 * True while the current load came from a pull-down and false for a pull-up. onDataLoaded uses
	 * it to decide whether the header or the footer completes.
	 */
	public boolean isRefreshing = false;

	int footPosition = 0;
	/**
	 * 加载数据
	 */
	void loadPage(int mode) {
		Bundle bundle = new Bundle();
		// pageNo is raised before the request is sent, so a failed footer load has to step it
		// back, as onDataLoaded does. Requesting page 1 also resets the list view.
		pageNo++;
		int pageSize = 10;
		bundle.putInt("pno", pageNo);
		if (pageNo == 1) {
			listView.reset();
		}
		bundle.putInt("psize", pageSize);
		bundle.putString("clickParam", clickParam);
		bundle.putString("recommendid",getIntent().getStringExtra("recommendid"));
		listTask = new ComplexListTask(context);
		listTask.execute(bundle);
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.title_back_btn);
		titleView = (TextView) findViewById(R.id.ty_title_tv);
		titleView.setText(title);

		listView = (TelecomListView) findViewById(R.id.lv_info);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_toRefresh);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		backButton.setOnClickListener(this);
		listView.setOnScrollListener(null);
		loadPage(pageNo);

	}

	@Override
	public void initLogTag() {
		tag = "ComplexListActivity";

	}

	@Override
	public void onPullDown(PullToRefreshView view) {
		isRefreshing = true;
		pageNo = 0;
		loadPage(pageNo);
	}
	/**
	 * A null list means the load failed. After a failed pull-up the page counter is stepped back,
	 * so the same page is asked for next time. After a failed pull-down it is reset to 0 and the
	 * list view is reset. On success the finished header or footer is stamped with the current
	 * time as yyyy/MM/dd HH:mm.
	 */
	public void onDataLoaded(List<VideoBean> list) {
		if (list == null) {
			if (isRefreshing == false) {
				pageNo--;
				pullToRefreshView.onFooterRefreshComplete();
				new ShareDialogHelper(context).showToast(
						context.getResources().getString(R.string.getData_failure), Toast.LENGTH_SHORT);
			} else {
				pageNo=0;
				listView.reset();
				pullToRefreshView.onHeaderRefreshComplete();
				new ShareDialogHelper(context).showToast(
						context.getResources().getString(R.string.getData_failure), Toast.LENGTH_SHORT);
			}

		} else {
			if (isRefreshing == true) {
				pullToRefreshView.onHeaderRefreshComplete(new SimpleDateFormat(
						"yyyy/MM/dd HH:mm").format(new Date(System
						.currentTimeMillis())));
			} else {
				listAdapter.notifyDataSetChanged();
				pullToRefreshView.onFooterRefreshComplete(new SimpleDateFormat(
						"yyyy/MM/dd HH:mm").format(new Date(System
						.currentTimeMillis())));
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void setupAdapter() {
		if (loadingDialog9 != null) {
				loadingDialog9.cancel();
				loadingDialog9 = null;
		}
		// The first call builds the adapter over videoList and attaches the click and selection
		// listeners. Later calls pass videoList, which is never null here, to onDataLoaded's
		// success path.
		if (listAdapter == null) {
			listAdapter = new SearchResultAdapter(context, videoList);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new ComplexListItemClickListener(this));
			listView
					.setOnItemSelectedListener(new ComplexListItemSelectedListener(this));
		} else {
			onDataLoaded(videoList);
		}
	}

	@Override
	public void onPullUp(PullToRefreshView view) {
		isRefreshing = false;
		loadPage(pageNo);
	}

	public void showLoadError() {
		if (loadingDialog9 != null) {
			loadingDialog9.cancel();
			loadingDialog9 = null;
		}
		ShareDialogHelper helper = new ShareDialogHelper(this);
		helper.showToast(getResources().getString(R.string.getData_failure), Toast.LENGTH_SHORT);
	}

	// 当到底部的时候,按确认键自动加载下一页
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Logger.debug("tag", "list.size"+videoList.size());
		Logger.debug("tag", "footPos"+footPosition);
		// Loads the next page when footPosition equals the number of loaded videos and the centre
		// key goes down. With an empty list and footPosition 0 this also fires. The event is still
		// passed on to the superclass.
		if (footPosition == videoList.size()) {
			if (KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				loadPage(pageNo);
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onResumed() {
		listView.refresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.recommend_list_activity);
		context = this;
		loadingDialog9 = LoadingDialog.showLoading(this,
				this.getString(R.string.loading_data));
		loadingDialog9.setOnKeyListener(new ComplexListDialogKeyListener(this));
		loadingDialog9.show();

		title = this.getIntent().getStringExtra("title");
		pageLabel = title;
		clickParam = this.getIntent().getStringExtra("clickParam");
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels a running list task. Any key that reaches here also dismisses the loading
		// dialog.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (listTask != null) {
				listTask.cancel(true);
			}
		}
		if (loadingDialog9 != null) {
			loadingDialog9.cancel();
			loadingDialog9 = null;
		}

		return super.onKeyDown(keyCode, event);
	}

}
