package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows the adapter's views one page at a time, side by side: a drag moves the pages with the
 * finger, a fling or a drag past half a page goes to the next or previous view, and the pages then
 * glide into place (GalleryScrollAnimation). Three GalleryPage slots are used in turn: the slot on
 * screen, the next one to its right and the previous one to its left.
 */
public class FlingGallery extends FrameLayout {

	Context context;

	/** Gives the view of each position. */
	Adapter adapter;

	/** The three page slots. */
	GalleryPage[] pages = new GalleryPage[3];

	/** Slot (0 to 2) of the page on screen. */
	int currentPage = 0;

	/** 0 while a touch is going on; 1 once a fling or a show call has chosen the page. */
	int scrollMode = 0;

	/** Distance between two pages: the width of the gallery. */
	int maxScroll = 0;

	/** Length of the glide into place, in ms; a drag is also capped to maxScroll in this time. */
	int duration = 500;

	/** Scroll offset of the page on screen when the drag began. */
	int startScroll;

	/** When the drag began (System.currentTimeMillis()). */
	long scrollStartTime;

	boolean isTouching = false;
	boolean isScrolling = false;

	Interpolator interpolator = new DecelerateInterpolator();

	/** Adapter position of the page on screen. */
	private int currentPosition = 0;

	private GestureDetector gestureDetector;
	private GalleryScrollAnimation animation;

	public FlingGallery(Context context) {
		super(context);
		init(context);
	}

	public FlingGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		for (int i = 0; i < pages.length; i++) {
			pages[i] = new GalleryPage(this, i, this);
		}
		animation = new GalleryScrollAnimation(this);
		gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
	}

	/**
	 * Shows the adapter's views from the first one.
	 */
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		currentPosition = 0;
		currentPage = 0;
		pages[currentPage].loadPage(currentPosition);
		pages[getNextIndex(currentPage)].loadPage(currentPosition + 1);
		pages[getPrevIndex(currentPage)].loadPage(currentPosition - 1);
		placePages();
	}

	/** First adapter position. */
	int getFirstIndex() {
		return 0;
	}

	/** Last adapter position; -1 with no views. */
	int getLastIndex() {
		return adapter == null ? -1 : adapter.getCount() - 1;
	}

	/** Slot to the right of slot page. */
	int getNextIndex(int page) {
		return page == 2 ? 0 : page + 1;
	}

	/** Slot to the left of slot page. */
	int getPrevIndex(int page) {
		return page == 0 ? 2 : page - 1;
	}

	/**
	 * Scroll offset that puts slot page in its place while slot current is on screen: on screen,
	 * one page to the right (next) or one page to the left (previous).
	 */
	int computeScrollX(int page, int current) {
		if (page == getNextIndex(current)) {
			return -maxScroll;
		}
		if (page == getPrevIndex(current)) {
			return maxScroll;
		}
		return 0;
	}

	/**
	 * Goes to the next view, if there is one; the pages glide once the finger is up.
	 */
	public void showNext() {
		moveNext();
		scrollMode = 1;
		if (!isTouching) {
			glideToCurrent();
		}
	}

	/**
	 * Goes to the previous view, if there is one; the pages glide once the finger is up.
	 */
	public void showPrevious() {
		movePrevious();
		scrollMode = 1;
		if (!isTouching) {
			glideToCurrent();
		}
	}

	private void moveNext() {
		if (currentPosition < getLastIndex()) {
			currentPage = getNextIndex(currentPage);
			currentPosition++;
			// the slot that was on the left now waits on the right
			pages[getNextIndex(currentPage)].loadPage(currentPosition + 1);
		}
	}

	private void movePrevious() {
		if (currentPosition > getFirstIndex()) {
			currentPage = getPrevIndex(currentPage);
			currentPosition--;
			pages[getPrevIndex(currentPage)].loadPage(currentPosition - 1);
		}
	}

	private void glideToCurrent() {
		animation.moveToPage(currentPage);
		startAnimation(animation);
	}

	/** Puts each slot in its place without a glide. */
	private void placePages() {
		for (int i = 0; i < pages.length; i++) {
			pages[i].scrollContent(0, 0, currentPage);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		maxScroll = w;
		placePages();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		super.dispatchTouchEvent(ev);
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			onTouchEnd();
		}
		return true;
	}

	/**
	 * Once dragging, the pages take the touch from the views on them.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return isScrolling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	/**
	 * The finger is up: unless a fling chose the page, a drag past half a page goes on to that
	 * page; then the pages glide into place.
	 */
	private void onTouchEnd() {
		isTouching = false;
		if (isScrolling && scrollMode == 0) {
			int offset = pages[currentPage].getScrollOffset();
			if (offset > maxScroll / 2) {
				moveNext();
			} else if (offset < -maxScroll / 2) {
				movePrevious();
			}
		}
		isScrolling = false;
		scrollMode = 0;
		glideToCurrent();
	}
}
