package com.zalvafen.video.stats;

import android.content.Context;

import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's statistics. It keeps app, page and event reports in memory and sends the kept ones as
 * one JSON POST, on a background thread, when report(Context) or onAppExit is called. The address
 * is the one given to setServerUrl moved onto this machine: its host is replaced by
 * AppConfig.serverUrl and its path kept. Reports that could not be sent are kept for the next
 * send.
 */
public class StatsReporter {

	private static final String TAG = StatsReporter.class.getSimpleName();

	private static final Object lock = new Object();

	/** Reports not sent yet, oldest first. */
	private static final List<JSONObject> pending = new ArrayList<JSONObject>();

	/** Start times of timed pages and events, by name and label. */
	private static final Map<String, Long> starts = new HashMap<String, Long>();

	private static String appId;
	private static String serverUrl;
	private static boolean debugMode;

	/**
	 * Records the app's start. label tells how it was started ("lT:1".."lT:5").
	 */
	public static void appStart(Context context, String appId, String label) {
		StatsReporter.appId = appId;
		add("appStart", null, label, -1);
	}

	/** In debug mode each report is also written to the log. */
	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** Address the reports go to; only its path is used, on AppConfig.serverUrl. */
	public static void setServerUrl(String url) {
		serverUrl = url;
	}

	public static void onEvent(int eventId, String label) {
		add("event", String.valueOf(eventId), label, -1);
	}

	public static void onEvent(String eventId) {
		add("event", eventId, null, -1);
	}

	public static void onEvent(String eventId, String label) {
		add("event", eventId, label, -1);
	}

	public static void reportError(int eventId, String label) {
		add("error", String.valueOf(eventId), label, -1);
	}

	/** Player loading (buffering) began. */
	public static void reportLoading(int eventId, String label) {
		add("loading", String.valueOf(eventId), label, -1);
	}

	/** Player playing began. */
	public static void reportPlaying(int eventId, String label) {
		add("playing", String.valueOf(eventId), label, -1);
	}

	/** Starts timing an event; onEventEnd with the same id and label records it. */
	public static void onEventStart(int eventId, String label) {
		start("event:" + eventId + ":" + label);
	}

	public static void onEventEnd(int eventId, String label) {
		add("event", String.valueOf(eventId), label, end("event:" + eventId + ":" + label));
	}

	public static void onPageStart(String page, String label) {
		start("page:" + page);
	}

	/** Records the visit of the page with its time since onPageStart. */
	public static void onPageEnd(String page, String label) {
		add("page", page, label, end("page:" + page));
	}

	/** Records the app's exit and sends all kept reports. */
	public static void onAppExit(String label) {
		add("appExit", null, label, -1);
		send();
	}

	/** Sends all kept reports when the device has a network. */
	public static void report(Context context) {
		if (AppUtils.isNetworkAvailable(context)) {
			send();
		}
	}

	private static void start(String key) {
		synchronized (lock) {
			starts.put(key, System.currentTimeMillis());
		}
	}

	/** Milliseconds since start(key), or -1 when it was not started. */
	private static long end(String key) {
		synchronized (lock) {
			Long start = starts.remove(key);
			return start == null ? -1 : System.currentTimeMillis() - start;
		}
	}

	private static void add(String type, String id, String label, long duration) {
		JSONObject report = new JSONObject();
		try {
			report.put("type", type);
			report.putOpt("id", id);
			report.putOpt("label", label);
			report.put("time", System.currentTimeMillis());
			if (duration >= 0) {
				report.put("duration", duration);
			}
		} catch (JSONException e) {
			Logger.error(TAG, e.getMessage());
		}
		if (debugMode) {
			Logger.debug(TAG, report.toString());
		}
		synchronized (lock) {
			pending.add(report);
		}
	}

	/**
	 * Takes the kept reports and posts them on a new thread; on failure they are put back in
	 * front of any added meanwhile. Does nothing before setServerUrl.
	 */
	private static void send() {
		final List<JSONObject> batch;
		synchronized (lock) {
			if (serverUrl == null || pending.isEmpty()) {
				return;
			}
			batch = new ArrayList<JSONObject>(pending);
			pending.clear();
		}
		final String target = AppConfig.toServerUrl(serverUrl);
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject body = new JSONObject();
					body.put("appId", appId);
					body.put("reports", new JSONArray(batch));
					post(target, body.toString());
					Logger.debug(TAG, "sent " + batch.size() + " reports to " + target);
				} catch (Exception e) {
					Logger.error(TAG, "send failed: " + e);
					synchronized (lock) {
						pending.addAll(0, batch);
					}
				}
			}
		}.start();
	}

	private static void post(String target, String json) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in != null) {
				byte[] buf = new byte[1024];
				while (in.read(buf) != -1) {
					// the reply is not used
				}
				in.close();
			}
			if (status / 100 != 2) {
				throw new IOException("HTTP " + status);
			}
		} finally {
			conn.disconnect();
		}
	}
}
