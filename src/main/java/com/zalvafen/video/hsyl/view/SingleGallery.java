package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery that moves exactly one item per fling, like turning a page.
 */
@SuppressWarnings("deprecation")
public class SingleGallery extends Gallery {

	public SingleGallery(Context context) {
		super(context);
	}

	public SingleGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling only says which way to go: left goes to the next item, right to the previous.
		int keyCode = (e1 != null && e2.getX() > e1.getX()) || (e1 == null && velocityX > 0)
				? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		return true;
	}
}
