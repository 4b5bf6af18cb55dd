/*
 * Receives battery broadcasts, converts the raw level into a percentage, and passes it with the
 * charging status to the shared BatteryState.
 */
package com.zalvafen.video.hsyl.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/*接受电池广播*/
class BatteryReceiver extends BroadcastReceiver {

	final BatteryState batteryState;

	BatteryReceiver(BatteryState batteryState) {
		this.batteryState = batteryState;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		if (level >= 0 && scale > 0) {
			// Scales to 0–100 with integer division: for example, level 37 of scale 50 gives 3700
			// / 50 = 74. A missing level or a scale of zero or less reports -1 instead.
			level = (level * 100) / scale;
		} else {
			level = -1;
		}
		batteryState.onBatteryChanged(level, status);

	}
}
