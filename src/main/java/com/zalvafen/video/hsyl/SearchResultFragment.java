/*
 * Lists video results page by page for a search screen or a complex-list screen and, on the search
 * screen, shows a grid of hot words. onAttach stores the host activity as context, onCreate takes
 * the arguments, and onCreateView builds the views, wires the scroll, pull and item listeners, and
 * fills the title and count from the "key" and "counts" arguments. Pull-down, the list listener
 * and reaching the list end all lead to onLoadMore, which advances pageNo and starts
 * SearchAsyncTask or ComplexListTask depending on the host activity type. The handler set up in
 * onCreateView redraws the hot-word grid on the main thread whenever any message arrives.
 */
package com.zalvafen.video.hsyl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.adapter.HotWordsAdapter;
import com.zalvafen.video.hsyl.adapter.SearchResultAdapter;
import com.zalvafen.video.hsyl.asynctasks.ComplexListTask;
import com.zalvafen.video.hsyl.asynctasks.SearchAsyncTask;
import com.zalvafen.video.hsyl.beans.HotWordEntity;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.log.AppCacheManager;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.PullDownListener;
import com.zalvafen.video.hsyl.view.PullToRefreshView;
import com.zalvafen.video.hsyl.view.RefreshLoadCallback;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SearchResultFragment extends Fragment implements PullDownListener, RefreshLoadCallback {

	final String tag = SearchResultFragment.class.getSimpleName();
	Context context;

	public GridView hotWordGrid;

	EditText keywordEdit;
	private HotWordsAdapter hotWordAdapter;

	private final int typeAll = 0;
	private final int typeHot = 1;
	private final int typeKey = 3;

	/**
	 * Search term sent as "keyword" with every page request; it is taken from the "key" argument
	 * only when that is non-empty, otherwise requests carry "".
	 */
	private String keyword = "";

	/**
	 * Sent as "productid" only on SearchActivity requests; no code here changes it from "0".
	 */
	private String productId = "0";

	/**
	 * Result total from the "counts" argument; compared with pageNo * pageSize for the end test
	 * and with the list size for footer removal.
	 */
	private int totalCount = 0;
	/**
	 * Last page requested; starting at 1 means the first onLoadMore asks for page 2, while a
	 * pull-down sets it to 0 so the next request is page 1.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	private int itemCount = 0;

	public XListView resultList;

	public Button hotKeyRefreshButton;

	private LinearLayout contentLayout;

	LinearLayout noDataLayout;

	public ImageView hotWordsLoadingView;
	private AnimationDrawable loadingAnimation;
	Handler handler;

	private Bundle arguments;

	private TextView searchKeyText;
	private TextView resultCountText;

	boolean hasMore;

	/**
	 * Created lazily in onCreateView and held by the fragment instance, so a recreated view reuses
	 * the items already loaded; onPullDown empties it before reloading.
	 */
	List<VideoEntity.VidoeInfo.VideoBean> videoList;
	private SearchResultAdapter videoAdapter;

	LinkedList<HotWordEntity.HotWordInfo> hotWords = new LinkedList<HotWordEntity.HotWordInfo>();
	HotWordEntity hotWordEntity;

	public PullToRefreshView refreshView;

	public SearchResultFragment() {
		super();
	}

	/**
	 * Starts the spinner and posts message 1 from a worker thread; the handler then runs
	 * showHotWords on its own thread, which stops the animation again.
	 */
	final void loadHotWords() {
		loadingAnimation.start();
		new Thread(new Runnable() {

			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	private void initHandler() {
		// Created without a Looper argument, so it binds to the thread calling initHandler, which
		// is onCreateView on the main thread, and showHotWords may touch views. msg.what is
		// ignored, so 0 from onCreateView and 1 from loadHotWords have the same effect.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				showHotWords();
			}

		};
	}

	/**
	 * Rebuilds hotWords from hotWordEntity's data and gives the grid a new adapter; when
	 * hotWordEntity is null or yields no items the grid keeps what it had, and only the loading
	 * image is hidden and the animation stopped.
	 */
	final void showHotWords() {
		if (hotWords != null && (!hotWords.isEmpty())) {
			hotWords.clear();
		}

		if (hotWordEntity != null) {
			hotWords.addAll(hotWordEntity.getData());
		}

		if (hotWords != null && hotWords.size() > 0) {
			hotWordAdapter = null;
			hotWordAdapter = new HotWordsAdapter(context, hotWords, keywordEdit);

			hotWordGrid.setAdapter(hotWordAdapter);
			hotWordGrid.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					TextView hotWordText = (TextView) view.findViewById(R.id.tv_hot_word);

					String searchHotWord = hotWordText.getText().toString().trim();
					if (!TextUtils.isEmpty(searchHotWord)) {
						// A tapped hot word starts a fresh SearchActivity with that word as "key"
						// and a count of 0, then finishes the current activity; the casts rely on
						// context being the Activity stored in onAttach.
						Intent intent = new Intent((Activity) context, SearchActivity.class);
						intent.putExtra("key", searchHotWord);
						intent.putExtra("counts", 0);
						((Activity) context).startActivity(intent);
						((Activity) context).finish();
					}
				}
			});
			hotWordAdapter.notifyDataSetChanged();
		}

		hotWordsLoadingView.setVisibility(View.GONE);
		loadingAnimation.stop();

	}

	/**
	 * Closes the header refresh with a "yyyy/MM/dd HH:mm" stamp and sets the list's refresh time
	 * as "kk:mm:ss", where kk runs 1 to 24, e.g. 14:05:09; nothing happens before onCreateView has
	 * set resultList.
	 */
	final void updateRefreshTime() {
		if (resultList != null) {
			refreshView.onHeaderRefreshComplete(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis())));
			refreshView.onHeaderRefreshComplete(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis())));
			resultList.c();
			resultList.d();
			String time = DateFormat.format("kk:mm:ss", System.currentTimeMillis()).toString();
			resultList.setRefreshTime(time);
		}
	}

	@Override
	public void onRefresh() {
		
		resultList.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateRefreshTime();
			}
		}, 2000);

	}

	@Override
	public void onPullDown(PullToRefreshView view) {
		videoList.clear();
		pageNo = 0;
		AppCacheManager.getInstance(getActivity()).clear();
		onLoadMore();
	}

	/**
	 * End test: pageNo * pageSize >= totalCount. Example with 45 results and 20 per page: pageNo 2
	 * gives 40, so page 3 is requested. pageNo 3 gives 60, so the "all loaded" dialog shows
	 * instead. After a pull-down reset, pageNo is 0 and the test is skipped, so page 1 is always
	 * requested.
	 */
	@Override
	public void onLoadMore() {
		// Size of the list before the next page arrives.
		itemCount = videoList.size();

		if (pageNo != 0 && pageNo * pageSize >= totalCount) {
			ShareDialogHelper dialogHelper = new ShareDialogHelper(context);
			//数据加载完成
			dialogHelper.showConfirmDialogWithCancel(null, getString(R.string.data_is_all_loaded), context.getString(R.string.ok), null, true);

			// The header is closed here even though nothing is loaded, so the pull animation still
			// ends.
			refreshView.onHeaderRefreshComplete(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis())));
			
			updateRefreshTime();
		} else {
			Bundle bundle = new Bundle();
			// Pre-increment: the bundle and the field both hold the page being requested, e.g. 2
			// becomes 3. When the host is neither activity type, no task starts but pageNo still
			// advances.
			bundle.putInt("pno", ++pageNo);
			bundle.putInt("psize", pageSize);
			bundle.putString("keyword", keyword);

			if (context instanceof SearchActivity) {

				bundle.putString("productid", productId);
				new SearchAsyncTask(context).execute(bundle);
			} else if (context instanceof ComplexListActivity) {
				// Reads clickParam from the fragment arguments, which must have been supplied,
				// since getArguments returns null when none were set.
				bundle.putString("clickParam", arguments.getString("clickParam"));
				Logger.debug(tag, "refresh11-->" + arguments.getString("clickParam"));
				new ComplexListTask(context).execute(bundle);

			}
			Logger.debug(tag, "refresh-->");

			// The header is closed as soon as the task starts, not when its result arrives.
			refreshView.onHeaderRefreshComplete(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis())));

		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Every later use of context casts it or checks its type, so it has to be the host
		// activity stored here.
		context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the fragment was created without arguments; onCreateView and onLoadMore read
		// it.
		arguments = getArguments();

		Logger.debug(tag, "--> onCreate");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug(tag, "--> onCreateView");

		// Inflated with attachToRoot false; the container attaches the returned view itself.
		contentLayout = (LinearLayout) inflater.inflate(R.layout.search_result, container, false);
		resultList = (XListView) contentLayout.findViewById(R.id.search_result_list);

		searchKeyText = (TextView) contentLayout.findViewById(R.id.tv_search_key);
		resultCountText = (TextView) contentLayout.findViewById(R.id.tv_search_result_count);
		noDataLayout = (LinearLayout) contentLayout.findViewById(R.id.search_nodata);
		refreshView = (PullToRefreshView) contentLayout.findViewById(R.id.search_pulltorefreshview);
		refreshView.setVisibility(View.VISIBLE);

		hotWordGrid = (GridView) contentLayout.findViewById(R.id.gv_hot_leizi);

		hotKeyRefreshButton = (Button) contentLayout.findViewById(R.id.search_hot_key_refresh);

		hotWordsLoadingView = (ImageView) contentLayout.findViewById(R.id.iv_search_hotwords_loading);
		loadingAnimation = (AnimationDrawable) hotWordsLoadingView.getBackground();
		initHandler();

		// Queues an initial showHotWords, which runs after this method has returned.
		handler.sendEmptyMessage(0);

		hotKeyRefreshButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				loadHotWords();
			}
		});

		resultList.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滚动到最后
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// Loads more only when scrolling stops with the view's last position,
					// getCount() - 1, on screen.
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						onLoadMore();
					}

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		refreshView.setOnHeaderRefreshListener(this);

		// Only the search host fills the keyword and count; other hosts hide the hot-word area
		// instead.
		if (context instanceof SearchActivity) {
			String shownKeyword = arguments.getString("key");
			totalCount = arguments.getInt("counts");
			if (!TextUtils.isEmpty(shownKeyword)) {
				keyword = shownKeyword;
				// Only the shown text is shortened: a keyword over 20 characters becomes its first
				// 17 plus "...", 20 in all, e.g. 25 characters show as 17 + "..."; the keyword
				// sent with requests stays whole.
				if (shownKeyword.length() > 20) {
					shownKeyword = shownKeyword.substring(0, 17) + "...";
				}
			}
			String keywordText = context.getString(R.string.search_key) + "\"" + shownKeyword + "\"";
			String countText = arguments.getInt("counts") + context.getString(R.string.search_result_count);
			resultCountText.setText(countText);
			searchKeyText.setText(keywordText);
		} else {
			View hotKeyView = contentLayout.findViewById(R.id.fl_hot_key);
			hotKeyView.setVisibility(View.GONE);
		}

		// Footer loading stays on while the list's own pull-to-refresh is off; header refresh
		// comes from the surrounding PullToRefreshView, registered above.
		resultList.setPullLoadEnable(true);

		/**
		 * 禁用刷新
		 */
		resultList.setPullRefreshEnable(false);

		resultList.setXListViewListener(this);

		if (videoList == null) {
			videoList = new ArrayList<VideoEntity.VidoeInfo.VideoBean>();
		}
		if (videoAdapter == null) {
			videoAdapter = new SearchResultAdapter(context, videoList);
			resultList.setAdapter(videoAdapter);
		} else {
			videoAdapter.notifyDataSetChanged();
		}

		// With no items the pull view is hidden and the empty-state layout shown in its place.
		if (videoList.size() == 0) {
			refreshView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			new SearchOriginalFragment();

		} else {
			resultList.setAdapter(videoAdapter);
		}

		/**
		 * 如果页面数据不够，去掉Footer
		 */

		if (totalCount == 0 || totalCount <= videoList.size()) {
			// Example: a count of 0, or 15 results with 15 items already loaded, removes the
			// footer so no further load is offered.
			resultList.removeFooterView(resultList.b());
		}

		resultList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VideoEntity.VidoeInfo.VideoBean mVideo = (VideoEntity.VidoeInfo.VideoBean) resultList.getAdapter().getItem(position);

				if (mVideo == null) {
					return;
				}
			}
		});

		if (context instanceof ComplexListActivity) {
			// In ComplexListActivity the list height is set through AppUtils after the adapter is
			// attached.
			AppUtils.setListViewHeight(resultList);
		}

		return contentLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug(tag, "--> onResume");

	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.debug(tag, "--> onStart");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.debug(tag, "--> onViewCreated");
	}

}
