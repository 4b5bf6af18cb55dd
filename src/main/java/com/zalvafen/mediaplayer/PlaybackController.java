package com.zalvafen.mediaplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.log.Logger;

import java.io.IOException;

/**
 * 播放控制器：the one player of the app. It plays PlaybackInfo.getTitle() (a URL or local path)
 * with android.media.MediaPlayer on the surface of the attached VideoView, starting at
 * PlaybackInfo.getQuality() ms, retries after errors, follows progress and buffering with a timer,
 * and turns touches on the video into tap and drag events for the screen.
 */
public class PlaybackController {

	public static final String TAG = PlaybackController.class.getSimpleName();

	private static PlaybackController instance = null;

	/**
	 * Progress timer; it also keeps the position playback was last seen at.
	 */
	static ProgressTimer seekTimer;
	/**
	 * Ends seeks reported by MediaPlayer.
	 */
	static SeekCompleteHandler seekHandler;

	volatile MediaPlayer mediaPlayer;
	/**
	 * Messages from the timer and the surface, run on the thread that made the controller.
	 */
	Handler handler;
	volatile PlayerState state = PlayerState.IDLE;

	/**
	 * Position last seen by the timer, and the duration, in ms.
	 */
	volatile int currentPosition;
	volatile int duration;
	int bufferPercent;
	int videoWidth;
	int videoHeight;

	VideoView videoView;
	AspectRatio displayMode = AspectRatio.ORIGINAL;

	/**
	 * Where to seek once prepared, in ms; 0 for none.
	 */
	int pendingSeekPosition;
	/**
	 * Target of the seek under way, and whether the user asked for it.
	 */
	int seekPosition;
	boolean seekFromUser;

	volatile boolean releasing;
	/**
	 * Errors since playback last moved on; MediaErrorListener retries eight of them.
	 */
	int errorRetryCount;

	/**
	 * One-time notice when playback reaches specialTimestamp (ms), armed by seekTo(boolean, int).
	 */
	volatile boolean needNotify;
	volatile int specialTimestamp;

	boolean gestureEnabled;
	View gestureTarget;
	GestureDetector gestureDetector;
	ScrollDirection scrollDirection = ScrollDirection.IDLE;

	MediaControl mediaControl;

	/**
	 * No caller registers a buffering listener; BufferingListener skips it while unset.
	 */
	MediaPlayer.OnBufferingUpdateListener bufferingListener;
	MediaPlayer.OnErrorListener errorListener;
	MediaPlayer.OnInfoListener infoListener;
	/**
	 * Relays completion, prepared, status and surface-ready events to the listeners the app
	 * registered. The helpers reach it under the name of the event they report, so these three
	 * fields hold the same relay.
	 */
	final PlaybackEvents statusListener = new PlaybackEvents(this);
	final MediaPlayer.OnCompletionListener completionListener = statusListener;
	final MediaPlayer.OnPreparedListener preparedListener = statusListener;

	ProgressListener progressListener;
	PlaybackCallback playbackCallback;
	SurfaceChangeListener surfaceChangeListener;
	SeekListener seekListener;
	ActionListener actionListener;
	ViewScrollListener scrollListener;
	ViewDragListener dragListener;
	ViewClickListener clickListener;
	ViewLongClickListener longClickListener;

	boolean playWhenReady;
	private boolean autoStart;
	private BufferState bufferState = BufferState.IDLE;
	private SurfaceHolder surfaceHolder;
	private boolean surfaceCreated;
	/**
	 * URL or path of the video opened last; kept after release so a resume knows it.
	 */
	private String dataSource;
	/**
	 * Size of the player area in pixels, set by setVideoSize.
	 */
	private int areaWidth = DisplayConstants.screenWidth;
	private int areaHeight = DisplayConstants.screenHeight;

	private final MediaPlayer.OnPreparedListener onPrepared = new PreparedListener(this);
	private final MediaPlayer.OnCompletionListener onCompletion = new CompletionListener(this);
	private final MediaPlayer.OnErrorListener onError = new MediaErrorListener(this);
	private final MediaPlayer.OnInfoListener onInfo = new MediaInfoListener(this);
	private final MediaPlayer.OnBufferingUpdateListener onBuffering = new BufferingListener(this);
	private final MediaPlayer.OnSeekCompleteListener onSeekComplete = new MediaSeekCompleteListener(this);
	private final MediaPlayer.OnVideoSizeChangedListener onVideoSize = new MediaVideoSizeListener(this);
	private final SurfaceHolder.Callback surfaceCallback = new PlayerSurfaceCallback(this);
	private final View.OnTouchListener touchListener = new PlayerTouchListener(this);

	/**
	 * Opens the video again at the position playback was last seen at.
	 */
	private final Runnable retryTask = new Runnable() {
		@Override
		public void run() {
			openVideo(seekTimer.getPreviousPosition());
		}
	};

	private PlaybackController() {
		handler = new PlayerHandler(this);
		seekTimer = new ProgressTimer(this);
		seekHandler = new SeekCompleteHandler(this);
		mediaControl = new MediaControl(this);
	}

	/**
	 * The first call must come from the main thread, whose looper runs the player's messages.
	 */
	public static PlaybackController getInstance() {
		if (instance == null) {
			instance = new PlaybackController();
		}
		return instance;
	}

	/* Settings and listeners */

	/**
	 * Whether the video opens as soon as the surface is ready; when false it waits for
	 * resumeRendering().
	 */
	public void setAutoStart(boolean auto) {
		autoStart = auto;
	}

	/**
	 * Whether playback starts once the video is prepared. Turning it on starts a prepared video.
	 */
	public void setPlayWhenReady(boolean play) {
		playWhenReady = play;
		if (play && mediaPlayer != null && state == PlayerState.PREPARED && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	/**
	 * Told of a single tap or a long press on the video.
	 */
	public void addLongClickListener(ViewLongClickListener listener) {
		longClickListener = listener;
	}

	/**
	 * Told of a double tap on the video.
	 */
	public void addClickListener(ViewClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Told when the surface is ready.
	 */
	public void addUpdateListener(PlayerUpdateListener listener) {
		statusListener.updateListener = listener;
	}

	/**
	 * Told when playback has run to its end.
	 */
	public void addCompletionListener(CompletionListener2 listener) {
		statusListener.completionCallback = listener;
	}

	/**
	 * Each addListener sets the one listener of its kind; a later call replaces it.
	 * The completion listener hears when playback has run to its end.
	 */
	public void addListener(MediaPlayer.OnCompletionListener listener) {
		statusListener.completionListener = listener;
	}

	/**
	 * Hears the playback progress in percent, once a second.
	 */
	public void addListener(ProgressListener listener) {
		progressListener = listener;
	}

	/**
	 * Hears an error once the automatic retries are used up.
	 */
	public void addListener(MediaPlayer.OnErrorListener listener) {
		errorListener = listener;
	}

	public void addListener(MediaPlayer.OnInfoListener listener) {
		infoListener = listener;
	}

	public void addListener(MediaPlayer.OnPreparedListener listener) {
		statusListener.preparedListener = listener;
	}

	/**
	 * Marks something this player does not do; there is nothing to tell it.
	 */
	public void addListener(EmptyMarker marker) {
	}

	/**
	 * Hears loading: onPlayProgress(-1) when loading starts, the buffered percent while it goes
	 * on, and onPlayStart() once playback moves.
	 */
	public void addListener(PlaybackCallback callback) {
		playbackCallback = callback;
	}

	public void addListener(SurfaceChangeListener listener) {
		surfaceChangeListener = listener;
	}

	/**
	 * Hears the notice armed with seekTo(boolean, int) (its position), and -1 when the surface
	 * goes away.
	 */
	public void addListener(StatusListener listener) {
		statusListener.statusListener = listener;
	}

	public void addListener(SeekListener listener) {
		seekListener = listener;
	}

	/**
	 * Told each time the player starts opening a video.
	 */
	public void addListener(ActionListener listener) {
		actionListener = listener;
	}

	/**
	 * Hears vertical drags on the video.
	 */
	public void addListener(ViewScrollListener listener) {
		scrollListener = listener;
	}

	/**
	 * Hears horizontal drags on the video.
	 */
	public void addListener(ViewDragListener listener) {
		dragListener = listener;
	}

	/**
	 * Shows the video on this view and takes its touches for the gestures.
	 */
	public void attachVideoView(VideoView view) {
		if (videoView != null && videoView != view) {
			videoView.getHolder().removeCallback(surfaceCallback);
			videoView.setOnTouchListener(null);
			// The old surface is left behind; the player moves to the new one once it is ready.
			surfaceHolder = null;
			surfaceCreated = false;
		}
		videoView = view;
		view.getHolder().removeCallback(surfaceCallback);
		view.getHolder().addCallback(surfaceCallback);
		gestureDetector = new GestureDetector(view.getContext(), new PlayerSimpleGestureListener(this));
		view.setOnTouchListener(touchListener);
		gestureEnabled = true;
		adjustVideoSize(view, videoWidth, videoHeight);
	}

	/* Playback */

	/**
	 * Shows the video on the ready surface: opens PlaybackInfo.getTitle() when no player has it
	 * open, else moves the open player to this surface and goes on playing.
	 */
	public void resumeRendering() {
		String url = PlaybackInfo.getInstance().getTitle();
		boolean sameVideo = url != null && url.equals(dataSource);
		if (sameVideo && mediaPlayer != null) {
			mediaPlayer.setDisplay(surfaceHolder);
			if (playWhenReady && state == PlayerState.PREPARED && !mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
			return;
		}
		openVideo(sameVideo && pendingSeekPosition > 0 ? pendingSeekPosition
				: PlaybackInfo.getInstance().getQuality());
	}

	/**
	 * Opens PlaybackInfo.getTitle() again at PlaybackInfo.getQuality(), e.g. after the quality
	 * changed.
	 */
	public void reloadPlayer() {
		openVideo(PlaybackInfo.getInstance().getQuality());
	}

	/**
	 * Opens the video again where it was last seen playing, e.g. from the retry button.
	 */
	public void restart() {
		errorRetryCount = 0;
		openVideo(seekTimer.getPreviousPosition());
	}

	/**
	 * Starts or resumes playback; a released player is opened again first.
	 */
	public void play() {
		playWhenReady = true;
		if (mediaPlayer == null) {
			if (surfaceCreated) {
				resumeRendering();
			}
		} else if (state == PlayerState.PREPARED || state == PlayerState.SEEKING) {
			mediaPlayer.start();
		}
	}

	public void pause() {
		playWhenReady = false;
		if (isPlaying()) {
			mediaPlayer.pause();
		}
	}

	/**
	 * Stops and lets go of the player.
	 */
	public void stop() {
		handler.removeCallbacks(retryTask);
		release();
		state = PlayerState.IDLE;
	}

	/**
	 * Lets go of the player while the screen is away, keeping the position to go on from.
	 */
	public void suspend() {
		handler.removeCallbacks(retryTask);
		if (mediaPlayer != null) {
			pendingSeekPosition = seekTimer.getPreviousPosition();
			release();
		}
		state = PlayerState.IDLE;
	}

	public boolean isPlaying() {
		return mediaPlayer != null && !releasing
				&& (state == PlayerState.PREPARED || state == PlayerState.SEEKING)
				&& mediaPlayer.isPlaying();
	}

	public boolean isSurfaceCreated() {
		return surfaceCreated;
	}

	public PlayerState getPlayerState() {
		return state;
	}

	/**
	 * Current position in ms.
	 */
	public int getCurrentPosition() {
		MediaPlayer mp = mediaPlayer;
		if (mp != null && !releasing && (state == PlayerState.PREPARED || state == PlayerState.SEEKING)) {
			return mp.getCurrentPosition();
		}
		return currentPosition;
	}

	/**
	 * Position playback was last seen at, in ms: where to go on from.
	 */
	public int getPreviousPosition() {
		return seekTimer.getPreviousPosition();
	}

	/**
	 * Duration in ms, 0 while unknown.
	 */
	public int getDuration() {
		MediaPlayer mp = mediaPlayer;
		if (duration <= 0 && mp != null && !releasing
				&& (state == PlayerState.PREPARED || state == PlayerState.SEEKING)) {
			return mp.getDuration();
		}
		return duration;
	}

	/**
	 * Target of the seek under way, in ms.
	 */
	public int getSeekPosition() {
		return seekPosition;
	}

	/**
	 * Seeks to the position in ms, as asked by the user.
	 */
	public void seekTo(int position) {
		seekTo(position, true);
	}

	/**
	 * Seeks when prepared; before that the position is kept and sought once prepared.
	 * fromUser goes on to the seek listener.
	 */
	void seekTo(int position, boolean fromUser) {
		if (mediaPlayer != null && (state == PlayerState.PREPARED || state == PlayerState.SEEKING)) {
			state = PlayerState.SEEKING;
			seekPosition = position;
			seekFromUser = fromUser;
			mediaPlayer.seekTo(position);
		} else {
			pendingSeekPosition = position;
		}
	}

	/**
	 * Arms (notify true) or clears the one-time notice at a position in ms: when playback reaches
	 * it, the status listener hears onStatusChanged(timestamp). The position does not change.
	 */
	public void seekTo(boolean notify, int timestamp) {
		specialTimestamp = timestamp;
		needNotify = notify;
	}

	/**
	 * Steps the position by step ms: forward when true, back when false, within the video.
	 * (The controls name the step this way.)
	 */
	public void setAutoHide(boolean forward, int step) {
		int target = getCurrentPosition() + (forward ? step : -step);
		if (target < 0) {
			target = 0;
		} else if (duration > 0 && target > duration) {
			target = duration;
		}
		seekTo(target);
	}

	/**
	 * Marks whether the video is loading; turning it on tells the playback callback.
	 */
	public void setBuffering(boolean buffering) {
		setBufferState(buffering ? BufferState.BUFFERING : BufferState.NONEEDBUFFERING);
	}

	/* Display */

	public AspectRatio getAspectRatio() {
		return displayMode;
	}

	public void setAspectRatio(AspectRatio ratio) {
		displayMode = ratio;
		adjustVideoSize(videoView, videoWidth, videoHeight);
	}

	/**
	 * Sets the player area in pixels (ViewGroup.LayoutParams.MATCH_PARENT for the whole screen
	 * width or height) for full screen or the window. The screen size in DisplayConstants is read
	 * again first, as the switch usually comes with a rotation.
	 */
	public void setVideoSize(int width, int height, boolean fullScreen) {
		if (videoView != null) {
			DisplayMetrics metrics = videoView.getResources().getDisplayMetrics();
			DisplayConstants.screenWidth = metrics.widthPixels;
			DisplayConstants.screenHeight = metrics.heightPixels;
		}
		areaWidth = width < 0 ? DisplayConstants.screenWidth : width;
		areaHeight = height < 0 ? DisplayConstants.screenHeight : height;
		Logger.debug(TAG, "setVideoSize " + areaWidth + "x" + areaHeight + " fullScreen = " + fullScreen);

		if (videoView != null && videoView.getParent() instanceof View) {
			View area = (View) videoView.getParent();
			ViewGroup.LayoutParams params = area.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(width, height);
			} else {
				params.width = width;
				params.height = height;
			}
			area.setLayoutParams(params);
		}
		adjustVideoSize(videoView, videoWidth, videoHeight);
	}

	/**
	 * Height of the player area in pixels.
	 */
	public int getScreenHeight() {
		return areaHeight;
	}

	/**
	 * Sizes the view inside the player area for a video of the given size: FULL fills the area,
	 * the other modes keep their ratio (ORIGINAL the video's) and centre the view. An unknown
	 * video size fills the area.
	 */
	void adjustVideoSize(VideoView view, int width, int height) {
		if (view == null) {
			return;
		}
		int viewWidth = areaWidth;
		int viewHeight = areaHeight;
		if (displayMode != AspectRatio.FULL && width > 0 && height > 0 && viewWidth > 0 && viewHeight > 0) {
			float ratio;
			if (displayMode == AspectRatio.FOUR_RATIO_THREE) {
				ratio = 4f / 3f;
			} else if (displayMode == AspectRatio.SIXTEEN_RATIO_NINE) {
				ratio = 16f / 9f;
			} else {
				ratio = (float) width / height;
			}
			if (viewWidth > viewHeight * ratio) {
				viewWidth = (int) (viewHeight * ratio);
			} else {
				viewHeight = (int) (viewWidth / ratio);
			}
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new FrameLayout.LayoutParams(viewWidth, viewHeight, Gravity.CENTER);
		} else {
			params.width = viewWidth;
			params.height = viewHeight;
			if (params instanceof FrameLayout.LayoutParams) {
				((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
			}
		}
		view.setLayoutParams(params);
	}

	/**
	 * Fits the view to the video size again.
	 */
	void updateVideoSize(int width, int height) {
		adjustVideoSize(videoView, width, height);
	}

	/* Player life */

	/**
	 * Opens PlaybackInfo.getTitle() to start at the given ms. Without a surface it only keeps
	 * the position; the surface being ready opens it.
	 */
	private void openVideo(int startPosition) {
		String url = PlaybackInfo.getInstance().getTitle();
		handler.removeCallbacks(retryTask);
		release();
		pendingSeekPosition = startPosition;
		if (TextUtils.isEmpty(url) || surfaceHolder == null) {
			return;
		}
		Logger.info(TAG, "openVideo " + url + " at " + startPosition);

		dataSource = url;
		currentPosition = 0;
		duration = 0;
		bufferPercent = 0;
		videoWidth = 0;
		videoHeight = 0;
		seekTimer.setPosition(startPosition);
		mediaControl.setCurrentPosition(0);

		MediaPlayer mp = new MediaPlayer();
		mp.setOnPreparedListener(onPrepared);
		mp.setOnCompletionListener(onCompletion);
		mp.setOnErrorListener(onError);
		mp.setOnInfoListener(onInfo);
		mp.setOnBufferingUpdateListener(onBuffering);
		mp.setOnSeekCompleteListener(onSeekComplete);
		mp.setOnVideoSizeChangedListener(onVideoSize);
		mediaPlayer = mp;
		state = PlayerState.PREPARE;

		if (actionListener != null) {
			actionListener.onAction();
		}
		setBufferState(BufferState.BUFFERING);

		try {
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setScreenOnWhilePlaying(true);
			mp.setDisplay(surfaceHolder);
			mp.setDataSource(url);
			mp.prepareAsync();
		} catch (IOException e) {
			Logger.debug(TAG, "openVideo failed: " + e);
			onError.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (IllegalArgumentException e) {
			Logger.debug(TAG, "openVideo failed: " + e);
			onError.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (IllegalStateException e) {
			Logger.debug(TAG, "openVideo failed: " + e);
			onError.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/**
	 * Stops the timer and frees the MediaPlayer.
	 */
	void release() {
		seekTimer.stop();
		MediaPlayer mp = mediaPlayer;
		if (mp != null) {
			releasing = true;
			mediaPlayer = null;
			mp.reset();
			mp.release();
			releasing = false;
		}
		bufferState = BufferState.IDLE;
	}

	/**
	 * Opens the video again after the delay in ms.
	 */
	void scheduleRetry(int delay) {
		handler.removeCallbacks(retryTask);
		handler.postDelayed(retryTask, delay);
	}

	void onSurfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		surfaceCreated = true;
		handler.sendEmptyMessage(1);
		if (autoStart) {
			resumeRendering();
		}
	}

	void onSurfaceDestroyed(SurfaceHolder holder) {
		if (holder != surfaceHolder) {
			return;
		}
		surfaceHolder = null;
		surfaceCreated = false;
		handler.sendEmptyMessage(0);
		suspend();
	}

	/* Progress, run by the timer and PlayerHandler */

	void setDuration(int duration) {
		this.duration = duration;
	}

	void setBufferState(BufferState newState) {
		boolean started = newState == BufferState.BUFFERING && bufferState != BufferState.BUFFERING;
		bufferState = newState;
		if (started && playbackCallback != null) {
			playbackCallback.onPlayProgress(-1);
		}
	}

	/**
	 * Once a second: the loaded percent while loading, and the playback progress in percent.
	 */
	void refreshProgress() {
		if (bufferState == BufferState.BUFFERING && playbackCallback != null) {
			playbackCallback.onPlayProgress(bufferPercent);
		}
		if (progressListener != null && duration > 0) {
			progressListener.onProgress((int) (currentPosition * 100L / duration));
		}
	}

	/**
	 * Playback moved on: the position is taken as the one to go on from, and a load in progress
	 * is over.
	 */
	void startPlayback() {
		seekTimer.setPosition(currentPosition);
		if (bufferState != BufferState.NONEEDBUFFERING) {
			setBufferState(BufferState.NONEEDBUFFERING);
			if (playbackCallback != null) {
				playbackCallback.onPlayStart();
			}
		}
	}

	/**
	 * Timer thread: takes up the duration once MediaPlayer knows it or it changes.
	 */
	void checkState() {
		MediaPlayer mp = mediaPlayer;
		if (mp == null || releasing || (state != PlayerState.PREPARED && state != PlayerState.SEEKING)) {
			return;
		}
		int newDuration;
		try {
			newDuration = mp.getDuration();
		} catch (IllegalStateException e) {
			// The main thread reset or released this player meanwhile.
			return;
		}
		if (newDuration > 0 && newDuration != duration) {
			duration = newDuration;
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * Timer thread: playback reached the armed position; the status listener hears it on the
	 * main thread, once.
	 */
	void notifySpecialTime() {
		needNotify = false;
		final int timestamp = specialTimestamp;
		handler.post(new Runnable() {
			@Override
			public void run() {
				statusListener.onStatusChanged(timestamp);
			}
		});
	}

	/* Gestures */

	/**
	 * Notes the touched view for the gesture callbacks; every event goes on to the detector.
	 */
	boolean handleGestureTouch(View view, MotionEvent event) {
		gestureTarget = view;
		return false;
	}

	/**
	 * A single tap, like a long press, goes to the long-click listener, which shows or hides the
	 * controls.
	 */
	void onSingleTapGesture(View view) {
		if (longClickListener != null) {
			longClickListener.onViewLongClick(view);
		}
	}

	void onLongPressGesture(View view) {
		if (longClickListener != null) {
			longClickListener.onViewLongClick(view);
		}
	}

	/**
	 * A double tap goes to the click listener, which switches the aspect ratio.
	 */
	void onDoubleTapGesture(View view) {
		if (clickListener != null) {
			clickListener.onViewClick(view);
		}
	}

	/**
	 * Horizontal drag by distance (last X minus current X).
	 */
	void seekByScroll(View view, float distance) {
		if (dragListener != null) {
			dragListener.onDrag(view, distance);
		}
	}

	/**
	 * Vertical drag by distance (last Y minus current Y).
	 */
	void adjustVolumeOrBrightness(View view, float distance) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, distance);
		}
	}

	/**
	 * The finger lifted after a drag along this axis. The listener's onDragStart/onScrollStart
	 * applies the value of the finished drag and readies it for the next one.
	 */
	void endScroll(ScrollDirection direction) {
		if (direction == ScrollDirection.HORIZONTAL) {
			if (dragListener != null) {
				dragListener.onDragStart();
			}
		} else if (direction == ScrollDirection.VERTICAL) {
			if (scrollListener != null) {
				scrollListener.onScrollStart();
			}
		}
	}
}
