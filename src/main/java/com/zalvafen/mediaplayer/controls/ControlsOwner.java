package com.zalvafen.mediaplayer.controls;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.zalvafen.mediaplayer.PlaybackController;
import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyVerticalSeekBar;

import java.util.List;

/**
 * Volume popup of the windowed player, at the right of the player area: a vertical bar over the
 * music stream's volume steps. It hides itself hideDelay ms after it was last shown, set or
 * touched.
 */
public class ControlsOwner extends PopupWindow implements View.OnTouchListener {

	public static final String TAG = ControlsOwner.class.getName();

	private final float heightRatio = 0.7F;
	private final int hideDelay = 3000;

	AudioManager audioManager;
	/**
	 * What 0 hides this popup, what 1 follows a volume change (ControlHandler).
	 */
	Handler handler;
	OrientationControlManager orientationManager;

	private Context context;
	private MyVerticalSeekBar volumeBar;
	private int maxVolume;

	public ControlsOwner(Context context) {
		super(context);
		this.context = context;
		orientationManager = OrientationControlManager.getInstance();
		handler = new ControlHandler(this);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.requestAudioFocus(new AudioFocusListener(this), AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		FrameLayout root = new FrameLayout(context);
		int padding = AppUtils.dipToPx(6);
		root.setPadding(padding, padding, padding, padding);
		volumeBar = new MyVerticalSeekBar(context);
		volumeBar.setMax(maxVolume);
		volumeBar.setProgress(getVolume());
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		root.addView(volumeBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		setTouchable(true);
		setTouchInterceptor(this);
		setOnDismissListener(new NoopDismissListener(this));
		setContentView(root);
	}

	/**
	 * Shows the popup at the right of the player area, centred on it; x and y (scaled) offset it.
	 */
	public void showAt(int x, int y) {
		ActivityManager mActivityManager = (ActivityManager) ((Activity) context).getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rtis = mActivityManager.getRunningTasks(1);
		if (rtis != null && rtis.size() > 0 && !rtis.get(0).topActivity.equals(((Activity) context).getComponentName())) {
			return;
		}
		if (((Activity) context).isFinishing()) {
			return;
		}
		int areaHeight = PlaybackController.getInstance().getScreenHeight();
		int height = (int) (areaHeight * heightRatio);
		setWidth(AppUtils.dipToPx(30));
		setHeight(height);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_type2_bj));
		showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT,
				AppUtils.dipToPx(x), DisplayConstants.Y_OFFSET + (areaHeight - height) / 2 + AppUtils.dipToPx(y));
		update();
		hideAll();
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
		hideAll();
	}

	/**
	 * Hides the popup (handler message 0).
	 */
	public void resetControls() {
		dismiss();
	}

	/**
	 * Schedules the popup to hide hideDelay ms from now, in place of an earlier schedule.
	 */
	public void hideAll() {
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, hideDelay);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		hideAll();
		return false;
	}
}
