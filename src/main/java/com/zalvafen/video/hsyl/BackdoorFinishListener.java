/*
 * Click handler that finishes the BackdoorActivity given at construction, whichever view was
 * clicked.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class BackdoorFinishListener implements android.view.View.OnClickListener{

	BackdoorActivity activity;
	
	BackdoorFinishListener(BackdoorActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
