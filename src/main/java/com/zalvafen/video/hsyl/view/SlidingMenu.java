package com.zalvafen.video.hsyl.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Side menu under the activity's content. The views declared inside it in XML form the menu (a
 * CustomViewBehind); attachToActivity moves the activity's content into a CustomViewAbove, which
 * slides right to show the menu and back to hide it, by showMenu/showContent or by dragging.
 * <p>
 * The above view's page changes, page 0 the menu and page 1 the content, go through a
 * SlidingMenuPageListener to openListener and closeListener.
 */
public class SlidingMenu extends RelativeLayout {

	/** attachToActivity: slide the whole window, title bar included. */
	private static final int SLIDING_WINDOW = 0;
	/** Longest glide of the above view, in ms. */
	private static final int MAX_SLIDE_DURATION = 600;

	/** Told when the menu has opened. */
	interface OnOpenListener {
		void onOpen();
	}

	OnOpenListener openListener;
	CloseCallback closeListener;

	private final CustomViewBehind behindView;
	private final CustomViewAbove aboveView;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		behindView = new CustomViewBehind(context);
		aboveView = new CustomViewAbove(context);
		addView(behindView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(aboveView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		aboveView.setCustomViewBehind(behindView);
		aboveView.setOnPageChangeListener(new SlidingMenuPageListener(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children declared in XML come after the two layers; they are the menu.
		while (getChildCount() > 2) {
			View child = getChildAt(2);
			removeViewAt(2);
			behindView.addView(child);
		}
	}

	/**
	 * Puts this menu into the activity: its content (the whole window for 0, the content area
	 * for 1) moves into the above view and this view takes its place.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		if (getParent() != null) {
			throw new IllegalStateException("SlidingMenu is already attached to an activity");
		}
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		int background = a.getResourceId(0, 0);
		a.recycle();

		ViewGroup parent;
		if (slideStyle == SLIDING_WINDOW) {
			parent = (ViewGroup) activity.getWindow().getDecorView();
		} else {
			parent = (ViewGroup) activity.findViewById(android.R.id.content);
		}
		View content = parent.getChildAt(0);
		parent.removeView(content);
		parent.addView(this);
		if (content != null) {
			// The content slides over the menu, so it needs an opaque background.
			if (content.getBackground() == null && background != 0) {
				content.setBackgroundResource(background);
			}
			aboveView.setContent(content);
		}
	}

	/** The sliding layer holding the content. */
	public View getAboveView() {
		return aboveView;
	}

	/** The layer holding the menu. */
	public View getBehindView() {
		return behindView;
	}

	public boolean isMenuShowing() {
		return aboveView.getCurrentItem() == 0;
	}

	/** Opens the menu. */
	public void showMenu(boolean animate) {
		slideTo(0, animate);
	}

	/** Closes the menu, showing the content. */
	public void showContent(boolean animate) {
		slideTo(1, animate);
	}

	private void slideTo(int page, boolean animate) {
		if (animate && aboveView.getCurrentItem() != page) {
			// Both layers draw from hardware layers while the glide runs.
			post(new LayerTypeRunnable(this, View.LAYER_TYPE_HARDWARE));
			postDelayed(new LayerTypeRunnable(this, View.LAYER_TYPE_NONE), MAX_SLIDE_DURATION);
		}
		aboveView.setCurrentItem(page, animate);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return new SavedState(super.onSaveInstanceState(), isMenuShowing());
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		if (savedState.menuShowing) {
			showMenu(false);
		} else {
			showContent(false);
		}
	}

	/** Whether the menu was open. */
	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		final boolean menuShowing;

		SavedState(Parcelable superState, boolean menuShowing) {
			super(superState);
			this.menuShowing = menuShowing;
		}

		SavedState(Parcel in) {
			super(in);
			menuShowing = in.readInt() == 1;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(menuShowing ? 1 : 0);
		}
	}
}
