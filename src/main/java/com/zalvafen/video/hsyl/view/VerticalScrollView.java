package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose single child is a ViewGroup of items, used like a list: once scrolling
 * settles it works out which items are in view and tells its VerticalScrollCallback, by default
 * a VerticalScrollListener that loads the items in view (plus preloadCount on each side) and
 * cancels the rest.
 */
public class VerticalScrollView extends ScrollView {

	/** Scroll position at the previous settle check. */
	int lastScrollY;
	/** Index of the first item in view, from the last settle. */
	int firstVisibleItem;
	/** Index of the last item in view, from the last settle; -1 when none is. */
	int lastVisibleItem = -1;
	/** lastVisibleItem as the callback last handled it; -1 makes the next settle count. */
	int previousLastItem = -1;
	/** Items beyond each end of the view that are loaded too. */
	int preloadCount = 2;
	final ScrollHandler scrollHandler;
	VerticalScrollCallback scrollCallback;

	public VerticalScrollView(Context context) {
		super(context);
		scrollHandler = new ScrollHandler(this);
		scrollCallback = new VerticalScrollListener(this);
	}

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollHandler = new ScrollHandler(this);
		scrollCallback = new VerticalScrollListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// A fling may go on after the finger lifts; the handler polls until it stops.
			refresh();
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Checks again which items are in view once layout has settled, and loads them.
	 */
	public void refresh() {
		lastScrollY = getScrollY();
		scrollHandler.removeMessages(0);
		scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(0), 50L);
	}

	/**
	 * Works out firstVisibleItem and lastVisibleItem: the items of the child group that overlap
	 * the visible part of view.
	 */
	void onScrollSettled(VerticalScrollView view) {
		int first = 0;
		int last = -1;
		View child = view.getChildAt(0);
		if (child instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) child;
			int top = view.getScrollY();
			int bottom = top + view.getHeight();
			boolean found = false;
			for (int i = 0; i < group.getChildCount(); i++) {
				View item = group.getChildAt(i);
				int itemTop = group.getTop() + item.getTop();
				int itemBottom = group.getTop() + item.getBottom();
				if (itemBottom > top && itemTop < bottom) {
					if (!found) {
						first = i;
						found = true;
					}
					last = i;
				}
			}
		}
		view.firstVisibleItem = first;
		view.lastVisibleItem = last;
	}

	/**
	 * Forgets the items handled so far, for new content: the next settle loads again.
	 */
	public void reset() {
		firstVisibleItem = 0;
		lastVisibleItem = -1;
		previousLastItem = -1;
	}
}
