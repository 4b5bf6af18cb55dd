package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import com.zalvafen.video.hsyl.log.Logger;

import java.io.IOException;

/**
 * SurfaceView that plays one video with a MediaPlayer. The player is opened when both a path and
 * the surface exist (SurfaceCallback), and released when the surface goes; seeks and starts asked
 * for before it is prepared are kept and done by VideoPreparedListener or, once the surface has
 * the video's size, by SurfaceCallback.surfaceChanged. It is the MediaPlayerControl of its
 * MediaController.
 */
public class MyVideoView extends SurfaceView implements MediaController.MediaPlayerControl {

	/** Whether the window holding the video has focus; playback resumes only while it has. */
	static boolean isHasFocus = true;

	final String tag = MyVideoView.class.getSimpleName();
	private Uri uri;
	MediaPlayer mediaPlayer;
	MediaController mediaController;
	SurfaceHolder surfaceHolder;
	int surfaceWidth;
	int surfaceHeight;
	int videoWidth;
	int videoHeight;
	/** Position, in ms, to seek to once prepared; 0 for none. */
	int seekWhenPrepared;
	boolean startWhenPrepared;
	boolean isPrepared;
	boolean isPaused;
	/** The player's last buffered percentage, 0 to 100. */
	int bufferPercentage;
	MediaPlayer.OnPreparedListener onPreparedListener;
	MediaPlayer.OnCompletionListener onCompletionListener;
	MediaPlayer.OnErrorListener onErrorListener;
	OpenedListener sizeChangedListener;

	public MyVideoView(Context context) {
		super(context);
		init();
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		getHolder().addCallback(new SurfaceCallback(this));
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		// Keeps the video's aspect ratio inside the space given.
		if (videoWidth > 0 && videoHeight > 0) {
			if (videoWidth * height > width * videoHeight) {
				height = width * videoHeight / videoWidth;
			} else if (videoWidth * height < width * videoHeight) {
				width = height * videoWidth / videoHeight;
			}
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * Sets the video to play and opens it (once the surface exists).
	 */
	public void setVideoPath(String path) {
		uri = Uri.parse(path);
		startWhenPrepared = false;
		seekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	/**
	 * Sets the controller that shows play, pause and seek over this view.
	 */
	public void setMediaController(MediaController controller) {
		if (mediaController != null) {
			mediaController.hide();
		}
		mediaController = controller;
		if (mediaController != null) {
			mediaController.setMediaPlayer(this);
			mediaController.setAnchorView(getParent() instanceof android.view.View
					? (android.view.View) getParent() : this);
			mediaController.setEnabled(isPrepared);
		}
	}

	/**
	 * Builds a new player for the path on the current surface. Does nothing until both exist.
	 */
	void openVideo() {
		if (uri == null || surfaceHolder == null) {
			return;
		}
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
			mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangeListener(this));
			isPrepared = false;
			videoWidth = 0;
			videoHeight = 0;
			mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
			mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
			mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener(this));
			bufferPercentage = 0;
			mediaPlayer.setDataSource(getContext(), uri);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.prepareAsync();
			if (mediaController != null) {
				mediaController.setEnabled(false);
			}
		} catch (IOException ex) {
			Logger.warn(tag, "Unable to open content: " + uri + " " + ex);
			openFailed();
		} catch (IllegalArgumentException ex) {
			Logger.warn(tag, "Unable to open content: " + uri + " " + ex);
			openFailed();
		}
	}

	/**
	 * Drops the player that could not be opened and tells the error listener.
	 */
	private void openFailed() {
		MediaPlayer failed = mediaPlayer;
		mediaPlayer = null;
		if (onErrorListener != null) {
			onErrorListener.onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
		if (failed != null) {
			failed.release();
		}
	}

	@Override
	public void start() {
		if (mediaPlayer != null && isPrepared) {
			mediaPlayer.start();
			startWhenPrepared = false;
		} else {
			startWhenPrepared = true;
		}
		isPaused = false;
	}

	@Override
	public void pause() {
		if (mediaPlayer != null && isPrepared && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
		startWhenPrepared = false;
		isPaused = true;
	}

	@Override
	public int getDuration() {
		if (mediaPlayer != null && isPrepared) {
			return mediaPlayer.getDuration();
		}
		return -1;
	}

	@Override
	public int getCurrentPosition() {
		if (mediaPlayer != null && isPrepared) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public void seekTo(int msec) {
		if (mediaPlayer != null && isPrepared) {
			mediaPlayer.seekTo(msec);
		} else {
			seekWhenPrepared = msec;
		}
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer != null && isPrepared && mediaPlayer.isPlaying();
	}

	/**
	 * isPlaying(), logging who asked.
	 */
	boolean isPlaying(String caller) {
		boolean playing = isPlaying();
		Logger.verbose(tag, caller + " isPlaying: " + playing);
		return playing;
	}

	@Override
	public int getBufferPercentage() {
		return mediaPlayer != null ? bufferPercentage : 0;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
	}
}
