package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * The sliding menu's content layer, over the menu (CustomViewBehind). It has two pages: 0 with the
 * content slid right by three quarters of the width so the menu shows at the left, and 1 with the
 * content covering the menu. The content is dragged open from its left edge and dragged or tapped
 * shut, then glides to the nearer page (or the one a fling points to). Page changes go to
 * ChildrenToggleListener, which enables the menu's views only while it shows, and to the
 * PageChangeListener set with setOnPageChangeListener.
 */
public class CustomViewAbove extends ViewGroup {

	private static final int PAGE_MENU = 0;
	private static final int PAGE_CONTENT = 1;

	/** Longest glide, in ms. */
	private static final int MAX_SETTLE_DURATION = 600;

	/** Width of the strip at the left edge of the content where a drag opens the menu, in dp. */
	private static final int TOUCH_MARGIN_DP = 48;

	/** The menu layer under this one. */
	CustomViewBehind behindView;

	private View content;
	private int currentItem = PAGE_CONTENT;

	private final Scroller scroller;
	private final PageChangeListener childrenToggleListener = new ChildrenToggleListener(this);
	private PageChangeListener pageChangeListener;

	private final int touchSlop;
	private final int minimumVelocity;
	private final int touchMargin;
	private VelocityTracker velocityTracker;
	private boolean dragging;
	private boolean tracking;
	private float initialMotionX;
	private float lastMotionX;
	private float lastMotionY;

	public CustomViewAbove(Context context) {
		this(context, null);
	}

	public CustomViewAbove(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new EaseOutQuinticInterpolator());
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		touchMargin = (int) (TOUCH_MARGIN_DP * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Makes view the content, in place of the previous one.
	 */
	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(content);
	}

	public View getContent() {
		return content;
	}

	/**
	 * The menu layer this one slides over; its views take touches only while the menu shows.
	 */
	public void setCustomViewBehind(CustomViewBehind behind) {
		behindView = behind;
		behindView.setChildrenEnabled(currentItem != PAGE_CONTENT);
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * @return 0 while the menu shows, 1 while the content covers it
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Shows page 0 (menu) or 1 (content), gliding there when smooth is set.
	 */
	public void setCurrentItem(int item, boolean smooth) {
		item = Math.max(PAGE_MENU, Math.min(PAGE_CONTENT, item));
		boolean changed = item != currentItem;
		currentItem = item;
		int destX = getDestScrollX(item);
		if (smooth) {
			smoothScrollTo(destX);
		} else {
			scroller.abortAnimation();
			scrollTo(destX, 0);
		}
		if (changed) {
			childrenToggleListener.onPageSelected(item);
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(item);
			}
		}
	}

	private int getMenuWidth() {
		return getWidth() * 3 / 4;
	}

	private int getDestScrollX(int item) {
		return item == PAGE_MENU ? -getMenuWidth() : 0;
	}

	private void smoothScrollTo(int x) {
		int sx = getScrollX();
		int dx = x - sx;
		if (dx == 0) {
			return;
		}
		int duration = MAX_SETTLE_DURATION * Math.abs(dx) / Math.max(1, getMenuWidth());
		scroller.startScroll(sx, 0, dx, 0, Math.min(MAX_SETTLE_DURATION, duration));
		postInvalidateOnAnimation();
	}

	@Override
	public void computeScroll() {
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidateOnAnimation();
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		int menuWidth = getMenuWidth();
		if (menuWidth > 0) {
			// Page 0 at -menuWidth, page 1 at 0; the offset runs from 0 to 1 between them.
			int pixels = x + menuWidth;
			float offset = (float) pixels / menuWidth;
			childrenToggleListener.onPageScrolled(PAGE_MENU, offset, pixels);
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrolled(PAGE_MENU, offset, pixels);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		if (content != null) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (content != null) {
			content.layout(0, 0, r - l, b - t);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// the menu width follows the width
		scroller.abortAnimation();
		scrollTo(getDestScrollX(currentItem), 0);
	}

	/** Whether x (in this view) falls on the content rather than on the menu beside it. */
	private boolean isOnContent(float x) {
		return x >= -getScrollX();
	}

	private boolean canStartDrag(float x) {
		return currentItem == PAGE_MENU ? isOnContent(x) : x < touchMargin;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// a touch on the uncovered menu goes to the menu layer underneath
		if (ev.getAction() == MotionEvent.ACTION_DOWN && currentItem == PAGE_MENU && !isOnContent(ev.getX())) {
			return false;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final float x = ev.getX();
		final float y = ev.getY();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			initialMotionX = lastMotionX = x;
			lastMotionY = y;
			dragging = false;
			tracking = canStartDrag(x);
			// while the menu shows, the covered content takes no touches
			return currentItem == PAGE_MENU && tracking;
		case MotionEvent.ACTION_MOVE:
			if (tracking && isDragStart(x, y)) {
				dragging = true;
				lastMotionX = x;
				return true;
			}
			return false;
		default:
			dragging = false;
			tracking = false;
			return false;
		}
	}

	private boolean isDragStart(float x, float y) {
		float dx = Math.abs(x - lastMotionX);
		float dy = Math.abs(y - lastMotionY);
		return dx > touchSlop && dx > dy;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final float x = ev.getX();
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN) {
			initialMotionX = lastMotionX = x;
			lastMotionY = ev.getY();
			tracking = canStartDrag(x);
			if (!tracking) {
				return false;
			}
		}
		if (!tracking) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (!dragging && isDragStart(x, ev.getY())) {
				dragging = true;
			}
			if (dragging) {
				scroller.abortAnimation();
				int newX = (int) (getScrollX() + lastMotionX - x);
				newX = Math.max(-getMenuWidth(), Math.min(0, newX));
				lastMotionX = x;
				scrollTo(newX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getXVelocity();
				int target;
				if (Math.abs(velocity) > minimumVelocity) {
					// a fling to the right opens the menu
					target = velocity > 0 ? PAGE_MENU : PAGE_CONTENT;
				} else {
					target = getScrollX() < -getMenuWidth() / 2 ? PAGE_MENU : PAGE_CONTENT;
				}
				setCurrentItem(target, true);
			} else if (currentItem == PAGE_MENU && isOnContent(initialMotionX)) {
				// a tap on the content closes the menu
				setCurrentItem(PAGE_CONTENT, true);
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				setCurrentItem(getScrollX() < -getMenuWidth() / 2 ? PAGE_MENU : PAGE_CONTENT, true);
			}
			endTouch();
			break;
		default:
			break;
		}
		return true;
	}

	private void endTouch() {
		dragging = false;
		tracking = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
