/*
 * Callback for a drag: a start signal, then the view and a float offset per step.
 */
package com.zalvafen.mediaplayer;

import android.view.View;

public interface ViewDragListener {
	public void onDragStart();

	public void onDrag(View v, float offset);

}
