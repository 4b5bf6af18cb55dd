package com.zalvafen.mediaplayer.controls;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyVerticalSeekBar;
import com.zalvafen.video.hsyl.view.VerticalSeekBarListener;

import java.util.List;

/**
 * Volume popup of the player (ControlsOwner windowed, VideoPlayer full screen): a vertical bar over
 * the music stream's volume steps. It hides itself hideDelay ms after it was last shown, set or
 * touched.
 */
abstract class VolumePopup extends PopupWindow implements View.OnTouchListener {

	private final int hideDelay = 3000;

	AudioManager audioManager;
	/**
	 * What 0 hides this popup, what 1 follows a volume drag; the subclass's handler class says how.
	 */
	Handler handler;

	final Context context;
	private MyVerticalSeekBar volumeBar;
	private int maxVolume;

	VolumePopup(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Asks for audio focus and builds the bar, paddingDp inside the popup's edge; the subclass
	 * constructor calls this once its own fields and handler are set.
	 */
	void setUp(AudioManager.OnAudioFocusChangeListener focusListener, int paddingDp,
			VerticalSeekBarListener seekListener, PopupWindow.OnDismissListener dismissListener) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		FrameLayout root = new FrameLayout(context);
		int padding = AppUtils.dipToPx(paddingDp);
		root.setPadding(padding, padding, padding, padding);
		volumeBar = new MyVerticalSeekBar(context);
		volumeBar.setMax(maxVolume);
		volumeBar.setProgress(getVolume());
		volumeBar.setOnSeekBarChangeListener(seekListener);
		root.addView(volumeBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		setTouchable(true);
		setTouchInterceptor(this);
		setOnDismissListener(dismissListener);
		setContentView(root);
	}

	/**
	 * False while the context's activity is finishing or is not the top one of its task: a player
	 * popup shows only then.
	 */
	static boolean canShow(Context context) {
		ActivityManager mActivityManager = (ActivityManager) ((Activity) context).getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rtis = mActivityManager.getRunningTasks(1);
		if (rtis != null && rtis.size() > 0 && !rtis.get(0).topActivity.equals(((Activity) context).getComponentName())) {
			return false;
		}
		return !((Activity) context).isFinishing();
	}

	/**
	 * Sizes the popup and shows it over the activity's window at gravity, offset by x and y (px).
	 */
	void showOverWindow(int width, int height, int gravity, int x, int y) {
		setWidth(width);
		setHeight(height);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_type2_bj));
		showAtLocation(((Activity) context).getWindow().getDecorView(), gravity, x, y);
		update();
	}

	/**
	 * Music stream volume, in steps.
	 */
	public int getVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Sets the music stream volume, kept between 0 and the stream's maximum, and the bar with it.
	 */
	public void setVolume(int volume) {
		if (volume < 0) {
			volume = 0;
		} else if (volume > maxVolume) {
			volume = maxVolume;
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		volumeBar.setProgress(volume);
		scheduleHide();
	}

	/**
	 * Schedules the popup to hide hideDelay ms from now, in place of an earlier schedule.
	 */
	void scheduleHide() {
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, hideDelay);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scheduleHide();
		return false;
	}
}
