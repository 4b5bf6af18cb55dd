package com.zalvafen.video.hsyl.config;

import java.net.URI;

/**
 * Process-wide settings and flags of the app, kept in static fields.
 */
public class AppConfig {

	/**
	 * Address of the app's server: the one setting that every request, the statistics and the
	 * log upload go to. The system property "hsyl.server" overrides the loopback default.
	 */
	public static String serverUrl = System.getProperty("hsyl.server", "http://127.0.0.1:8618");

	/** OMS path of the tab navigation shown on the channel tab (ChannelNewActivity). */
	public static final String CHANNEL_TAB_PARAM = "/clt4/brand/hsyl/pindao/index.json";

	/** Cleared by BaseActivity.exitApp when the user leaves the app. */
	public static boolean appActive = true;

	/** Live schedules are read from and written to the database cache (LoadTabContentTask). */
	public static boolean cacheEnabled = true;

	/** Live schedules are read from and written to the database cache (LiveLoadContentTask). */
	public static boolean dbCacheEnabled = true;

	/**
	 * Height of text at size 10, measured by the launcher screen. BaseActivity relaunches the app
	 * when a screen measures another value (the system font size changed).
	 */
	public static float defaultTextHeight;

	/** Name shown in the download notification of the main screen's download. */
	public static String downloadDir = "";

	/**
	 * How download progress is shown: 2 through the status-bar notification, otherwise in the
	 * main screen's progress views (1 while the main screen shows them).
	 */
	public static int downloadMode;

	/** "isupdate" of the last update check. */
	public static int isUpdate;

	/** Version offered by the last update check. */
	public static String updateVersion;

	/** Holds "time" once a notification launch has been redirected, so it happens once. */
	public static String notificationRedirectFlag = "";

	/** Time of the push message being opened; MessageDao finds the message by it. */
	public static String pushTime = "";

	/** Appended to the version name on the about screen when not empty. */
	public static String versionSuffix = "";

	/**
	 * The given address moved onto {@link #serverUrl}: its scheme, host and port are replaced and
	 * its path and query kept, so "https://api.video.example/v2" becomes serverUrl + "/v2".
	 */
	public static String toServerUrl(String url) {
		URI uri = URI.create(url.trim());
		String path = uri.getRawPath() == null ? "" : uri.getRawPath();
		if (path.length() > 0 && !path.startsWith("/")) {
			path = "/" + path;
		}
		String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
		return serverUrl + path + query;
	}
}
