package com.zalvafen.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import com.zalvafen.mediaplayer.display.DisplayConstants;

/**
 * The surface the player draws on. PlaybackController hands its holder to android.media.MediaPlayer,
 * sizes it to the video's aspect ratio inside its parent (the player area) and listens to its
 * touches for the gestures.
 */
public class VideoView extends SurfaceView {

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The windowed popups are placed from the top of the player area.
		View area = getParent() instanceof View ? (View) getParent() : this;
		int[] location = new int[2];
		area.getLocationInWindow(location);
		DisplayConstants.Y_OFFSET = location[1];
	}
}
