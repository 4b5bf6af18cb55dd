/*
 * Click handler that finishes the VideoDetailActivity given at construction, regardless of which
 * view was clicked.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class VideoDetailCloseListener implements android.view.View.OnClickListener{

	VideoDetailActivity activity;
	
	VideoDetailCloseListener(VideoDetailActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
