package com.zalvafen.mediaplayer.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * Screen and player-area sizes shared by the player and its popups. The screen size starts from
 * the display at class load; PlaybackController.setVideoSize refreshes it on every switch between
 * full screen and window, so the popups built afterwards fit the current orientation.
 */
public class DisplayConstants {

	/**
	 * Current screen width and height in pixels.
	 */
	public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
	public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

	/**
	 * Top of the player area in window coordinates; the windowed popups are placed from it.
	 * VideoView sets it on each layout.
	 */
	public static int Y_OFFSET = 0;

	/**
	 * Status bar height in pixels, written by VideoPlayerFragment.
	 */
	public static int STATUS_BAR_HEIGHT = 0;

	/**
	 * Player area size in full screen: the whole screen.
	 */
	public static final int FULL_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;
	public static final int FULL_HEIGHT = ViewGroup.LayoutParams.MATCH_PARENT;

	/**
	 * Player area width in the window: the screen width.
	 */
	public static final int SMALL_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;

	/**
	 * The long side of the screen in pixels. Despite its name, VideoPlayerFragment uses it as the
	 * base that its scale factor turns into the height of the windowed player.
	 */
	public static final int MAX_VOLUME_LEVEL = longSide(Resources.getSystem().getDisplayMetrics());

	private static int longSide(DisplayMetrics metrics) {
		return Math.max(metrics.widthPixels, metrics.heightPixels);
	}
}
