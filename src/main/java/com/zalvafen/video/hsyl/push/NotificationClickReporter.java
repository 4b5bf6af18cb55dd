/*
 * Logs one fixed statistics event, with this class name as its tag, each time reportClick runs.
 */
package com.zalvafen.video.hsyl.push;

import com.zalvafen.video.hsyl.log.StatLogger;

public class NotificationClickReporter {
 
	public static final String TAG = NotificationClickReporter.class
			.getSimpleName();

	public static void reportClick() {
		
		StatLogger.report("0000020002","用户点击通知栏消息", null,TAG);

	}

}
