package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

/**
 * ListView with a pull-down refresh header and a load-more footer. Pulling the header past its
 * height and letting go calls RefreshLoadCallback.onRefresh; pulling the footer up far enough, or
 * tapping it, calls onLoadMore. The owner ends them with c() (refresh done) and d() (load done).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	/** Footer pull, in px, that releases into load-more. */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/** Finger travel is divided by this when stretching the header or footer. */
	private static final float OFFSET_RADIO = 1.8f;
	/** Height of the header's content. */
	private static final int HEADER_HEIGHT_DP = 60;

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	private static final String TEXT_PULL_DOWN = "下拉刷新";
	private static final String TEXT_RELEASE = "松开刷新数据";
	private static final String TEXT_MORE = "查看更多";
	private static final String TEXT_RELEASE_MORE = "松开载入更多";

	private float lastY = -1;
	private Scroller scroller;
	/** The outside scroll listener; this list is its own listener and passes events on. */
	private OnScrollListener scrollListener;
	private RefreshLoadCallback listViewListener;

	/** Header part of fixed height; its height is read once it is laid out. */
	View headerView;
	/** Full height of headerView: a pull beyond it releases into refresh. */
	int headerHeight;
	private LinearLayout headerContainer;
	private ProgressBar headerProgressBar;
	private TextView headerHintView;
	private TextView headerTimeView;
	private int headerState = STATE_NORMAL;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private LinearLayout footerView;
	private View footerContent;
	private ProgressBar footerProgressBar;
	private TextView footerHintView;
	private int footerState = STATE_NORMAL;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean isFooterReady = false;

	private int totalItemCount;
	private int scrollBack;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);

		int padding = (int) (10 * getResources().getDisplayMetrics().density);

		// Header: a wrapper holding a bottom-aligned container whose height is the visible part,
		// and inside it the content of fixed height.
		LinearLayout headerWrapper = new LinearLayout(context);
		headerContainer = new LinearLayout(context);
		headerContainer.setGravity(Gravity.BOTTOM);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		content.setPadding(0, padding, 0, padding);
		headerProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgressBar.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		progressParams.rightMargin = padding;
		content.addView(headerProgressBar, progressParams);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		headerHintView = new TextView(context);
		headerHintView.setText(TEXT_PULL_DOWN);
		headerTimeView = new TextView(context);
		texts.addView(headerHintView);
		texts.addView(headerTimeView);
		content.addView(texts);
		// Fixed height: the container around it may be shorter and shows only its lower part.
		int headerContentHeight = (int) (HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
		headerContainer.addView(content, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, headerContentHeight));
		headerWrapper.addView(headerContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		headerView = content;
		addHeaderView(headerWrapper);

		// Footer: content with a bottom margin that grows while it is pulled up.
		footerView = new LinearLayout(context);
		LinearLayout footerRow = new LinearLayout(context);
		footerRow.setOrientation(LinearLayout.HORIZONTAL);
		footerRow.setGravity(Gravity.CENTER);
		footerRow.setPadding(0, padding, 0, padding);
		footerProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgressBar.setVisibility(View.GONE);
		footerRow.addView(footerProgressBar, new LinearLayout.LayoutParams(progressParams));
		footerHintView = new TextView(context);
		footerHintView.setText(TEXT_MORE);
		footerRow.addView(footerHintView);
		footerView.addView(footerRow, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		footerContent = footerRow;
		setFooterVisible(false);

		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the first adapter, so it stays the last row.
		if (!isFooterReady) {
			isFooterReady = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * The footer row, for callers that take it out of the list.
	 */
	public View b() {
		return footerView;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enablePullLoad) {
			setFooterVisible(false);
			footerView.setOnClickListener(null);
		} else {
			pullLoading = false;
			setFooterVisible(true);
			setFooterState(STATE_NORMAL);
			footerView.setOnClickListener(new FooterClickListener(this));
		}
	}

	/**
	 * Ends a refresh: the header scrolls back out of view.
	 */
	public void c() {
		if (pullRefreshing) {
			pullRefreshing = false;
			resetHeaderHeight();
		}
	}

	/**
	 * Ends a load-more: the footer returns to its normal state.
	 */
	public void d() {
		if (pullLoading) {
			pullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	public void setRefreshTime(String time) {
		headerTimeView.setText(time);
	}

	/**
	 * The header's last-refresh text.
	 */
	public TextView getRefreshTimeView() {
		return headerTimeView;
	}

	public void setXListViewListener(RefreshLoadCallback listener) {
		listViewListener = listener;
	}

	private void invokeOnScrolling() {
		if (scrollListener instanceof ScrollItemListener) {
			((ScrollItemListener) scrollListener).onViewScrolled(this);
		}
	}

	private int getVisibleHeaderHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setVisibleHeaderHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
		lp.height = height;
		headerContainer.setLayoutParams(lp);
	}

	private void setHeaderState(int state) {
		if (state == headerState) {
			return;
		}
		if (state == STATE_LOADING) {
			headerProgressBar.setVisibility(View.VISIBLE);
			headerHintView.setText(R.string.loading);
		} else {
			headerProgressBar.setVisibility(View.INVISIBLE);
			headerHintView.setText(state == STATE_READY ? TEXT_RELEASE : TEXT_PULL_DOWN);
		}
		headerState = state;
	}

	private void setFooterState(int state) {
		footerState = state;
		if (state == STATE_LOADING) {
			footerProgressBar.setVisibility(View.VISIBLE);
			footerHintView.setText(R.string.loading);
		} else {
			footerProgressBar.setVisibility(View.GONE);
			footerHintView.setText(state == STATE_READY ? TEXT_RELEASE_MORE : TEXT_MORE);
		}
	}

	private void setFooterVisible(boolean visible) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		lp.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
		footerContent.setLayoutParams(lp);
		footerContent.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private int getFooterBottomMargin() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterBottomMargin(int height) {
		if (height < 0) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		lp.bottomMargin = height;
		footerContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		setVisibleHeaderHeight((int) delta + getVisibleHeaderHeight());
		if (enablePullRefresh && !pullRefreshing) {
			setHeaderState(getVisibleHeaderHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the list at its top while the header grows.
		setSelection(0);
	}

	/**
	 * Scrolls the header back: fully out of view, or to its full height while refreshing.
	 */
	private void resetHeaderHeight() {
		int height = getVisibleHeaderHeight();
		if (height == 0) {
			return;
		}
		if (pullRefreshing && height <= headerHeight) {
			return;
		}
		int finalHeight = 0;
		if (pullRefreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		scrollBack = SCROLL_BACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = getFooterBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			setFooterState(height > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
		}
		setFooterBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = getFooterBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	/**
	 * Starts a load-more (footer pulled up or tapped) and tells the listener.
	 */
	void startLoadMore() {
		if (pullLoading) {
			return;
		}
		pullLoading = true;
		setFooterState(STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0 && (getVisibleHeaderHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
				invokeOnScrolling();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (getFooterBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (enablePullRefresh && !pullRefreshing && getVisibleHeaderHeight() > headerHeight) {
					pullRefreshing = true;
					setHeaderState(STATE_LOADING);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				if (enablePullLoad && getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				setVisibleHeaderHeight(scroller.getCurrY());
			} else {
				setFooterBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
