/*
 * Callback that receives the view that was clicked.
 */
package com.zalvafen.mediaplayer;

import android.view.View;

public interface ViewClickListener
{	
	public void onViewClick(View v);

}
