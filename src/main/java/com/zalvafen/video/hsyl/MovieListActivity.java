/*
 * Shows a paged grid of videos for the title, click parameter and recommendation id passed in the
 * intent, sorted by newest or by most played. loadMovies sends the current page number, page size
 * and filters to MovieListTask. onDataLoaded then appends the results, advances pageNo and sends a
 * message to the handler. Pull-down and pull-up post delayed runnables on the refresh view.
 * Switching the sort tab empties the list and starts again from page 1. The movies list, pageNo,
 * loadedCount and clearOnLoad are the state shared between these paths.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvafen.video.hsyl.asynctasks.MovieListTask;
import com.zalvafen.video.hsyl.beans.CategoryItemInfo;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.fragment.adapter.MovieGridAdapter;
import com.zalvafen.video.hsyl.log.CategoryComparator;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.PullDownListener;
import com.zalvafen.video.hsyl.view.PullToRefreshView;
import com.zalvafen.video.hsyl.view.PullUpListener;
import com.zalvafen.video.hsyl.view.TelecomGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MovieListActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, PullUpListener, PullDownListener {
	private TextView backBtn;
	private TextView titleText;
	private TextView categoryText;
	private RadioGroup tabGroup;
	private RadioButton newestButton;
	private RadioButton hottestButton;
	private TelecomGridView movieGrid;
	MovieGridAdapter movieAdapter;
	PullToRefreshView refreshView;
	/**
	 * Size of the list after the last load. Before it is updated, the grid is scrolled to this
	 * index so that the first new item is shown after an append.
	 */
	private int loadedCount;
	private String clickParam;
	LoadingDialog loadingDialog6;
	Context context = null;
	/**
	 * Given to the grid adapter at creation and changed in place by onDataLoaded and
	 * onCheckedChanged, each time followed by notifyDataSetChanged.
	 */
	List<VideoEntity.VidoeInfo.VideoBean> movies = new ArrayList<VideoEntity.VidoeInfo.VideoBean>();

	public int startIndex = 0;
	/**
	 * Pages are numbered from 1. Each non-null load increments the page, and a sort change resets
	 * it to 1.
	 */
	public int pageNo = 1;
	public int pageSize = 15;
	private boolean dataReady = true;
	ArrayList<CategoryItemInfo> categories = new ArrayList<CategoryItemInfo>();
	public String categoryId = "0";
	private String categoryName = null;
	private String productId = null;
	/**
	 * When true, the next non-null result replaces the list instead of extending it. onDataLoaded
	 * resets it after one use.
	 */
	boolean clearOnLoad;
	Handler handler = new MovieListHandler(this);
	/**
	 * Kept so that onDestroy can remove a pull callback that is still pending.
	 */
	private Runnable pendingPullDown;
	private Runnable pendingPullUp;

	private void initViews() {
		backBtn = (TextView) findViewById(R.id.btn_movie_list_back);
		titleText = (TextView) findViewById(R.id.movie_list_title);
		categoryText = (TextView) findViewById(R.id.tv_category);
		tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
		newestButton = (RadioButton) findViewById(R.id.rbtn_newest);
		hottestButton = (RadioButton) findViewById(R.id.rbtn_hottest);

		backBtn.setOnClickListener(this);

		String title = getIntent().getStringExtra("title");
		titleText.setText(title);
		pageLabel = titleText.getText().toString();
		// The category menu is offered on the grid; its list is filled in onResume.
		categoryText.setVisibility(View.VISIBLE);
		categoryText.setClickable(false);
		categoryText.setOnClickListener(this);

		newestButton.setOnCheckedChangeListener(this);
		hottestButton.setOnCheckedChangeListener(this);

		// The sort order is read from the selected state, not the checked state, so newest must be
		// selected before the first loadMovies.
		newestButton.setSelected(true);

		refreshView = (PullToRefreshView) this.findViewById(R.id.qnk_movie_body);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		movieGrid = (TelecomGridView) findViewById(R.id.gv_movie_list);
		// context must already be this activity here, which is why onCreate assigns it before
		// calling initViews.
		movieAdapter = new MovieGridAdapter(context, movies);
		movieGrid.setAdapter(movieAdapter);
		movieGrid.setVerticalScrollBarEnabled(false);
		movieGrid.setOnItemClickListener(new MovieItemClickListener(this));
		movieGrid.setOnScrollListener(null);
	}

	private void initCategories() {
		// The list is filled once with 17 entries. The size check stops repeated onResume calls
		// from adding duplicates, while the sort runs on every call.
		if (categories.size() <= 0) {
			categories.add(new CategoryItemInfo("全部", "0"));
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
			categories.add(new CategoryItemInfo("冒险", "73"));
		}
		Collections.sort(categories, new CategoryComparator());
	}

	@Override
	public void initLogTag() {
		tag = MovieListActivity.class.getSimpleName();
	}

	@Override
	public void onPullDown(PullToRefreshView view) {
		pendingPullDown = new MovieStartRunnable(this);
		// The refresh starts after 1000 ms, and the runnable is kept so that it can be cancelled.
		refreshView.postDelayed(pendingPullDown, 1000);
	}

	public void onDataLoaded(List<VideoEntity.VidoeInfo.VideoBean> movies2) {
		dataReady = true;
		// A null result only ends the header refresh and sends message 6. pageNo and the list stay
		// unchanged, so the same page is requested next time.
		if (movies2 == null) {
			refreshView.onHeaderRefreshComplete(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
					.format(new Date()));
			handler.sendEmptyMessage(6);
			return;
		}
		refreshView.onHeaderRefreshComplete(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
				.format(new Date()));
		if (clearOnLoad) {
			clearOnLoad = false;
			movies.clear();
		}
		movies.addAll(movies2);
		movieAdapter.notifyDataSetChanged();
		// Scrolls to the first new item. After a first page of 15, loadedCount is 15 and pageNo is
		// 2. A second page then shows item 15 at the top, after which loadedCount becomes 30 and
		// pageNo 3.
		movieGrid.setSelection(loadedCount);

		refreshView.onFooterRefreshComplete();
		loadedCount = movies.size();
		pageNo++;
		handler.sendEmptyMessage(2);
	}

	public void showLoading() {
		loadingDialog6 = LoadingDialog.showLoading(this, getString(R.string.loading_data));
		loadingDialog6.setOnKeyListener(new MovieDialogKeyListener(this));
		loadingDialog6.show();
	}

	@Override
	public void onPullUp(PullToRefreshView view) {
		pendingPullUp = new MovieLoadCheckRunnable(this);
		refreshView.postDelayed(pendingPullUp, 1000);
	}

	/**
	 * Ends a pull-up without loading anything and sends the same message 2 that a completed load
	 * sends.
	 */
	public void finishLoadMore() {
		refreshView.onFooterRefreshComplete();
		handler.sendEmptyMessage(2);
	}

	/**
	 * Each call starts a new MovieListTask for the current pageNo. "Loadmore" is always false, and
	 * "recommendid" is passed on even when that extra is absent.
	 */
	public void loadMovies() {
		Bundle param = new Bundle();
		param.putInt("pno", pageNo);
		param.putInt("psize", pageSize);
		param.putString("clickparam", clickParam);
		param.putBoolean("Loadmore", false);
		if (!TextUtils.isEmpty(categoryName)) {
			param.putString("cname", categoryName);
		}
		if (!TextUtils.isEmpty(productId)) {
			param.putString("productid", productId);
		}
		// The category chosen in the menu goes as "cid" (MovieListTask's key); "0" is all.
		if (!TextUtils.isEmpty(categoryId) && !"0".equals(categoryId)) {
			param.putString("cid", categoryId);
		}
		if (newestButton.isSelected()) {
			param.putString("orderby", "createtime");
		} else {
			param.putString("orderby", "playcount");
		}
		param.putString("recommendid", getIntent().getStringExtra("recommendid"));
		new MovieListTask(context).execute(param);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onResumed() {
		movieGrid.reset();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the button that became checked acts, so one tab switch triggers one reload, not
		// two.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.rbtn_newest:
				newestButton.setSelected(true);
				hottestButton.setSelected(false);
				break;
			case R.id.rbtn_hottest:
				newestButton.setSelected(false);
				hottestButton.setSelected(true);
				break;
			}
			// Resets paging before reloading: the list is emptied, the grid is scrolled to 0 and
			// pageNo goes back to 1.
			movies.clear();
			movieAdapter.notifyDataSetChanged();
			loadedCount = movies.size();
			movieGrid.setSelection(loadedCount);
			pageNo = 1;
			showLoading();
			loadMovies();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_movie_list_back:
			finish();
			break;
		case R.id.tv_category:
			// The category popup opens below categoryText.
			new SubMenuPopup(this, categoryText).showAsDropDown(0, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.movie_list);
		// The loading dialog is shown before the first request. Each showLoading call stores a new
		// dialog in loadingDialog6.
		showLoading();
		if (getIntent().hasExtra("clickParam")) {
			clickParam = getIntent().getStringExtra("clickParam");
		}
		initViews();
		// loadMovies reads newestButton and clickParam, so initViews and the extra lookup must
		// come first.
		loadMovies();
	}

	@Override
	protected void onDestroy() {
		Logger.info(tag, "--> onDestroy");
		// All pending messages and posted pull callbacks are dropped here.
		handler.removeCallbacksAndMessages(null);
		refreshView.removeCallbacks(pendingPullDown);
		refreshView.removeCallbacks(pendingPullUp);
		if (loadingDialog6 != null && loadingDialog6.isShowing()) {
			loadingDialog6.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Logger.info(tag, "--> onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.info(tag, "--> onResume");
		initCategories();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.info(tag, "--> onStart");
	}

	@Override
	protected void onStop() {
		Logger.info(tag, "--> onStop");
		super.onStop();
	}

}
