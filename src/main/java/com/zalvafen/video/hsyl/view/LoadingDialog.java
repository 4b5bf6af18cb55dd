/*
 * Builds the centred loading dialog with an optional message and an animated image, and keeps the
 * most recent one in a static field. The frame animation starts when the window gets focus, and
 * cancel or dismiss clear the field.
 */
package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

public class LoadingDialog extends TelecomDialog {
	/**
	 * Holds only the latest dialog: each showLoading call replaces it, and cancel or dismiss set
	 * it back to null.
	 */
	private static LoadingDialog instance = null;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);

	}

	public static LoadingDialog showLoading(Context context) {
		// Same as passing an empty message, which hides the message text.
		return showLoading(context, "");
	}
	public static LoadingDialog showLoading(Context context, String message) {
		return showLoading(context, "", message, false);
	}
	
	public static LoadingDialog showLoading(Context context, String title, String message) {
		return showLoading(context, title, message, false);
	}

	/**
	 * Builds and returns the dialog but does not call show; the caller must show it. isAutoDismiss
	 * is passed to setCancelable, so false keeps the back key from closing it.
	 */
	public static LoadingDialog showLoading(Context context, String title, String message, boolean isAutoDismiss) {
		instance = new LoadingDialog(context, R.style.CustomProgressDialog);
		instance.setContentView(R.layout.myprogressdialog);
		instance.setCancelable(isAutoDismiss);

		instance.getWindow().getAttributes().gravity = Gravity.CENTER;

		TextView tvMessage = (TextView) instance.findViewById(R.id.tv_message);

		// A null or empty message hides the text view completely, so no blank line takes up space.
		if (message == null || "".equals(message)) {
			tvMessage.setVisibility(View.GONE);
		} else {
			tvMessage.setText(message);
		}

		return instance;
	}

	@Override
	public void cancel() {
		super.cancel();
		instance = null;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		instance = null;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Returns early once the dialog has been cancelled or dismissed, so the animation is not
		// started on a dialog that has already closed.
		if (instance == null) {
			return;
		}
		ImageView imageView = (ImageView) instance.findViewById(R.id.loadingImageView);
		// The image's background must be an AnimationDrawable or the cast fails; it is started
		// here, once the window is attached and has focus.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}

}
