package com.zalvafen.video.hsyl.log;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and time texts. Times from the server are "yyyy-MM-dd HH:mm:ss".
 */
public class DateFormatUtils {

	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private static Date parse(String time) {
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		try {
			return new SimpleDateFormat(TIME_PATTERN).parse(time);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date getNowDate() {
		return new Date();
	}

	/**
	 * The start time, or now when the show is live, in the pattern given; "ii" in the pattern
	 * stands for minutes, as in the server's own patterns.
	 */
	public static String format(String pattern, String time, boolean liveNow) {
		Date date = liveNow ? null : parse(time);
		return new SimpleDateFormat(pattern.replace("ii", "mm")).format(date == null ? new Date() : date);
	}

	/** A time in milliseconds, as text, in the pattern given. */
	public static String formatDate(String pattern, String millis) {
		return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis)));
	}

	/** Whether a "yyyy-MM-dd HH:mm:ss" time has passed; false when it cannot be parsed. */
	public static boolean isExpired(String time) {
		Date date = parse(time);
		return date != null && !date.after(new Date());
	}

	/** Seconds as "HH:mm:ss". */
	public static String formatTime(long seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	/** The clock time "HH:mm" of a "yyyy-MM-dd HH:mm:ss" time; the text itself when unparsable. */
	public static String formatTime(String time) {
		Date date = parse(time);
		return date == null ? time : new SimpleDateFormat("HH:mm").format(date);
	}
}
