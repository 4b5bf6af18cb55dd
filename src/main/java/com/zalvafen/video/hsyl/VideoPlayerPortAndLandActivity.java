package com.zalvafen.video.hsyl;

import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zalvafen.mediaplayer.controls.PlayerControlManager;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.fragment.VideoPlayerFragment;
import com.zalvafen.video.hsyl.log.Logger;

/**
 * Hosts a VideoPlayerFragment that follows the device's orientation. onCreate records the current
 * orientation, starts a PortAndLandOrientationListener and adds the player with full screen
 * matching landscape. Configuration changes flip full screen, pick the popup set-up and show a
 * toast. Volume keys become fragment messages, and back finishes unless PlaybackInfo reports
 * tracking. The orientation listener is disabled in onDestroy.
 */
public class VideoPlayerPortAndLandActivity extends BaseActivity {
	private VideoPlayerFragment playerFragment;
	/**
	 * Set by initOrientation only to the landscape or portrait constant; any other configuration
	 * leaves it at 0.
	 */
	int orientation;// 方向
	private boolean isLandscape;// 记录是不是横屏,用来传值给VideoPlayerFragment
	/**
	 * Enabled only when it can detect orientation, and disabled in onDestroy.
	 */
	private PortAndLandOrientationListener orientationListener;

	@Override
	protected void initLogTag() {
		tag = VideoPlayerPortAndLandActivity.class.getSimpleName();
	}

	/**
	 * 初始化播放界面
	 */
	private void createVideoFragment(Bundle b) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		// A previous player is removed and player_view is emptied before the new one is added.
		if (playerFragment != null) {
			ft.remove(playerFragment);
			FrameLayout playerView = (FrameLayout) findViewById(R.id.player_view);
			playerView.removeAllViews();
		}
		playerFragment = VideoPlayerFragment.newInstance();
		playerFragment.setArguments(b);
		// Reads isLandscape, so initOrientation must run before this.
		playerFragment.setFullScreen(isLandscape);
		// Uses add without a back-stack entry.
		ft.add(R.id.player_view, playerFragment, "A");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();

	}

	/**
	 * 初始化方向
	 */
	private void initOrientation() {
		// Any orientation other than landscape or portrait leaves isLandscape at its default of
		// false.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandscape = true;
			orientation = Configuration.ORIENTATION_LANDSCAPE;
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			isLandscape = false;
			orientation = Configuration.ORIENTATION_PORTRAIT;
		}
		orientationListener = new PortAndLandOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
		// When the device cannot detect orientation, the listener stays disabled and the change is
		// only logged.
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		} else {
			Logger.debug(tag, "Can't Detect Orientation! ");
		}
	}

	/**
	 * 响应按键消息
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		// Only non-UP actions of the volume and back keys are handled here; their UP events fall
		// through to super.
		boolean result = true;
		// Other keys are passed on to super, so they reach the views and the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN && event.getAction() != KeyEvent.ACTION_UP) {
			playerFragment.sendMessageWithArg(100, 101);
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP && event.getAction() != KeyEvent.ACTION_UP) {
			playerFragment.sendMessageWithArg(100, 102);
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
			if (PlaybackInfo.getInstance().isTracking()) {
				PlayerControlManager.showScreenLockToast(this);
			} else {
				finish();
			}
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	/**
	 * Android calls this instead of recreating the activity only for changes the activity declares
	 * it handles. Landscape turns full screen on and calls initFirstPopup; portrait turns it off
	 * and calls initSecondPopup.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.debug(tag, "onConfigurationChanged");
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Toast.makeText(this, "当前屏幕为横屏", Toast.LENGTH_SHORT).show();
			isLandscape = true;
			playerFragment.setFullScreen(isLandscape);
			playerFragment.initFirstPopup();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Toast.makeText(this, "当前屏幕为竖屏", Toast.LENGTH_SHORT).show();
			isLandscape = false;
			playerFragment.setFullScreen(isLandscape);
			playerFragment.initSecondPopup();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play);
		// The orientation is read first so the new player starts with the matching full-screen
		// state.
		initOrientation();
		createVideoFragment(getIntent().getExtras());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops the listener that initOrientation started.
		orientationListener.disable();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Logger.debug(tag, "--> onWindowFocusChanged hasFocus = " + hasFocus);
		// Each focus change is passed on to the player fragment.
		playerFragment.handleWindowFocus(hasFocus);

	}

}
