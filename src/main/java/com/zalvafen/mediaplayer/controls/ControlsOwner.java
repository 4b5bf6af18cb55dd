package com.zalvafen.mediaplayer.controls;

import android.content.Context;
import android.view.Gravity;

import com.zalvafen.mediaplayer.PlaybackController;
import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * Volume popup of the windowed player, at the right of the player area: a vertical bar over the
 * music stream's volume steps. It hides itself hideDelay ms after it was last shown, set or
 * touched. Its handler (ControlHandler) hides it on what 0 and follows a volume change on what 1.
 */
public class ControlsOwner extends VolumePopup {

	public static final String TAG = ControlsOwner.class.getName();

	private final float heightRatio = 0.7F;

	OrientationControlManager orientationManager;

	public ControlsOwner(Context context) {
		super(context);
		orientationManager = OrientationControlManager.getInstance();
		handler = new ControlHandler(this);
		setUp(new AudioFocusListener(this), 6, new VolumeSeekListener(this), new NoopDismissListener(this));
	}

	/**
	 * Shows the popup at the right of the player area, centred on it; x and y (scaled) offset it.
	 */
	public void showAt(int x, int y) {
		if (!canShow(context)) {
			return;
		}
		int areaHeight = PlaybackController.getInstance().getScreenHeight();
		int height = (int) (areaHeight * heightRatio);
		showOverWindow(AppUtils.dipToPx(30), height, Gravity.TOP | Gravity.RIGHT,
				AppUtils.dipToPx(x), DisplayConstants.Y_OFFSET + (areaHeight - height) / 2 + AppUtils.dipToPx(y));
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
		scheduleHide();
	}
}
