package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

/**
 * Sliding panel: a content view that slides open and shut from the top edge (vertical layout) or
 * the left edge (horizontal layout) by tapping, dragging or flinging its handle. In XML the
 * first child is the content and the second the handle, which stays at the content's lower
 * (vertical) or right (horizontal) edge.
 * <p>
 * A drag moves the drawing by trackX/trackY (PanelGestureListener); on release or fling
 * PanelSettleRunnable animates the rest of the way, and PanelAnimationListener settles the state.
 */
public class MyPanel extends LinearLayout {

	/** Panel at the top edge (vertical layout). */
	private static final int TOP = 0;
	/** Panel at the left edge (horizontal layout). */
	private static final int LEFT = 2;

	PanelState state = PanelState.READY;
	/** LinearLayout orientation: 1 (VERTICAL) slides up and down, 0 left and right. */
	int orientation;
	/** Edge the panel hangs from: 0 top, 2 left. */
	int position;
	/** Same edge as position, read when settling. */
	int side;
	/** Fling velocity along the panel's axis. */
	float velocity;
	/** Drag offset drawn while tracking or flying. */
	float trackX;
	float trackY;
	/** Offset the settle animation starts from; taken from the drag offset. */
	float offsetX;
	float offsetY;
	int contentWidth;
	int contentHeight;
	/** Full travel of the settle animation: the content's size. */
	int widthSize;
	int heightSize;
	/** True while the content is (being) shut. */
	boolean hideContent;
	/** A fling moves at its own speed instead of the interpolated duration. */
	boolean linearFling;
	boolean bringToFrontOnTouch = true;
	/** Duration, in ms, of a full open or shut. */
	int animationDuration = 750;
	Interpolator interpolator;
	View content;
	private View handle;
	GestureDetector gestureDetector;
	final PanelSettleRunnable settleRunnable;
	/** Posted on a fling: the same settle step. */
	final Runnable animationRunnable;
	final PanelAnimationListener animationListener;
	private PanelStateListener panelStateListener;

	public MyPanel(Context context) {
		super(context);
		settleRunnable = new PanelSettleRunnable(this);
		animationRunnable = settleRunnable;
		animationListener = new PanelAnimationListener(this);
		init();
	}

	public MyPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		settleRunnable = new PanelSettleRunnable(this);
		animationRunnable = settleRunnable;
		animationListener = new PanelAnimationListener(this);
		init();
	}

	private void init() {
		orientation = getOrientation();
		position = orientation == VERTICAL ? TOP : LEFT;
		side = position;
		gestureDetector = new GestureDetector(getContext(), new PanelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
	}

	/**
	 * Told when the panel has finished opening or shutting.
	 */
	public void setPanelStateListener(PanelStateListener listener) {
		panelStateListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		content = getChildAt(0);
		handle = getChildAt(1);
		if (content == null || handle == null) {
			throw new IllegalStateException("MyPanel needs a content view and a handle view");
		}
		handle.setOnTouchListener(new PanelTouchListener(this));
		handle.setOnClickListener(new PanelClickListener(this));
	}

	@Override
	public void setOrientation(int orientation) {
		super.setOrientation(orientation);
		this.orientation = orientation;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (content != null) {
			contentWidth = content.getWidth();
			contentHeight = content.getHeight();
			widthSize = contentWidth;
			heightSize = contentHeight;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The drag offset is where a settle starts from; keep it current before the handle's
		// listener sees the event.
		offsetX = trackX;
		offsetY = trackY;
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// A panel about to open is drawn still shut, so the animation starts from there.
		if (state == PanelState.ABOUT_TO_ANIMATE && !hideContent) {
			int delta = orientation == VERTICAL ? contentHeight : contentWidth;
			delta = -delta;
			if (orientation == VERTICAL) {
				canvas.translate(0, delta);
			} else {
				canvas.translate(delta, 0);
			}
		}
		if (state == PanelState.TRACKING || state == PanelState.FLYING) {
			canvas.translate(trackX, trackY);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * Limits v to the range min..max.
	 */
	float clamp(float v, float min, float max) {
		if (v < min) {
			return min;
		}
		return v > max ? max : v;
	}

	/**
	 * When the panel is at rest, readies an open or a shut (whichever it is not) and returns
	 * true; while it moves, returns false.
	 */
	boolean shouldSettle() {
		if (state != PanelState.READY) {
			return false;
		}
		state = PanelState.ABOUT_TO_ANIMATE;
		hideContent = content.getVisibility() == VISIBLE;
		if (!hideContent) {
			// Shown before it slides in, so it can be drawn during the animation.
			content.setVisibility(VISIBLE);
		}
		return true;
	}

	/**
	 * After an open or shut has ended: clears the drag offset and tells the listener.
	 */
	void onSettled() {
		trackX = 0;
		trackY = 0;
		offsetX = 0;
		offsetY = 0;
		invalidate();
		if (panelStateListener != null) {
			if (hideContent) {
				panelStateListener.onPanelClosed(this);
			} else {
				panelStateListener.onPanelOpened(this);
			}
		}
	}
}
