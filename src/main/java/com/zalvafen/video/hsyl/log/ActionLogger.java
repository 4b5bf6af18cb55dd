package com.zalvafen.video.hsyl.log;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.zalvafen.video.hsyl.debug.DebugReportManager;

import java.util.Stack;

/**
 * Keeps the stack of open activities (BaseActivity adds each one in onCreate and removes it in
 * onDestroy) and finishes the screens above a given one. log writes an action to the debug log.
 */
public class ActionLogger {

	private static final String TAG = ActionLogger.class.getSimpleName();

	private static ActionLogger instance = null;

	/** Open activities, the newest on top. */
	private static Stack<Activity> activityStack = new Stack<Activity>();

	private ActionLogger() {
	}

	public static ActionLogger getInstance() {
		if (instance == null) {
			instance = new ActionLogger();
		}
		return instance;
	}

	public static Stack<Activity> getActivityStack() {
		return activityStack;
	}

	public void addActivity(Activity activity) {
		activityStack.push(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * Finishes the activities above the newest one of the given class, which stays open. With none
	 * of that class open, nothing is finished.
	 */
	public synchronized void finishUntil(Class<?> cls) {
		int index = -1;
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			if (activityStack.get(i).getClass().equals(cls)) {
				index = i;
				break;
			}
		}
		if (index < 0) {
			return;
		}
		while (activityStack.size() > index + 1) {
			Activity activity = activityStack.pop();
			activity.finish();
		}
	}

	/**
	 * Writes the bundle's entries as one line to the log and to the debug report list.
	 */
	public void log(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (sb.length() > 0) {
				sb.append('|');
			}
			sb.append(key).append(':').append(bundle.get(key));
		}
		Logger.info(TAG, sb.toString());
		DebugReportManager.getInstance().addReport(TAG, 100, 0, Log.INFO, 0, sb.toString());
	}
}
