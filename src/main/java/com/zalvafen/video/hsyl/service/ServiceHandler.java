/*
 * Handles messages for TYSXService on the handler's thread. Message 2 drops any pending message 1,
 * and message 10 asks BaseApplication to check the status.
 */
package com.zalvafen.video.hsyl.service;

import android.os.Handler;
import android.os.Message;

import com.zalvafen.video.hsyl.BaseApplication;

class ServiceHandler  extends Handler{
	final TYSXService service;
	ServiceHandler(TYSXService service){this.service=service;}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			removeMessages(1);
			break;
		case 10: {	
			BaseApplication.getInstance().checkStatus(null);
			break;
		}			
		}
	}
}
