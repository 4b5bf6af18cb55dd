/*
 * Reacts to the app's exitapp broadcast by stopping TYSXService's download manager.
 */
package com.zalvafen.video.hsyl.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvafen.video.hsyl.log.Logger;

class ExitAppReceiver extends BroadcastReceiver {
    final TYSXService service;

    ExitAppReceiver(TYSXService tysxService) {
        service = tysxService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	String action=intent.getAction();
        if("com.zalvafen.video.hsyl.exitapp".equals(action)){
        	Logger.debug("TAG", "ACTION_EXITAPP");
        	// Status 1 rows are marked paused before the writers are cancelled, so stored rows no
        	// longer read as downloading.
        	service.downloadManager.resetInterruptedTasks();
        	service.downloadManager.stopAllDownloads();
        	
        }
    }
}
