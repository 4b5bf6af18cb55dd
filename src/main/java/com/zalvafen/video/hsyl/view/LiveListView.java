package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ListView;

/**
 * The live channel list inside a pager page. While the finger moves vertically and the list can
 * still scroll that way, the parents are asked not to take the touch, so the list scrolls instead
 * of the page around it; horizontal moves stay with the pager.
 */
public class LiveListView extends ListView {

	private float downX;
	private float downY;

	public LiveListView(Context context) {
		super(context);
	}

	public LiveListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ViewParent parent = getParent();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (parent != null) {
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				// A finger moving down scrolls the list up, so the list must be able to go up (-1).
				boolean vertical = Math.abs(dy) > Math.abs(dx);
				boolean canScroll = dy > 0 ? canScrollVertically(-1) : canScrollVertically(1);
				parent.requestDisallowInterceptTouchEvent(vertical && canScroll);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
