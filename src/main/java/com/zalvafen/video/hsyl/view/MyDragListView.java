package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to a new place: a long press on an enabled row lifts it
 * (a picture of it follows the finger), and letting go puts the item at the row under the finger
 * by removing it from the ArrayAdapter and inserting it there, which reorders the adapter's list.
 * Row 0 (the first group header) stays first. Near the top or bottom edge the list scrolls while
 * dragging. A tap still goes to the OnItemClickListener.
 */
public class MyDragListView extends ListView {

	/** Position of the row being dragged, or INVALID_POSITION. */
	private int dragPosition = INVALID_POSITION;

	/** Picture of the dragged row, drawn under the finger. */
	private Bitmap dragBitmap;

	/** Finger Y inside the dragged row when the drag began, so the picture does not jump. */
	private int dragOffsetY;

	/** Current finger Y in this view. */
	private int dragY;

	/** The last finger position seen, for the row under a long press. */
	private int touchX;
	private int touchY;

	private final Paint dragPaint = new Paint();

	public MyDragListView(Context context) {
		super(context);
		init();
	}

	public MyDragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		dragPaint.setAlpha(180);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return startDrag(view, position);
			}
		});
	}

	private boolean startDrag(View row, int position) {
		ListAdapter adapter = getAdapter();
		if (!(adapter instanceof ArrayAdapter) || position <= 0 || !adapter.isEnabled(position)) {
			return false;
		}
		int width = row.getWidth();
		int height = row.getHeight();
		if (width <= 0 || height <= 0) {
			return false;
		}
		dragBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(dragBitmap));
		dragPosition = position;
		dragOffsetY = touchY - row.getTop();
		dragY = touchY;
		invalidate();
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		touchX = (int) ev.getX();
		touchY = (int) ev.getY();
		return dragPosition != INVALID_POSITION || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		touchX = (int) ev.getX();
		touchY = (int) ev.getY();
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			dragY = touchY;
			scrollNearEdges();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			drop(pointToPosition(touchX, touchY));
			break;
		case MotionEvent.ACTION_CANCEL:
			drop(INVALID_POSITION);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Scrolls by a step while the finger is in the top or bottom sixth of the list.
	 */
	private void scrollNearEdges() {
		int height = getHeight();
		int step = Math.max(1, height / 30);
		if (dragY < height / 6) {
			scrollListBy(-step);
		} else if (dragY > height * 5 / 6) {
			scrollListBy(step);
		}
	}

	/**
	 * Moves the dragged item to target (a row at or past 1) and ends the drag.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void drop(int target) {
		int from = dragPosition;
		dragPosition = INVALID_POSITION;
		if (dragBitmap != null) {
			dragBitmap.recycle();
			dragBitmap = null;
		}
		ListAdapter adapter = getAdapter();
		if (adapter instanceof ArrayAdapter && target != INVALID_POSITION && target != from) {
			ArrayAdapter arrayAdapter = (ArrayAdapter) adapter;
			if (target < 1) {
				target = 1;
			}
			if (target >= arrayAdapter.getCount()) {
				target = arrayAdapter.getCount() - 1;
			}
			Object item = arrayAdapter.getItem(from);
			arrayAdapter.setNotifyOnChange(false);
			arrayAdapter.remove(item);
			arrayAdapter.insert(item, target);
			arrayAdapter.setNotifyOnChange(true);
			arrayAdapter.notifyDataSetChanged();
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null) {
			canvas.drawBitmap(dragBitmap, 0, dragY - dragOffsetY, dragPaint);
		}
	}
}
