package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that asks for more content when a scroll stops near the bottom of its child, and
 * reports the scroll idle two seconds later. After each touch ends, a ScrollPositionThread starts
 * the RecommendScrollHandler's position checks.
 */
public class RecommendScrollView extends ScrollView {

	/** Receives the load-more and idle reports. */
	interface ScrollListener {
		/** The scroll stopped within loadThreshold of the bottom. */
		void onLoadMore();

		/** Two seconds have passed since the scroll stopped. */
		void onScrollIdle();
	}

	final String tag = RecommendScrollView.class.getSimpleName();
	/** The scrolled child; null until inflated. */
	View contentView;
	/** Scroll position at the previous check. */
	int lastScrollY;
	/** Distance to the bottom, in px, under which a stop asks for more. */
	int loadThreshold;
	final RecommendScrollHandler scrollHandler;
	ScrollListener scrollListener;

	public RecommendScrollView(Context context) {
		super(context);
		scrollHandler = new RecommendScrollHandler(this);
		loadThreshold = (int) (100 * getResources().getDisplayMetrics().density);
	}

	public RecommendScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollHandler = new RecommendScrollHandler(this);
		loadThreshold = (int) (100 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView = getChildAt(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP && contentView != null) {
			scrollHandler.removeMessages(0);
			scrollHandler.removeMessages(1);
			new ScrollPositionThread(this).start();
		}
		return super.onTouchEvent(ev);
	}
}
