package com.zalvafen.mediaplayer.controls;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvafen.mediaplayer.PlaybackController;
import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * Play bar of the windowed player, along the bottom of the player area: position/duration, seek
 * bar and a button to full screen. While it shows it follows the player's position once a second.
 */
public class LandscapeTopPanel extends PopupWindow implements View.OnClickListener {

	public static final String TAG = LandscapeTopPanel.class.getName();

	private final float heightRatio = 0.07F;

	OrientationControlManager controlManager;
	PlaybackController engine;
	/**
	 * Duration of the video in ms, as last read from the player.
	 */
	long duration;
	/**
	 * What 0 refreshes the bar, what 1 reports a seek-bar drag (PanelHandler).
	 */
	Handler handler;

	private Context context;
	private SeekBar seekBar;
	private TextView timeText;
	private TextView fullScreenButton;

	public LandscapeTopPanel(Context context) {
		super(context);
		this.context = context;
		controlManager = OrientationControlManager.getInstance();
		engine = PlaybackController.getInstance();
		handler = new PanelHandler(this);

		int white = context.getResources().getColor(R.color.white);
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setPadding(AppUtils.dipToPx(10), 0, AppUtils.dipToPx(10), 0);

		timeText = new TextView(context);
		timeText.setTextColor(white);
		bar.addView(timeText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		seekBar = new SeekBar(context);
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(new SeekProgressListener(this));
		LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		seekParams.leftMargin = AppUtils.dipToPx(10);
		bar.addView(seekBar, seekParams);

		fullScreenButton = new TextView(context);
		fullScreenButton.setTextColor(white);
		fullScreenButton.setText("全屏");
		fullScreenButton.setOnClickListener(this);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.leftMargin = AppUtils.dipToPx(10);
		bar.addView(fullScreenButton, buttonParams);

		setTouchable(true);
		setOnDismissListener(new PanelDismissCallback(this));
		setContentView(bar);
	}

	/**
	 * Shows the bar along the bottom of the player area; x and y (dp) offset it.
	 */
	public void showAt(int x, int y) {
		if (!VolumePopup.canShow(context)) {
			return;
		}
		setWidth(DisplayConstants.screenWidth);
		setHeight(getHeight());
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_type1_bj));
		showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, AppUtils.dipToPx(x),
				DisplayConstants.Y_OFFSET + engine.getScreenHeight() - getHeight() + AppUtils.dipToPx(y));
		update();
		handler.removeMessages(0);
		handler.sendEmptyMessage(0);
	}

	/**
	 * The bar's height, known before it shows.
	 */
	@Override
	public int getHeight() {
		return (int) (heightRatio * DisplayConstants.screenHeight);
	}

	/**
	 * Shows the player's position and duration, and comes again in a second while the bar shows.
	 */
	public void refreshPanels() {
		duration = engine.getDuration();
		int position = engine.getCurrentPosition();
		// A drag in progress owns the bar.
		if (!seekBar.isPressed()) {
			seekBar.setProgress(duration > 0 ? (int) (position * 1000L / duration) : 0);
		}
		timeText.setText(AppUtils.formatTime(position / 1000) + "/" + AppUtils.formatTime(duration / 1000));
		if (isShowing()) {
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == fullScreenButton) {
			controlManager.sendUiMessage(9, null);
		}
	}
}
