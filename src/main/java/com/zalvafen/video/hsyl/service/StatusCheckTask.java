/*
 * A timer task that posts a message with what 10 to the service's handler, so the status check
 * runs on the handler's thread instead of the timer thread.
 */
package com.zalvafen.video.hsyl.service;

import android.os.Message;

import java.util.TimerTask;

class StatusCheckTask  extends  TimerTask
{

	final TYSXService service;
	StatusCheckTask(TYSXService service) {
		this.service=service;
	}

	@Override
	public void run() {

		Message localMessage = new Message();
		localMessage.what = 10;
		service.handler.sendMessage(localMessage);

	}
}
