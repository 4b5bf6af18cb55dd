/*
 * Callback for a long click that returns a boolean result.
 */
package com.zalvafen.mediaplayer;

import android.view.View;

public interface ViewLongClickListener
{	
	public boolean onViewLongClick(View v);

}
