package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.R;

/**
 * A video in a news article: its picture, 16:9 across the screen width, with a bar of controls
 * along the bottom (previous, play, pause, next). The controls and a tap on the picture go to the
 * VideoViewActionListener set with setOnImageVideoListener; a tap on the picture counts as pause.
 */
public class MyImageVideoView extends FrameLayout {

	static final String TAG = MyImageVideoView.class.getSimpleName();

	/** Receives the control taps; read at click time, null ignores them. */
	VideoViewActionListener actionListener;

	/** Content and product of the video shown. */
	private String contentId;
	private String productId;

	private MyImageView imageView;

	public MyImageVideoView(Context context) {
		super(context);
		init(context);
	}

	public MyImageVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		int width = getResources().getDisplayMetrics().widthPixels;

		imageView = new MyImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setOnClickListener(new VideoViewDebugClickListener(this));
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, width * 9 / 16));

		LinearLayout controls = new LinearLayout(context);
		controls.setOrientation(LinearLayout.HORIZONTAL);
		controls.setGravity(Gravity.CENTER);
		controls.setBackgroundColor(0x80000000);
		addControl(controls, R.drawable.video_btn_backwardplay, new VideoViewPreviousClickListener(this));
		addControl(controls, R.drawable.video_btn_play_selector, new VideoViewPlayClickListener(this));
		addControl(controls, R.drawable.video_btn_pause_selector, new VideoViewPauseClickListener(this));
		addControl(controls, R.drawable.video_btn_forwardplay, new VideoViewNextClickListener(this));
		addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
	}

	private void addControl(LinearLayout controls, int drawable, OnClickListener listener) {
		ImageButton button = new ImageButton(getContext());
		button.setBackgroundResource(drawable);
		button.setOnClickListener(listener);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = (int) (8 * getResources().getDisplayMetrics().density);
		params.setMargins(margin, margin / 2, margin, margin / 2);
		controls.addView(button, params);
	}

	public void setContextId(String contentId) {
		this.contentId = contentId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * Loads the picture from the URL.
	 */
	public void setImage(String url) {
		imageView.setImage(url);
	}

	public void setOnImageVideoListener(VideoViewActionListener listener) {
		actionListener = listener;
	}
}
