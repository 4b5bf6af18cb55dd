package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

/**
 * Vertical layout around one list, grid or scroll view (its XML child) with a pull-down header
 * and a pull-up footer. Pulling past the header's height at the top and letting go starts a
 * header refresh (PullDownListener.onPullDown); pulling past the footer at the bottom starts a
 * footer refresh (PullUpListener.onPullUp). The owner ends either with the matching
 * on...RefreshComplete call.
 * <p>
 * The header sits above the view with a negative top margin; both pulls move that margin, so a
 * pull up shifts everything up until the footer, laid out below the content, comes into view.
 */
public class PullToRefreshView extends LinearLayout {

	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	private static final int PULL_UP_STATE = 0;
	private static final int PULL_DOWN_STATE = 1;

	/** Finger travel is scaled by this much when moving the header. */
	private static final float PULL_RATIO = 0.3f;

	private static final String TEXT_PULL_DOWN = "下拉刷新";
	private static final String TEXT_RELEASE_DOWN = "松开刷新";
	private static final String TEXT_PULL_UP = "上拉加载更多";
	private static final String TEXT_RELEASE_UP = "松开加载更多";

	private int lastMotionY;
	private View headerView;
	private View footerView;
	private AdapterView<?> adapterView;
	private ScrollView scrollView;
	private int headerViewHeight;
	private int footerViewHeight;
	private TextView headerTextView;
	private TextView footerTextView;
	private TextView headerUpdateTextView;
	private TextView footerUpdateTextView;
	private ProgressBar headerProgressBar;
	private ProgressBar footerProgressBar;
	private int headerState;
	private int footerState;
	private int pullState;
	/** False once the footer is off: pulling up then does nothing. */
	private boolean footerEnabled = true;
	private PullUpListener footerRefreshListener;
	private PullDownListener headerRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		headerState = PULL_TO_REFRESH;
		footerState = PULL_TO_REFRESH;
		addHeaderView();
	}

	/**
	 * Builds a row of a small spinner beside two lines of text: the state and the last update.
	 */
	private LinearLayout buildRefreshRow(boolean header) {
		Context context = getContext();
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, padding, 0, padding);

		ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		progressParams.rightMargin = padding;
		row.addView(progressBar, progressParams);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView stateText = new TextView(context);
		stateText.setText(header ? TEXT_PULL_DOWN : TEXT_PULL_UP);
		TextView updateText = new TextView(context);
		updateText.setVisibility(View.GONE);
		texts.addView(stateText);
		texts.addView(updateText);
		row.addView(texts);

		if (header) {
			headerProgressBar = progressBar;
			headerTextView = stateText;
			headerUpdateTextView = updateText;
		} else {
			footerProgressBar = progressBar;
			footerTextView = stateText;
			footerUpdateTextView = updateText;
		}
		return row;
	}

	private void addHeaderView() {
		headerView = buildRefreshRow(true);
		measureView(headerView);
		headerViewHeight = headerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerViewHeight);
		params.topMargin = -headerViewHeight;
		addView(headerView, params);
	}

	private void addFooterView() {
		footerView = buildRefreshRow(false);
		measureView(footerView);
		footerViewHeight = footerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerViewHeight);
		// Added last, so it lies below the content.
		addView(footerView, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addFooterView();
		initContentView();
	}

	/**
	 * Takes the first child that is a list/grid or a scroll view as the pulled content.
	 */
	private void initContentView() {
		int count = getChildCount();
		for (int i = 0; i < count; ++i) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) view;
				return;
			}
			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
				return;
			}
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec;
		if (p.height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastMotionY;
			if (isRefreshViewScroll(deltaY)) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastMotionY;
			if (pullState == PULL_DOWN_STATE) {
				headerPrepareToRefresh(deltaY);
			} else if (pullState == PULL_UP_STATE) {
				footerPrepareToRefresh(deltaY);
			}
			lastMotionY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int topMargin = getHeaderTopMargin();
			if (pullState == PULL_DOWN_STATE) {
				if (topMargin >= 0) {
					headerRefreshing();
				} else {
					setHeaderTopMargin(-headerViewHeight);
				}
			} else if (pullState == PULL_UP_STATE) {
				if (Math.abs(topMargin) >= headerViewHeight + footerViewHeight) {
					footerRefreshing();
				} else {
					setHeaderTopMargin(-headerViewHeight);
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Whether a move of deltaY should pull the header (content at its top, moving down) or the
	 * footer (content at its end, moving up) rather than scroll the content.
	 */
	private boolean isRefreshViewScroll(int deltaY) {
		if (headerState == REFRESHING || footerState == REFRESHING) {
			return false;
		}
		if (adapterView != null) {
			if (deltaY > 0) {
				View child = adapterView.getChildAt(0);
				if (child == null) {
					// An empty list can always be pulled down.
					pullState = PULL_DOWN_STATE;
					return true;
				}
				if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() >= adapterView.getPaddingTop()) {
					pullState = PULL_DOWN_STATE;
					return true;
				}
			} else if (deltaY < 0 && footerEnabled) {
				View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
				if (lastChild == null) {
					return false;
				}
				if (lastChild.getBottom() <= getHeight()
						&& adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
					pullState = PULL_UP_STATE;
					return true;
				}
			}
		}
		if (scrollView != null) {
			View child = scrollView.getChildAt(0);
			if (deltaY > 0 && scrollView.getScrollY() == 0) {
				pullState = PULL_DOWN_STATE;
				return true;
			} else if (deltaY < 0 && footerEnabled && child != null
					&& child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
				pullState = PULL_UP_STATE;
				return true;
			}
		}
		return false;
	}

	private void headerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		if (newTopMargin >= 0 && headerState != RELEASE_TO_REFRESH) {
			headerTextView.setText(TEXT_RELEASE_DOWN);
			headerState = RELEASE_TO_REFRESH;
		} else if (newTopMargin < 0 && newTopMargin > -headerViewHeight) {
			headerTextView.setText(TEXT_PULL_DOWN);
			headerState = PULL_TO_REFRESH;
		}
	}

	private void footerPrepareToRefresh(int deltaY) {
		int newTopMargin = changingHeaderViewTopMargin(deltaY);
		if (Math.abs(newTopMargin) >= headerViewHeight + footerViewHeight && footerState != RELEASE_TO_REFRESH) {
			footerTextView.setText(TEXT_RELEASE_UP);
			footerState = RELEASE_TO_REFRESH;
		} else if (Math.abs(newTopMargin) < headerViewHeight + footerViewHeight) {
			footerTextView.setText(TEXT_PULL_UP);
			footerState = PULL_TO_REFRESH;
		}
	}

	/**
	 * Moves the header margin by a share of the finger travel and returns the new margin.
	 */
	private int changingHeaderViewTopMargin(int deltaY) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		float newTopMargin = params.topMargin + deltaY * PULL_RATIO;
		// A pull up that has turned back down stops at the resting position, and a pull down
		// that has turned back up stops there too.
		if (deltaY > 0 && pullState == PULL_UP_STATE && Math.abs(params.topMargin) <= headerViewHeight) {
			return params.topMargin;
		}
		if (deltaY < 0 && pullState == PULL_DOWN_STATE && Math.abs(params.topMargin) >= headerViewHeight) {
			return params.topMargin;
		}
		params.topMargin = (int) newTopMargin;
		headerView.setLayoutParams(params);
		invalidate();
		return params.topMargin;
	}

	private void headerRefreshing() {
		headerState = REFRESHING;
		setHeaderTopMargin(0);
		headerProgressBar.setVisibility(View.VISIBLE);
		headerTextView.setText(R.string.loading);
		if (headerRefreshListener != null) {
			headerRefreshListener.onPullDown(this);
		}
	}

	private void footerRefreshing() {
		footerState = REFRESHING;
		setHeaderTopMargin(-(headerViewHeight + footerViewHeight));
		footerProgressBar.setVisibility(View.VISIBLE);
		footerTextView.setText(R.string.loading);
		if (footerRefreshListener != null) {
			footerRefreshListener.onPullUp(this);
		}
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
		invalidate();
	}

	private int getHeaderTopMargin() {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		return params.topMargin;
	}

	/**
	 * Shows the header in its refreshing state, as if it had been pulled, without calling the
	 * listener: the caller starts the load itself.
	 */
	public void startHeaderRefresh() {
		headerState = REFRESHING;
		setHeaderTopMargin(0);
		headerProgressBar.setVisibility(View.VISIBLE);
		headerTextView.setText(R.string.loading);
	}

	/**
	 * Ends a header refresh: the header slides back out of view.
	 */
	public void onHeaderRefreshComplete() {
		setHeaderTopMargin(-headerViewHeight);
		headerProgressBar.setVisibility(View.GONE);
		headerTextView.setText(TEXT_PULL_DOWN);
		headerState = PULL_TO_REFRESH;
	}

	/**
	 * Ends a header refresh and shows lastUpdated as the time of the last refresh.
	 */
	public void onHeaderRefreshComplete(String lastUpdated) {
		setLastUpdated(headerUpdateTextView, lastUpdated);
		onHeaderRefreshComplete();
	}

	/**
	 * Ends a footer refresh: the view slides back so the footer is out of sight again.
	 */
	public void onFooterRefreshComplete() {
		setHeaderTopMargin(-headerViewHeight);
		footerProgressBar.setVisibility(View.GONE);
		footerTextView.setText(TEXT_PULL_UP);
		footerState = PULL_TO_REFRESH;
	}

	/**
	 * Ends a footer refresh and shows lastUpdated as the time of the last load.
	 */
	public void onFooterRefreshComplete(String lastUpdated) {
		setLastUpdated(footerUpdateTextView, lastUpdated);
		onFooterRefreshComplete();
	}

	private void setLastUpdated(TextView view, String lastUpdated) {
		if (lastUpdated != null) {
			view.setVisibility(View.VISIBLE);
			view.setText(getContext().getString(R.string.refresh_at) + lastUpdated);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns pulling up off (no more pages, or a header-only view) until resetFooter or a footer
	 * listener turns it on again.
	 */
	public void disableFooterRefresh() {
		footerEnabled = false;
	}

	/**
	 * Hides the footer and turns pulling up off.
	 */
	public void hideFooter() {
		footerEnabled = false;
		footerView.setVisibility(View.GONE);
	}

	/**
	 * Shows the footer again; pulling up follows whether it is enabled.
	 */
	public void showFooter() {
		footerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Puts the footer back to its first state, with pulling up on, for a reload from page one.
	 */
	public void resetFooter() {
		footerEnabled = true;
		footerState = PULL_TO_REFRESH;
		footerProgressBar.setVisibility(View.GONE);
		footerTextView.setText(TEXT_PULL_UP);
	}

	public void setOnHeaderRefreshListener(PullDownListener headerRefreshListener) {
		this.headerRefreshListener = headerRefreshListener;
	}

	/**
	 * Sets the pull-up listener; pulling up is turned on with it.
	 */
	public void setOnFooterRefreshListener(PullUpListener footerRefreshListener) {
		this.footerRefreshListener = footerRefreshListener;
		footerEnabled = true;
	}
}
