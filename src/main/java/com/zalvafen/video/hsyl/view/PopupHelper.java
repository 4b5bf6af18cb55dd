/*
 * Wraps a PopupWindow tied to an anchor view. Callers set the content view and then call
 * showAsDropDown or showAtBottom. Each show runs prepareWindow, which checks the content, calls
 * onPrepare, and applies the background, full width and focus flags before showing the window with
 * a grow animation. Subclasses can hook in through onInit, run once from the constructor, and
 * onPrepare, run before every show.
 */
package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.zalvafen.video.hsyl.R;

public class PopupHelper {
	private String tag = PopupHelper.class.getSimpleName();
	final PopupWindow popupWindow;
	protected final View anchorView;
	private final WindowManager windowManager;
	private View contentView;
	private Drawable background = null;

	public PopupHelper(View anchor) {
		anchorView = anchor;
		popupWindow = new PopupWindow(anchor.getContext());
		// Touches on the popup first reach a PopupDismissTouchListener built on this helper.
		popupWindow.setTouchInterceptor(new PopupDismissTouchListener(this));
		windowManager = (WindowManager) anchorView.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		// Runs at the end of the base constructor, so a subclass's own field initialisers have not
		// yet run when its onInit executes.
		onInit();
	}

	protected void onInit() {
	}

	protected void onPrepare() {
	}

	private void prepareWindow(Boolean fill_top) {
		if (contentView == null) {
			throw new IllegalStateException(
					"setContentView was not called with a view to display.");
		}

		onPrepare();

		if (background == null) {
			// A non-null background drawable is always installed, even when none was given.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(background);
		}

		// Both show methods pass true, so the popup always spans the full width of its parent.
		if (fill_top) {
			popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		} else {
			popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		}

		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setContentView(contentView);
	}

	public void showAsDropDown(int xOffset, int yOffset) {
		prepareWindow(true);
		popupWindow.setAnimationStyle(R.style.Animations_GrowFromTop);
		popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
	}

	public void showAtBottom(int xOffSet, int yOffset) {
		prepareWindow(true);
		popupWindow.setAnimationStyle(R.style.Animations_GrowFromBottom);
		popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, xOffSet,
				yOffset);
	}

	public void setContentView(View root) {
		contentView = root;
		popupWindow.setContentView(root);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public void setOnDismissListener(OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

}
