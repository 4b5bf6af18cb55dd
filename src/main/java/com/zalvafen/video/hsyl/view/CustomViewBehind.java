package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The sliding menu's layer under the content (CustomViewAbove). While the content covers it, its
 * children are disabled: touches stop here instead of reaching the menu's views.
 */
public class CustomViewBehind extends FrameLayout {

	private boolean childrenEnabled = false;

	public CustomViewBehind(Context context) {
		super(context);
	}

	public CustomViewBehind(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param enabled true while the menu shows, so its views take touches
	 */
	public void setChildrenEnabled(boolean enabled) {
		childrenEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !childrenEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return !childrenEnabled;
	}
}
