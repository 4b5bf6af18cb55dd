package com.zalvafen.mediaplayer.controls;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvafen.mediaplayer.PlaybackController;
import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * Full-screen play bar along the bottom: play/pause, step back and forward (a tap steps 10 s, a
 * long press 2 min), position, seek bar, duration, volume, push to TV and back to the window.
 * Its buttons only post stats codes to PlayerControlManager. While it shows it follows the
 * player's position once a second, and while the video plays it hides the control layer after
 * hideDelay ms without a touch.
 */
public class TopControlPanel extends PopupWindow implements View.OnClickListener,
		View.OnLongClickListener, View.OnTouchListener {

	public static final String TAG = TopControlPanel.class.getName();

	private final float heightRatio = 0.12F;
	private final int hideDelay = 5000;

	PlayerControlManager controlManager;
	PlaybackController playbackController;
	/**
	 * Duration of the video in ms, as last read from the player.
	 */
	long totalDuration;
	/**
	 * Position text; SeekBarListener shows the dragged position in it.
	 */
	TextView timeText;
	/**
	 * What 0 hides the control layer, what 1 reports a seek-bar drag (ControlHandler2).
	 */
	Handler handler;

	private Context context;
	private SeekBar seekBar;
	private TextView durationText;
	private ImageButton playPauseButton, backwardButton, forwardButton;
	private TextView volumeButton, pushButton, windowButton;
	private boolean visible;

	private final Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			refreshProgress();
			if (visible) {
				handler.postDelayed(this, 1000);
			}
		}
	};

	public TopControlPanel(Context context) {
		super(context);
		this.context = context;
		controlManager = PlayerControlManager.getInstance();
		playbackController = PlaybackController.getInstance();
		handler = new ControlHandler2(this);

		View view = createViews();
		setTouchable(true);
		setTouchInterceptor(this);
		setOnDismissListener(new ControlDismissListener(this));
		setContentView(view);
	}

	private View createViews() {
		int white = context.getResources().getColor(R.color.white);
		int buttonSize = AppUtils.dipToPx(36);

		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setPadding(AppUtils.dipToPx(10), 0, AppUtils.dipToPx(10), 0);

		playPauseButton = new ImageButton(context);
		playPauseButton.setBackgroundResource(R.drawable.video_btn_play_selector);
		bar.addView(playPauseButton, new LinearLayout.LayoutParams(buttonSize, buttonSize));

		backwardButton = new ImageButton(context);
		backwardButton.setBackgroundResource(R.drawable.video_btn_backwardplay);
		bar.addView(backwardButton, spaced(new LinearLayout.LayoutParams(buttonSize, buttonSize)));

		forwardButton = new ImageButton(context);
		forwardButton.setBackgroundResource(R.drawable.video_btn_forwardplay);
		bar.addView(forwardButton, spaced(new LinearLayout.LayoutParams(buttonSize, buttonSize)));

		timeText = textView(white);
		bar.addView(timeText, spaced(wrap()));

		seekBar = new SeekBar(context);
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		bar.addView(seekBar, spaced(seekParams));

		durationText = textView(white);
		bar.addView(durationText, spaced(wrap()));

		volumeButton = textView(white);
		volumeButton.setText("音量");
		bar.addView(volumeButton, spaced(wrap()));

		pushButton = textView(white);
		pushButton.setText("推送大屏");
		bar.addView(pushButton, spaced(wrap()));

		windowButton = textView(white);
		windowButton.setText("小屏");
		bar.addView(windowButton, spaced(wrap()));

		playPauseButton.setOnClickListener(this);
		backwardButton.setOnClickListener(this);
		backwardButton.setOnLongClickListener(this);
		forwardButton.setOnClickListener(this);
		forwardButton.setOnLongClickListener(this);
		volumeButton.setOnClickListener(this);
		pushButton.setOnClickListener(this);
		windowButton.setOnClickListener(this);
		return bar;
	}

	private TextView textView(int color) {
		TextView text = new TextView(context);
		text.setTextColor(color);
		text.setGravity(Gravity.CENTER);
		return text;
	}

	private LinearLayout.LayoutParams wrap() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	private LinearLayout.LayoutParams spaced(LinearLayout.LayoutParams params) {
		params.leftMargin = AppUtils.dipToPx(10);
		return params;
	}

	/**
	 * Shows the bar along the bottom of the screen; x and y offset it from there.
	 */
	public void showAt(int x, int y) {
		if (!VolumePopup.canShow(context)) {
			return;
		}
		setWidth(DisplayConstants.screenWidth);
		setHeight((int) (DisplayConstants.screenHeight * heightRatio));
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_type1_bj));
		showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, x, y);
		update();
		setVisible(true);
	}

	/**
	 * While visible the bar follows the player; dismissing it sets this false.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
		handler.removeCallbacks(progressUpdater);
		if (visible) {
			handler.post(progressUpdater);
		} else {
			handler.removeMessages(0);
		}
	}

	/**
	 * UI message 15 (volume at 0) marks the volume button muted, 16 undoes it.
	 */
	public void showMessage(int what) {
		if (what == 15) {
			volumeButton.setText("静音");
		} else if (what == 16) {
			volumeButton.setText("音量");
		}
	}

	/**
	 * Highlights the volume button while the volume panel shows (UI messages 32/33).
	 */
	public void setPanelVisible(boolean shown) {
		volumeButton.setTextColor(context.getResources().getColor(shown ? R.color.red : R.color.white));
	}

	/**
	 * Hides the whole full-screen control layer.
	 */
	public void hidePanels() {
		controlManager.hideAll();
	}

	private void refreshProgress() {
		totalDuration = playbackController.getDuration();
		int position = playbackController.getCurrentPosition();
		// A drag in progress owns the bar and the position text.
		if (!seekBar.isPressed()) {
			seekBar.setProgress(totalDuration > 0 ? (int) (position * 1000L / totalDuration) : 0);
			timeText.setText(AppUtils.formatTime(position / 1000));
		}
		durationText.setText(AppUtils.formatTime(totalDuration / 1000));

		if (playbackController.isPlaying()) {
			playPauseButton.setBackgroundResource(R.drawable.video_btn_pause_selector);
			if (!handler.hasMessages(0)) {
				handler.sendEmptyMessageDelayed(0, hideDelay);
			}
		} else {
			// A stopped video keeps its controls.
			playPauseButton.setBackgroundResource(R.drawable.video_btn_play_selector);
			handler.removeMessages(0);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A touch restarts the idle time; the next refresh counts it again.
		handler.removeMessages(0);
		if (visible) {
			handler.post(progressUpdater);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v == playPauseButton) {
			controlManager.sendStatsMessage(7, null);
		} else if (v == backwardButton) {
			controlManager.sendStatsMessage(8, null);
		} else if (v == forwardButton) {
			controlManager.sendStatsMessage(9, null);
		} else if (v == volumeButton) {
			controlManager.sendStatsMessage(6, null);
		} else if (v == pushButton) {
			controlManager.sendStatsMessage(17, null);
		} else if (v == windowButton) {
			controlManager.sendStatsMessage(10, null);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (v == backwardButton) {
			controlManager.sendStatsMessage(13, null);
			return true;
		} else if (v == forwardButton) {
			controlManager.sendStatsMessage(14, null);
			return true;
		}
		return false;
	}
}
