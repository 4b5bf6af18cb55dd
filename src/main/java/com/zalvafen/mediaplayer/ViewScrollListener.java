/*
 * Callback for a scroll: a start signal, then updates with the view and a float offset.
 */
package com.zalvafen.mediaplayer;

import android.view.View;

public interface ViewScrollListener
{
	public void onScrollStart() ;
	
	public void onScroll(View v, float offset) ;
	
}
