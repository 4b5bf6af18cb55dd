package com.zalvafen.mediaplayer.controls;

import android.content.Context;
import android.view.Gravity;

import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * Full-screen volume popup at the right edge: a vertical bar over the music stream's volume
 * steps. It hides itself hideDelay ms after it was last shown, set or touched. Its handler
 * (PlayerMessageHandler) hides it on what 0 and reports a volume drag on what 1.
 */
public class VideoPlayer extends VolumePopup {

	public static final String TAG = VideoPlayer.class.getName();

	private final float heightRatio = 0.5F;

	PlayerControlManager controller;

	public VideoPlayer(Context context) {
		super(context);
		controller = PlayerControlManager.getInstance();
		handler = new PlayerMessageHandler(this);
		setUp(new AudioFocusListener2(this), 8, new VolumeSeekBarListener(this), new PlayerDismissListener(this));
	}

	/**
	 * Shows the popup at the right edge, centred vertically; x and y (scaled) offset it.
	 */
	public void showAt(int x, int y) {
		if (!canShow(context)) {
			return;
		}
		showOverWindow(AppUtils.dipToPx(40), (int) (DisplayConstants.screenHeight * heightRatio),
				Gravity.RIGHT | Gravity.CENTER_VERTICAL, AppUtils.dipToPx(x), AppUtils.dipToPx(y));
		// UI message 32 on show pairs with 33, which the dismiss listener sends.
		controller.sendUiMessage(32, null);
		scheduleHide();
	}

	public void hidePlayerPanels() {
		dismiss();
	}
}
