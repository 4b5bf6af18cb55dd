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

import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyVerticalSeekBar;

import java.util.List;

/**
 * Full-screen volume popup at the right edge: a vertical bar over the music stream's volume
 * steps. It hides itself hideDelay ms after it was last shown, set or touched.
 */
public class VideoPlayer extends PopupWindow implements View.OnTouchListener {

	public static final String TAG = VideoPlayer.class.getName();

	private final float heightRatio = 0.5F;
	private final int hideDelay = 3000;

	PlayerControlManager controller;
	AudioManager audioManager;
	/**
	 * What 0 hides this popup, what 1 reports a volume drag (PlayerMessageHandler).
	 */
	Handler messageHandler;

	private Context context;
	private MyVerticalSeekBar volumeBar;
	private int maxVolume;

	public VideoPlayer(Context context) {
		super(context);
		this.context = context;
		controller = PlayerControlManager.getInstance();
		messageHandler = new PlayerMessageHandler(this);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.requestAudioFocus(new AudioFocusListener2(this), AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		FrameLayout root = new FrameLayout(context);
		int padding = AppUtils.dipToPx(8);
		root.setPadding(padding, padding, padding, padding);
		volumeBar = new MyVerticalSeekBar(context);
		volumeBar.setMax(maxVolume);
		volumeBar.setProgress(getVolume());
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
		root.addView(volumeBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		setTouchable(true);
		setTouchInterceptor(this);
		setOnDismissListener(new PlayerDismissListener(this));
		setContentView(root);
	}

	/**
	 * Shows the popup at the right edge, centred vertically; x and y (scaled) offset it.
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
		setWidth(AppUtils.dipToPx(40));
		setHeight((int) (DisplayConstants.screenHeight * heightRatio));
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_type2_bj));
		showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.RIGHT | Gravity.CENTER_VERTICAL,
				AppUtils.dipToPx(x), AppUtils.dipToPx(y));
		update();
		// UI message 32 on show pairs with 33, which the dismiss listener sends.
		controller.sendUiMessage(32, null);
		scheduleHide();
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

	public void hidePlayerPanels() {
		dismiss();
	}

	private void scheduleHide() {
		messageHandler.removeMessages(0);
		messageHandler.sendEmptyMessageDelayed(0, hideDelay);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scheduleHide();
		return false;
	}
}
