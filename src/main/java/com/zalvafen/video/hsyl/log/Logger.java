package com.zalvafen.video.hsyl.log;

import android.util.Log;

/**
 * Log facade of the app. Every method takes a tag and a message and writes to android.util.Log
 * while {@link #enabled} is set, at the level the method names.
 */
public class Logger {

	/** Writes nothing while false; toggled by DebugInfoActivity. */
	public static boolean enabled = true;
	/** Passed to the statistics reporter as its debug mode. */
	public static boolean debugEnabled = false;
	/** Debug switch shown and set by CheckInfoActivity. */
	public static boolean debugOn = false;
	/** Network debug flag, shown by CheckInfoActivity. */
	public static boolean netDebug = false;
	/** When set, LoginTask uses LoadingActivity.fakeUpgradeData as the update reply. */
	public static boolean inUnitTest = false;

	private static void write(int priority, String tag, String msg) {
		if (enabled) {
			Log.println(priority, tag == null ? "" : tag, msg == null ? "null" : msg);
		}
	}

	public static void verbose(String tag, String msg) {
		write(Log.VERBOSE, tag, msg);
	}

	public static void debug(String tag, String msg) {
		write(Log.DEBUG, tag, msg);
	}

	public static void info(String tag, String msg) {
		write(Log.INFO, tag, msg);
	}

	public static void warn(String tag, String msg) {
		write(Log.WARN, tag, msg);
	}

	public static void error(String tag, String msg) {
		write(Log.ERROR, tag, msg);
	}
}
