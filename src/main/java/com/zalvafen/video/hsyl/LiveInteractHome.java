package com.zalvafen.video.hsyl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.LoadDataFromOMS;
import com.zalvafen.video.hsyl.beans.IndexPath;
import com.zalvafen.video.hsyl.callback.LifecycleListener;
import com.zalvafen.video.hsyl.fragment.AreacodeFragmentManager;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.PullDownListener;
import com.zalvafen.video.hsyl.view.PullToRefreshView;
import com.zalvafen.video.hsyl.view.PullUpListener;

import java.util.List;

/**
 * Interactive home list: a page of area blocks like the recommended home, built from an OMS index
 * (extra "clickParam", the path of the index file) whose entries each name one block file. One
 * block is loaded per page (MoreDataLoader): the first when the index arrives, the next on each
 * pull up. Pulling down, or a change of user, loads the index again.
 */
public class LiveInteractHome extends BaseActivity implements PullDownListener, PullUpListener {

	Context context;
	Handler handler;
	LoadingDialog loadingDialog;
	PullToRefreshView refreshView;

	/** The block files of the page, in order. */
	IndexPath indexPaths;
	/** Blocks fetched by MoreDataLoader, waiting to be added. */
	List<Bundle> pendingBundles;
	/** Pages loaded so far, which is also the index of the next page to load. */
	int currentPage = 0;
	int totalPages = 0;

	private String indexPath;
	private AreacodeFragmentManager contentFragment;
	private LifecycleListener pullListener;
	private BroadcastReceiver refreshReceiver;

	@Override
	protected void initLogTag() {
		tag = LiveInteractHome.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.recommended_activity);
		findViewById(R.id.recommended_guide_rl).setVisibility(View.GONE);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_to_refreshview);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		handler = new LiveInteractHandler2(this);
		pullListener = new InteractPullListener(this);
		contentFragment = new AreacodeFragmentManager(this, R.id.recommend_content_layout,
				R.id.recommend_fragment_layout, refreshView);
		contentFragment.setListener(new InteractRefreshListener(this));

		indexPath = getIntent().getStringExtra("clickParam");
		refreshReceiver = new InteractRefreshReceiver(this);
		registerReceiver(refreshReceiver, new IntentFilter("com.user.refresh"));

		loadingDialog = LoadingDialog.showLoading(this, getString(R.string.loading_data));
		loadingDialog.show();
		fetchData();
	}

	/**
	 * Loads the index; handleResult gets it.
	 */
	void fetchData() {
		new LoadDataFromOMS(indexPath, this, 0).execute();
	}

	@Override
	public void handleResult(Object result, int action) {
		indexPaths = (IndexPath) result;
		if (indexPaths == null || indexPaths.getData() == null) {
			handler.sendEmptyMessage(6);
			return;
		}
		currentPage = 0;
		totalPages = indexPaths.getData().size();
		contentFragment.clearFragments();
		refreshView.resetFooter();
		refreshView.showFooter();
		handler.sendEmptyMessage(3);
	}

	/**
	 * Fetches the blocks of one page in the background; LiveInteractHandler2 adds them.
	 */
	void loadPage(int page) {
		if (page < totalPages) {
			new MoreDataLoader(this, page).start();
		} else {
			refreshView.onFooterRefreshComplete();
		}
	}

	/**
	 * Adds the fetched blocks as page currentPage; after the last page the footer goes.
	 */
	void appendItems(List<Bundle> items) {
		if (items != null) {
			contentFragment.setContent(currentPage, totalPages, items);
		}
		refreshView.onFooterRefreshComplete();
		if (currentPage >= totalPages) {
			refreshView.disableFooterRefresh();
			refreshView.hideFooter();
		}
	}

	/**
	 * Clears the cache and loads the page again from its index.
	 */
	void refresh() {
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onPullDown(PullToRefreshView view) {
		refresh();
	}

	@Override
	public void onPullUp(PullToRefreshView view) {
		pullListener.onStart();
	}

	@Override
	protected void onDestroy() {
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
}
