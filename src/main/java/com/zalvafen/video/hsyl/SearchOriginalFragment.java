/*
 * Shows hot search words and past searches under the search box of the activity that adds it.
 * onCreateView inflates the views and sends message 0 to a HotWordsHandler. It then loads history
 * at once from HistoryTable's JSON into a grid. startLoadingAnimation shows a spinner and starts
 * HotWordsLoader on another thread; showHotWords later copies hotWords into hotWordList, binds the
 * grid and stops the spinner. Both adapters get the EditText passed in through setSearchInput. The
 * clear button empties stored history before the on-screen list.
 */
package com.zalvafen.video.hsyl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalvafen.video.hsyl.adapter.HotWordsAdapter;
import com.zalvafen.video.hsyl.adapter.SearchHistoryAdapter;
import com.zalvafen.video.hsyl.beans.HotWordEntity;
import com.zalvafen.video.hsyl.beans.HotWordEntity.HotWordInfo;
import com.zalvafen.video.hsyl.db.HistoryTable;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyGridView;

import java.util.LinkedList;

import org.json.JSONArray;

@SuppressLint("ValidFragment")
public class SearchOriginalFragment extends Fragment implements View.OnClickListener {
	private final int stateIdle = 0;
	private final int stateLoading = 1;
	private final int stateError = 3;
	/**
	 * Read by showHotWords; when null, the hot-word list ends up empty and the grid keeps its old
	 * adapter.
	 */
	HotWordEntity hotWords;

	private ImageView loadingView;
    private AnimationDrawable loadingAnimation;//动画Drawable
	final String tag = SearchOriginalFragment.class.getSimpleName();
	/** The search input. from SearchActivity, to set search text */
	EditText searchInput;// 本地字段引用

	private ProgressBar historyProgress;// 历史记录 进度

	// 热门搜索区域和当前搜索历史区域
	private MyGridView hotGrid;
	private MyGridView historyGrid;

	// view components
	private ImageButton clearHistoryButton;

	/**
	 * These lists are kept and refilled in place, so they can be handed to a new adapter each
	 * time.
	 */
	LinkedList<HotWordInfo> hotWordList = new LinkedList<HotWordInfo>();
	LinkedList<String> historyList = new LinkedList<String>();

	private HotWordsAdapter hotAdapter;
	private SearchHistoryAdapter historyAdapter;// 历史记录列表显示Adapter

	// fragment need context to initialize.
	Context context;

	boolean loaded;

	/**
	 * Needs loadingAnimation, which is set in onCreateView, so it can only run after the views
	 * exist. The spinner starts before the loader thread so it shows during the load.
	 */
	final void startLoadingAnimation() {
		loadingAnimation.start();
		new Thread(new HotWordsLoader(this)).start();
	}

	/**
	 * show loaded hot words
	 */
	final void showHotWords() {

		// Cleared first so that repeated calls don't append duplicates.
		if (hotWordList != null && !hotWordList.isEmpty()) {
			hotWordList.clear();
		}

		if (hotWords != null) {
			hotWordList.addAll(hotWords.getData());
		}

		// An empty list leaves the grid's earlier adapter in place; the loading view is hidden
		// either way.
		if (hotWordList != null && hotWordList.size() > 0) {
			// show listview
			hotAdapter = null;
			hotAdapter = new HotWordsAdapter(context, hotWordList, searchInput);
			hotGrid.setAdapter(hotAdapter);
			hotGrid.setOnItemClickListener(new HotWordClickListener(this));
			hotAdapter.notifyDataSetChanged();
		}

		loadingView.setVisibility(View.GONE);
		loadingAnimation.stop();
	}

	/**
	 * 清空搜索记录
	 */
	private void clearHistory() {
		// The database is cleared only when there is history; the list and view are cleared only
		// if rows were deleted, so they match what is stored.
		if (historyList.size() > 0) {
			if (HistoryTable.clearHistory(context) > 0) {
				// clear view
				historyList.clear();
				historyAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 初始化更新UI的handler
	 */
	Handler handler;

	private void initHandler() {
		handler = new HotWordsHandler(this);
	}

	/**
	 * Load history, show in view
	 */
	public void loadHistory() {
		// 每次显示时重新load，历史记录可能被清空
		try {
			// Cleared first because loadHistory runs again each time the activity reshows this
			// fragment.
			historyList.clear();
			String history = HistoryTable.getHistory(context);
			Logger.debug(tag, "History = " + history);
			// History must be a JSON array of objects whose "context" field holds the text. Any
			// exception, such as malformed JSON, is printed and leaves whatever entries parsed
			// before it. The adapter is still set up and the progress bar hidden.
			JSONArray jsonArray = new JSONArray(history);
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				String historyString = jsonArray.getJSONObject(i).optString(
						"context");// 只有context
				// Entries with no or empty "context" are skipped.
				if (!TextUtils.isEmpty(historyString)) {
					historyList.add(historyString);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A new adapter is built on every load, bound to the current list and input.
		historyAdapter = new SearchHistoryAdapter(context, historyList,
				searchInput);// 初始化显示
		historyGrid.setAdapter(historyAdapter);
		historyGrid.setOnItemClickListener(new SuggestionItemClickListener(this));
		historyProgress.setVisibility(View.GONE);// 隐藏进度条
	}

	public void setSearchInput(EditText input) {
		// Must be called before onCreateView, because loadHistory there passes this field to the
		// adapter.
		searchInput = input;//绑定实时的输入框
	}

	/**
	 * The framework recreates fragments through a public no-argument constructor, so this one must
	 * stay.
	 */
	public SearchOriginalFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.info(tag, "--> onAttach");
		// The host activity becomes the context for the adapters and HistoryTable calls.
		this.context = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search_history_del:// 删除清空历史记录，清空左侧的历史记录
			clearHistory();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.info(tag, "--> onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.info(tag, "--> onCreateView");
		View v = (LinearLayout) inflater.inflate(R.layout.search_original,
				container, false);
		hotGrid = (MyGridView) v.findViewById(R.id.gv_hot_movie);// 热门搜索
		loadingView = (ImageView) v
				.findViewById(R.id.iv_search_hotwords_loading);
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();

		historyProgress = (ProgressBar) v
				.findViewById(R.id.search_history_progressBar);
		historyGrid = (MyGridView) v.findViewById(R.id.gv_history_movie);// 历史记录的列表显示

		// locate view components
		clearHistoryButton = (ImageButton) v
				.findViewById(R.id.btn_search_history_del);
		clearHistoryButton.setOnClickListener(this);

		initHandler();
		// The handler must exist before message 0 is sent, hence initHandler just above.
		handler.sendEmptyMessage(0);

		// Runs after the grid and progress bar are found, because loadHistory uses both.
		loadHistory();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.info(tag, "--> onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.info(tag, "--> onStart");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.info(tag, "--> onViewCreated");
	}

}
