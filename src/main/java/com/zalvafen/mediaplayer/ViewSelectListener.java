/*
 * Callback for view selection that returns a boolean result.
 */
package com.zalvafen.mediaplayer;

import android.view.View;

public interface ViewSelectListener
{
	public boolean onViewSelected(View v);

}
