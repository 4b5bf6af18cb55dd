/*
 * Sorts sensor angles into two modes for a VideoPlayerPortAndLandActivity. When the mode differs
 * from the stored one, it saves the new mode and returns orientation control to the sensor.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.zalvafen.video.hsyl.log.Logger;

class PortAndLandOrientationListener extends  OrientationEventListener{

	VideoPlayerPortAndLandActivity activity;
	
	public PortAndLandOrientationListener(VideoPlayerPortAndLandActivity activity,
				Context context, int rate) {
		super(context, rate);
		this.activity = activity;
	}
		
	public void onOrientationChanged(int orientation) {
		Logger.info(activity.tag, "onOrientationChanged  degrees= " + orientation);
		int newOrientationMode = 0;
		// Mode 1 covers angles within 45 degrees of 0 or 180 (200 gives 1), and mode 2 the side
		// quadrants (100 gives 2). ORIENTATION_UNKNOWN (-1) passes orientation <= 45, so it counts
		// as mode 1.
		if (orientation > 315 || orientation <= 45 || 
				(orientation > 135 && orientation <= 225)) {
			newOrientationMode = 1;
		} else if (((orientation > 225) && (orientation <= 315)) || (orientation <= 135 && orientation > 45)) {
			newOrientationMode = 2;
		}
		if (newOrientationMode != activity.orientation) {
			activity.orientation = newOrientationMode;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}

}
