/*
 * Callback that receives the view and the raw touch event and returns a boolean.
 */
package com.zalvafen.mediaplayer;

import android.view.MotionEvent;
import android.view.View;

public interface ViewTouchListener {
	
	public boolean onViewTouch(View v, MotionEvent event);

}
