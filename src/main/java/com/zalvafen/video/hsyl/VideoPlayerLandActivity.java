package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.zalvafen.mediaplayer.controls.PlayerControlManager;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.fragment.VideoPlayerFragment;
import com.zalvafen.video.hsyl.log.Logger;

/**
 * Hosts a full-screen VideoPlayerFragment in player_view, built from the launching intent's extras
 * and rebuilt for each new intent. Hardware keys go to the fragment: volume keys become messages,
 * menu toggles the controls, and back finishes unless PlaybackInfo reports tracking. After the
 * system recreates the activity, the saved extras are read back, and the fragment is rebuilt the
 * first time the window gains focus, using needRestore and hasFocus.
 */
public class VideoPlayerLandActivity extends BaseActivity {
	/**
	 * The current player, found by tag "A" when the activity is recreated.
	 */
	private VideoPlayerFragment playerFragment;
	private boolean hasFocus;
	/**
	 * The bundle the player is built from; onSaveInstanceState saves it under "destroyBySys" and
	 * onCreate reads it back.
	 */
	private Bundle extras;
	/**
	 * Set after recreation and cleared once the player has been rebuilt.
	 */
	private boolean needRestore = false;

	@Override
	public void initLogTag() {
		tag = VideoPlayerLandActivity.class.getSimpleName();
	}

	/**
	 * 创建 VideoPlayerFragment
	 */
	private void createVideoFragment(Bundle b) {
		Logger.info(tag, "creatVideoFragment");
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		// A previous player is removed and player_view is emptied first, so only one player view
		// stays in the frame.
		if (playerFragment != null) {
			ft.remove(playerFragment);
			FrameLayout playerView = (FrameLayout) findViewById(R.id.player_view);
			playerView.removeAllViews();
		}
		playerFragment = VideoPlayerFragment.newInstance();
		playerFragment.setArguments(b);
		// This activity always runs the player full screen.
		playerFragment.setFullScreen(true);
		// Tag "A" is the one onCreate looks up after recreation.
		ft.replace(R.id.player_view, playerFragment, "A");
		ft.addToBackStack(null);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();

	}

	/**
	 * 响应按键消息
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = true;
		// Only non-UP actions of these keys are handled here; their UP events match no branch and
		// go to super. The fragment receives message 100 with argument 101 for volume down and 102
		// for volume up.
		if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN && event.getAction() != KeyEvent.ACTION_UP) {
			playerFragment.sendMessageWithArg(100, 101);
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP && event.getAction() != KeyEvent.ACTION_UP) {
			playerFragment.sendMessageWithArg(100, 102);
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
			// While PlaybackInfo reports tracking, back shows the screen-lock toast and the
			// activity stays open.
			if (PlaybackInfo.getInstance().isTracking()) {
				PlayerControlManager.showScreenLockToast(this);
			} else {
				finish();
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() != KeyEvent.ACTION_UP) {
			playerFragment.toggleControls();
		} else {
			result = super.dispatchKeyEvent(event);
		}

		return result;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.debug(tag, "onConfigurationChanged");
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play);
		Logger.info(tag, "onCreate");
		// A null savedInstanceState means a fresh start, so the player is built straight from the
		// intent extras.
		if (savedInstanceState == null) {
			Logger.info(tag, "savedInstanceState is null");
			Bundle extras = getIntent().getExtras();
			this.extras = extras;
			createVideoFragment(extras);
		} else {
			Logger.info(tag, "savedInstanceState is not null");
			needRestore = true;
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			playerFragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("A");
			transaction.remove(playerFragment);
			playerFragment = null;
			// Restores the bundle that onSaveInstanceState stored under "destroyBySys".
			extras = savedInstanceState.getBundle("destroyBySys");
			Logger.info(tag, "savedInstanceState is not null bundle = " + extras.toString());
			// The condition reduces to needRestore && hasFocus; needRestore was just set and
			// hasFocus is still false in a new instance, so the rebuild is left to
			// onWindowFocusChanged.
			if ((!needRestore || hasFocus) && needRestore && hasFocus) {
				createVideoFragment(extras);
				needRestore = false;
			}

		}

	}

	@Override
	protected void onDestroy() {
		Logger.info(tag, "onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.info(tag, "onNewIntent");
		Bundle extras = intent.getExtras();
		// A new intent replaces the extras and rebuilds the player from them.
		this.extras = extras;
		createVideoFragment(extras);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		extras.putInt("playTime", PlaybackInfo.getInstance().getQuality());
		Logger.info(tag, "onSaveInstanceState bundle 11 = " + extras.toString());
		// The whole extras bundle, including the "playTime" entry just added, is stored under the
		// key onCreate reads after recreation.
		outState.putBundle("destroyBySys", extras);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Logger.debug(tag, "--> onWindowFocusChanged hasFocus = " + hasFocus);
		this.hasFocus = hasFocus;
		// The first focus gain after a restore rebuilds the player; every other focus change is
		// passed to the current fragment.
		if (hasFocus && needRestore) {
			createVideoFragment(extras);
			needRestore = false;
		} else {
			playerFragment.handleWindowFocus(hasFocus);
		}
	}

}
