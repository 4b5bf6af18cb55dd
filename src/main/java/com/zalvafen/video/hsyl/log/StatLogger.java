package com.zalvafen.video.hsyl.log;

import com.zalvafen.video.stats.StatsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the app's page visits (resume to pause of each screen) and coded events. report hands the
 * kept records to StatsReporter for sending, and so does onExit when the user leaves the app.
 */
public class StatLogger {

	private static final String TAG = StatLogger.class.getSimpleName();

	/** Resume time of each screen that has not paused yet, by tag. */
	private static final Map<String, Long> pageStarts = new HashMap<String, Long>();

	/** Records not handed on yet: an event id and its label each. */
	private static final List<String[]> records = new ArrayList<String[]>();

	public static synchronized void onResume(String tag) {
		pageStarts.put(tag, System.currentTimeMillis());
	}

	public static synchronized void onPause(String tag) {
		Long start = pageStarts.remove(tag);
		if (start != null) {
			records.add(new String[] { "page", "pN:" + tag + "|dur:" + (System.currentTimeMillis() - start) });
		}
	}

	/**
	 * Closes the visit of the screen the user leaves from and hands every kept record on.
	 */
	public static synchronized void onExit(String tag) {
		onPause(tag);
		handOn();
	}

	/**
	 * Keeps an event: its code, label, an optional value and the tag of the class it came from.
	 */
	public static synchronized void logEvent(String code, String label, String value, String tag) {
		records.add(new String[] { code, "lb:" + label + (value == null ? "" : "|v:" + value) + "|tag:" + tag });
		Logger.debug(TAG, code + " " + label + " " + value + " " + tag);
	}

	/**
	 * Keeps the event as {@link #logEvent} does and hands every kept record on at once.
	 */
	public static synchronized void report(String code, String label, String value, String tag) {
		logEvent(code, label, value, tag);
		handOn();
	}

	private static void handOn() {
		for (String[] record : records) {
			StatsReporter.onEvent(record[0], record[1]);
		}
		records.clear();
	}
}
