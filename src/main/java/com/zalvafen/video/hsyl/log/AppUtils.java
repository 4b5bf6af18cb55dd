package com.zalvafen.video.hsyl.log;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zalvafen.video.hsyl.ChannelNewActivity;
import com.zalvafen.video.hsyl.DownloadActivity;
import com.zalvafen.video.hsyl.InteractiveActivity;
import com.zalvafen.video.hsyl.LiveNewActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.RecommendedActivity;
import com.zalvafen.video.hsyl.UserCenterNewActivity;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.beans.LotteryBeans;
import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.beans.ProgramEntity.ProgramVideoBean.ProgramVideo;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.push.NotifyMessageHandler;
import com.zalvafen.video.hsyl.view.MyImageView;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.stats.StatsReporter;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.UUID;

/**
 * Static helpers of the app: settings and the user's login data kept in SharedPreferences
 * ("hsyl_settings"), device and network facts, time formatting and live-state maths,
 * RecommendData to Bundle conversion, click statistics, login gates, keyboard and list sizing.
 */
public class AppUtils {

	private static final String TAG = "AppUtils";

	/** The settings file; request.ApiRequestBuilder reads the token from it too. */
	private static final String PREFS = "hsyl_settings";
	/** Window size cache that LoadingActivity checks. */
	private static final String WINDOW_PREFS = "SP_NAME_WINDOW";
	private static final String WINDOW_WIDTH = "SP_WINDOW_WIDTH";
	private static final String WINDOW_HEIGHT = "SP_WINDOW_HEIGHT";
	private static final String WINDOW_DENSITY = "SP_WINDOW_DENSITY";
	/** LoadingActivity opens this file as its first-start marker. */
	private static final String FIRST_PREFS = "IS_FIRST_LOGIN";

	private static final String KEY_TOKEN = "token";
	private static final String KEY_PHONE = "phone";
	private static final String KEY_UID = "uid";
	private static final String KEY_BIND = "bind";
	private static final String KEY_LOGGED_IN = "logged_in";
	private static final String KEY_NICKNAME = "nickname";
	private static final String KEY_ACCOUNT = "account";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_REGISTER_MAIL = "register_mail";
	private static final String KEY_HEAD_INDEX = "head_index";
	private static final String KEY_UUID = "uuid";
	private static final String KEY_SRC = "src";
	private static final String KEY_END = "end";
	private static final String KEY_PHONE_NUM = "phone_num";
	private static final String KEY_ROUND_TIME = "round_time";
	private static final String KEY_DOWNLOAD_DIR = "download_dir";
	private static final String KEY_VIDEO_QUALITY = "video_quality";
	private static final String KEY_NET_WARNING = "net_warning_mode";
	private static final String KEY_PUSH = "accept_push_msg";
	private static final String KEY_CONTINUE_PLAY = "continue_play";
	private static final String KEY_FLOW_WARNING = "flow_warning";
	/** Time until which the update prompt stays quiet; 0 when it is not suppressed. */
	private static final String KEY_UPDATE_REMIND = "update_remind_time";
	private static final String KEY_SHOW_AGREEMENT = "show_net_remind";
	private static final String KEY_PLAYER_GUIDE = "player_guide";
	private static final String KEY_SHOW_GUIDE = "show_guide";
	private static final String KEY_FIRST_LAUNCH = "first_launch";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_TOKEN_EXPIRY = "token_expiry";
	private static final String KEY_PLAY_MODE = "play_mode";
	private static final String KEY_START_STATE = "start_state";
	private static final String KEY_DOWNLOAD_FLAG = "download_flag";

	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/** Width in pixels that the layout sizes of the screens are given for. */
	private static final float BASE_WIDTH = 480f;
	/** Times a repeating toast is shown. */
	private static final int TOAST_REPEAT = 3;

	/** Live states: the show has ended, is on now, is still to come, or has no usable times. */
	private static final int STATE_ENDED = 0;
	private static final int STATE_LIVE = 1;
	private static final int STATE_COMING = 2;
	private static final int STATE_INVALID = 5;

	/** Cleared when the app exits. */
	public static boolean inSession = false;
	public static boolean sessionReady = false;

	/** Runs the repeats of repeating toasts. */
	private static final Timer toastTimer = new Timer(true);

	/** Live flags by index, set by the live list tasks. */
	private static final SparseBooleanArray liveStates = new SparseBooleanArray();

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	private static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	private static void putLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}

	private static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	private static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	// ---------------------------------------------------------------- user and login

	public static void saveToken(Context context, String token) {
		putString(context, KEY_TOKEN, token);
	}

	public static void savePhone(Context context, String phone) {
		putString(context, KEY_PHONE, phone);
	}

	public static String getPhoneNumber(Context context) {
		return getString(context, KEY_PHONE);
	}

	public static void saveUidAndBind(Context context, String uid, String bind) {
		prefs(context).edit().putString(KEY_UID, uid).putString(KEY_BIND, bind).commit();
	}

	public static String getUserId(Context context) {
		return getString(context, KEY_UID);
	}

	public static void setLoggedIn(Context context, boolean loggedIn) {
		putBoolean(context, KEY_LOGGED_IN, loggedIn);
	}

	public static boolean isLoggedIn(Context context) {
		return prefs(context).getBoolean(KEY_LOGGED_IN, false);
	}

	/**
	 * True until the first-run guide has been gone through ("first login" of the app); the home
	 * screen waits for the guide's "first_login_action" until then.
	 */
	public static boolean needsLogin(Context context) {
		return prefs(context).getBoolean(KEY_FIRST_LAUNCH, true);
	}

	/**
	 * True when the user is logged in. Otherwise the login prompt is shown and false returned, so
	 * the caller opens nothing.
	 */
	public static boolean checkLogin(Context context) {
		if (isLoggedIn(context)) {
			return true;
		}
		showLoginIfNeeded(context);
		return false;
	}

	/**
	 * Shows the login prompt when the user is not logged in; its button opens the login screen.
	 * The context must be an activity.
	 */
	public static void showLoginIfNeeded(Context context) {
		if (!isLoggedIn(context)) {
			new ShareDialogHelper(context).showConfirmDialogWithCancel("信息提示",
					context.getString(R.string.login_first), "登录", new LoginDialogListener(context),
					true);
		}
	}

	public static void saveNickName(Context context, String nickname) {
		putString(context, KEY_NICKNAME, nickname);
	}

	/** The stored nickname. */
	public static String getUserName(Context context) {
		return getString(context, KEY_NICKNAME);
	}

	/** Nickname label followed by the phone number, or the account when there is no phone. */
	public static String getDefaultNickname(Context context) {
		String name = getPhoneNumber(context);
		return context.getString(R.string.user_center_nickname)
				+ (TextUtils.isEmpty(name) ? getAccount(context) : name);
	}

	/** The name the user logs in with; LoginTask logs in again with it at start. */
	public static void saveAccount(Context context, String account) {
		putString(context, KEY_ACCOUNT, account);
	}

	public static String getAccount(Context context) {
		return getString(context, KEY_ACCOUNT);
	}

	/** The mail the user registered with. */
	public static void saveRegisterMail(Context context, String mail) {
		putString(context, KEY_REGISTER_MAIL, mail);
	}

	public static String getRegisterMail(Context context) {
		return getString(context, KEY_REGISTER_MAIL);
	}

	public static String getPassword(Context context) {
		return getString(context, KEY_PASSWORD);
	}

	public static void savePassword(Context context, String password) {
		putString(context, KEY_PASSWORD, password);
	}

	public static void setHeadIndex(Context context, int index) {
		putInt(context, KEY_HEAD_INDEX, index);
	}

	/** Index 0 to 5 of the chosen head image; 0 is the default one. */
	public static int getHeadIndex(Context context) {
		return prefs(context).getInt(KEY_HEAD_INDEX, 0);
	}

	/**
	 * Image of the chosen head (getHeadIndex): the default head or one of the five others.
	 */
	public static int getHeadImageResId(Context context) {
		int[] heads = { R.drawable.user_headimg_default, R.drawable.user_headimg_1, R.drawable.user_headimg_2,
				R.drawable.user_headimg_3, R.drawable.user_headimg_4, R.drawable.user_headimg_5 };
		return heads[getHeadIndex(context)];
	}

	/** A raw resource decoded as a bitmap; the stream is closed afterwards. */
	public static Bitmap decodeRawResource(Context context, int resId) {
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	/** The head image cut to a circle. */
	public static Bitmap toHeadBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f,
				(size - bitmap.getHeight()) / 2f, paint);
		return output;
	}

	// ---------------------------------------------------------------- settings

	public static String getDownloadDir(Context context) {
		return prefs(context).getString(KEY_DOWNLOAD_DIR,
				Environment.getExternalStorageDirectory().getPath());
	}

	/** Returns whether the new directory was stored. */
	public static boolean saveDownloadDir(Context context, String dir) {
		return prefs(context).edit().putString(KEY_DOWNLOAD_DIR, dir).commit();
	}

	/** "1" normal, "2" high. */
	public static String getVideoQuality(Context context) {
		return prefs(context).getString(KEY_VIDEO_QUALITY, "1");
	}

	public static void setVideoQuality(Context context, String quality) {
		putString(context, KEY_VIDEO_QUALITY, quality);
	}

	/** "1" remind until the user turns it off, "2" never, "3" at every start. */
	public static String getNetWarningMode(Context context) {
		return prefs(context).getString(KEY_NET_WARNING, "1");
	}

	public static void setNetWarningMode(Context context, String mode) {
		putString(context, KEY_NET_WARNING, mode);
	}

	public static boolean isPushEnabled(Context context) {
		return prefs(context).getBoolean(KEY_PUSH, true);
	}

	public static void setPushEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_PUSH, enabled);
	}

	public static boolean isContinuePlayEnabled(Context context) {
		return prefs(context).getBoolean(KEY_CONTINUE_PLAY, true);
	}

	public static void setContinuePlayEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_CONTINUE_PLAY, enabled);
	}

	public static boolean isFlowWarningEnabled(Context context) {
		return prefs(context).getBoolean(KEY_FLOW_WARNING, true);
	}

	public static void setFlowWarningEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_FLOW_WARNING, enabled);
	}

	/** Stores the time until which the update prompt is not shown (0: not suppressed). */
	public static void setUpdateNoWarningTime(Context context, long time) {
		putLong(context, KEY_UPDATE_REMIND, time);
	}

	/** True while the update prompt is not suppressed. */
	public static boolean isUpdateNoWarningEnabled(Context context) {
		return prefs(context).getLong(KEY_UPDATE_REMIND, 0L) <= System.currentTimeMillis();
	}

	/** True while the update prompt is suppressed, so its "remind later" box starts ticked. */
	public static boolean isUpdateChecked(Context context) {
		return !isUpdateNoWarningEnabled(context);
	}

	/** Whether the mobile-data notice may show again. */
	public static void setShowAgreement(Context context, boolean show) {
		putBoolean(context, KEY_SHOW_AGREEMENT, show);
	}

	/**
	 * True when the device is on mobile data and the notice is wanted: always in mode "3", never
	 * in mode "2", and in mode "1" until the user ticked "don't remind".
	 */
	public static boolean shouldShowNetRemind(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return false;
		}
		String mode = getNetWarningMode(context);
		if ("2".equals(mode)) {
			return false;
		}
		return "3".equals(mode) || prefs(context).getBoolean(KEY_SHOW_AGREEMENT, true);
	}

	/** Whether the player guide is still to be shown. */
	public static boolean isGuideShown(Context context) {
		return prefs(context).getBoolean(KEY_PLAYER_GUIDE, true);
	}

	public static void setGuideShown(Context context, boolean show) {
		putBoolean(context, KEY_PLAYER_GUIDE, show);
	}

	public static void setShowGuide(Context context, boolean show) {
		putBoolean(context, KEY_SHOW_GUIDE, show);
	}

	/** Whether the overlay guide of the main screen is still to be shown. */
	public static boolean isShowGuide(Context context) {
		return prefs(context).getBoolean(KEY_SHOW_GUIDE, true);
	}

	public static void setFirstLaunch(Context context, boolean first) {
		putBoolean(context, KEY_FIRST_LAUNCH, first);
	}

	/** True on the first call only, so the launcher shortcut is offered once. */
	public static boolean shouldCreateShortcut(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FIRST_PREFS, Context.MODE_PRIVATE);
		boolean first = sp.getBoolean("first", true);
		if (first) {
			sp.edit().putBoolean("first", false).commit();
		}
		return first;
	}

	public static void setAccessToken(Context context, String token) {
		putString(context, KEY_ACCESS_TOKEN, token);
	}

	public static String getAccessToken(Context context) {
		return getString(context, KEY_ACCESS_TOKEN);
	}

	public static void setTokenExpiry(Context context, long expiry) {
		putLong(context, KEY_TOKEN_EXPIRY, expiry);
	}

	public static long getTokenExpiry(Context context) {
		return prefs(context).getLong(KEY_TOKEN_EXPIRY, 0L);
	}

	public static void setPlayMode(Context context, int mode) {
		putInt(context, KEY_PLAY_MODE, mode);
	}

	public static void setStartState(Context context, int state) {
		putInt(context, KEY_START_STATE, state);
	}

	public static void setDownloadFlag(Context context, int flag) {
		putInt(context, KEY_DOWNLOAD_FLAG, flag);
	}

	public static void setLiveState(int index, boolean live) {
		liveStates.put(index, live);
	}

	// ---------------------------------------------------------------- start-up data

	/** Splash image URLs, "url1|url2|url3|". */
	public static void setSrc(Context context, String src) {
		putString(context, KEY_SRC, src);
	}

	public static String getLoadingImageUrls(Context context) {
		return getString(context, KEY_SRC);
	}

	/** End time of the splash images. */
	public static void setEnd(Context context, String end) {
		putString(context, KEY_END, end);
	}

	/** True once the splash images' end time has passed. */
	public static boolean useDefaultLoading(Context context) {
		Date end = parseDateTime(getString(context, KEY_END));
		return end != null && end.before(new Date());
	}

	/** Service phone numbers, as the JSON array text. */
	public static void setPhoneNum(Context context, String phoneNum) {
		putString(context, KEY_PHONE_NUM, phoneNum);
	}

	/** Push polling interval in seconds. */
	public static void setRoundTime(Context context, long seconds) {
		putLong(context, KEY_ROUND_TIME, seconds);
	}

	/** Push polling interval in milliseconds. */
	public static long getPushInterval(Context context) {
		return prefs(context).getLong(KEY_ROUND_TIME, 300L) * 1000L;
	}

	/** Value of "vendor" in the properties file of that name in assets; "" when missing. */
	public static String readVendorName(String fileName, Context context) {
		Properties properties = new Properties();
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			properties.load(in);
		} catch (IOException e) {
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return properties.getProperty("vendor", "");
	}

	/** The application's meta-data entries (the channel id among them) as name/value pairs. */
	public static ArrayList<NameValuePair> getChannelInfo(Context context) {
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				for (String key : info.metaData.keySet()) {
					list.add(new BasicNameValuePair(key, String.valueOf(info.metaData.get(key))));
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(TAG, e.toString());
		}
		return list;
	}

	// ---------------------------------------------------------------- device

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** IMEI, or the Android id where the phone id cannot be read. */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			id = telephony(context).getDeviceId();
		} catch (SecurityException e) {
			Logger.warn(TAG, "no phone state permission");
		}
		if (TextUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id;
	}

	/** The SIM's subscriber id; "" where it cannot be read. */
	public static String getImsi(Context context) {
		String imsi = null;
		try {
			imsi = telephony(context).getSubscriberId();
		} catch (SecurityException e) {
			Logger.warn(TAG, "no phone state permission");
		}
		return imsi == null ? "" : imsi;
	}

	/** The SIM's operator code; empty when there is no SIM. */
	public static String getSimInfo(Context context) {
		return telephony(context).getSimOperator();
	}

	/** TelephonyManager SIM state; 1 (SIM_STATE_ABSENT) means no SIM. */
	public static int getSimState(Context context) {
		return telephony(context).getSimState();
	}

	/** A random id made on first use and kept. */
	public static String getUuid(Context context) {
		String uuid = getString(context, KEY_UUID);
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			putString(context, KEY_UUID, uuid);
		}
		return uuid;
	}

	/** The app's build number. */
	public static int getClientVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return "Android " + Build.VERSION.RELEASE;
	}

	// ---------------------------------------------------------------- screen

	/**
	 * Portrait width, height and density, measured once and kept in "SP_NAME_WINDOW".
	 */
	private static SharedPreferences window(Context context) {
		SharedPreferences sp = context.getSharedPreferences(WINDOW_PREFS, Context.MODE_PRIVATE);
		if (!sp.contains(WINDOW_WIDTH) || !sp.contains(WINDOW_HEIGHT) || !sp.contains(WINDOW_DENSITY)) {
			android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
			sp.edit().putInt(WINDOW_WIDTH, Math.min(dm.widthPixels, dm.heightPixels))
					.putInt(WINDOW_HEIGHT, Math.max(dm.widthPixels, dm.heightPixels))
					.putFloat(WINDOW_DENSITY, dm.density).commit();
		}
		return sp;
	}

	public static int getScreenWidth(Context context) {
		return window(context).getInt(WINDOW_WIDTH, 0);
	}

	public static int getScreenHeight(Context context) {
		return window(context).getInt(WINDOW_HEIGHT, 0);
	}

	public static float getScreenDensity(Context context) {
		return window(context).getFloat(WINDOW_DENSITY, 1f);
	}

	/** Screen width over the 480 px the layouts are given for. */
	public static float getScreenScale(Context context) {
		return getScreenWidth(context) / BASE_WIDTH;
	}

	private static int toPx(float dp, float density) {
		return (int) (dp * density + 0.5f);
	}

	private static float systemDensity() {
		return android.content.res.Resources.getSystem().getDisplayMetrics().density;
	}

	public static int dipToPx(Context context, float dp) {
		return toPx(dp, getScreenDensity(context));
	}

	public static int dipToPx(float dp) {
		return toPx(dp, systemDensity());
	}

	// ---------------------------------------------------------------- network

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** "WIFI", "MOBILE", ... or "none". */
	public static String getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() ? info.getTypeName() : "none";
	}

	/** The URL with the user's uid and token added, for pages that know the user. */
	public static String buildUrl(Context context, String url) {
		try {
			return url + (url.contains("?") ? "&" : "?") + "uid="
					+ URLEncoder.encode(getUserId(context), "UTF-8") + "&token="
					+ URLEncoder.encode(getString(context, KEY_TOKEN), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return url;
		}
	}

	public static String buildRequestUrl(Context context, String url) {
		return TextUtils.isEmpty(url) ? url : buildUrl(context, url);
	}

	// ---------------------------------------------------------------- storage

	public static long getSdFreeSize() {
		return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
	}

	public static long getStorageAvailableBytes(Context context) {
		return getSdFreeSize();
	}

	public static long getStorageTotalBytes(Context context) {
		return new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
	}

	public static long getSystemAvailableBytes() {
		return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
	}

	public static long getSystemTotalBytes() {
		return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
	}

	/** The external storage and the secondary storages the system names. */
	public static List<File> getStoragePaths() {
		List<File> paths = new ArrayList<File>();
		paths.add(Environment.getExternalStorageDirectory());
		String secondary = System.getenv("SECONDARY_STORAGE");
		if (!TextUtils.isEmpty(secondary)) {
			for (String path : secondary.split(":")) {
				File dir = new File(path);
				if (dir.isDirectory()) {
					paths.add(dir);
				}
			}
		}
		return paths;
	}

	public static long getFileSize(File file) {
		return file.length();
	}

	/** Size in B, KB, MB or GB with two decimals. */
	public static String formatFileSize(long bytes) {
		if (bytes < 1024) {
			return bytes + "B";
		} else if (bytes < 1024 * 1024) {
			return String.format("%.2fKB", bytes / 1024f);
		} else if (bytes < 1024L * 1024 * 1024) {
			return String.format("%.2fMB", bytes / 1024f / 1024f);
		}
		return String.format("%.2fGB", bytes / 1024f / 1024f / 1024f);
	}

	/** Size in MB with two decimals, e.g. "12.34MB". */
	public static String formatSize(long bytes) {
		return String.format("%.2fMB", bytes / 1024f / 1024f);
	}

	// ---------------------------------------------------------------- time

	/** Parses "yyyy-MM-dd HH:mm:ss", or a date alone; null when it is neither. */
	private static Date parseDateTime(String time) {
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		try {
			return new SimpleDateFormat(TIME_PATTERN).parse(time);
		} catch (ParseException e) {
			try {
				return new SimpleDateFormat("yyyy-MM-dd").parse(time);
			} catch (ParseException e1) {
				return null;
			}
		}
	}

	/** The time in another pattern; "" when it cannot be parsed. */
	private static String reformat(String time, String pattern) {
		Date date = parseDateTime(time);
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	public static Date getCurrentDate() {
		return new Date();
	}

	/** Kept as the time of a row change. */
	public static String getTimeStamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** Day of month of the time; 0 when it cannot be parsed. */
	public static int getDayOfMonth(String time) {
		Date date = parseDateTime(time);
		if (date == null) {
			return 0;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/** The date so many days from today, "yyyy-MM-dd" with separators or else "yyyyMMdd". */
	public static String getDateString(int offsetDays, boolean withSeparator) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
		return new SimpleDateFormat(withSeparator ? "yyyy-MM-dd" : "yyyyMMdd").format(calendar.getTime());
	}

	/** A fee in fen as yuan, e.g. 1500 as "15" and 1999 as "19.99". */
	public static String formatFee(int cents) {
		if (cents % 100 == 0) {
			return String.valueOf(cents / 100);
		}
		return cents / 100 + "." + (cents % 100 < 10 ? "0" : "") + cents % 100;
	}

	/** Seconds as "HH:mm:ss". */
	public static String formatTime(long seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	/** Seconds left as "剩余[n天]HH:mm:ss". */
	public static String formatLeftTime(long seconds) {
		long days = seconds / 86400;
		return "剩余" + (days > 0 ? days + "天" : "") + formatTime(seconds % 86400);
	}

	/** "yyyy-MM-dd HH:mm:ss" as "yyyyMMddHHmmss", the form of a replay's programme id. */
	public static String formatTime(String time) {
		return reformat(time, "yyyyMMddHHmmss");
	}

	/** The time as seconds since 1970; 0 when it cannot be parsed. */
	public static int parseTime(String time) {
		Date date = parseDateTime(time);
		return date == null ? 0 : (int) (date.getTime() / 1000);
	}

	/** A reply date, given as milliseconds or as a date text, as "yyyy-MM-dd HH:mm". */
	public static String parseDate(String date) {
		if (!TextUtils.isEmpty(date) && TextUtils.isDigitsOnly(date)) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(date)));
		}
		String formatted = reformat(date, "yyyy-MM-dd HH:mm");
		return TextUtils.isEmpty(formatted) ? date : formatted;
	}

	/** "HH:mm-HH:mm", for a show that is on now. */
	public static String formatLiveTimeRange(String start, String end) {
		return reformat(start, "HH:mm") + "-" + reformat(end, "HH:mm");
	}

	/** "MM-dd HH:mm-HH:mm", for a show on another day or time. */
	public static String formatTimeRange(String start, String end) {
		return reformat(start, "MM-dd HH:mm") + "-" + reformat(end, "HH:mm");
	}

	/** Length of the show in minutes, e.g. "45分钟"; "" when the times cannot be parsed. */
	public static String getDuration(String start, String end) {
		Date s = parseDateTime(start);
		Date e = parseDateTime(end);
		if (s == null || e == null) {
			return "";
		}
		return (e.getTime() - s.getTime()) / 60000 + "分钟";
	}

	/** Whether the time has come; false when it cannot be parsed. */
	public static boolean isTimePassed(String time) {
		Date date = parseDateTime(time);
		return date != null && !date.after(new Date());
	}

	/** An end time in milliseconds that is still ahead. */
	public static boolean isNotExpired(String millis) {
		return Long.parseLong(millis) > System.currentTimeMillis();
	}

	/**
	 * 0 ended, 1 on now, 2 still to come, 5 when a time is missing or cannot be parsed.
	 */
	public static int getLiveState(String start, String end) {
		Date s = parseDateTime(start);
		Date e = parseDateTime(end);
		if (s == null || e == null) {
			return STATE_INVALID;
		}
		Date now = new Date();
		if (now.before(s)) {
			return STATE_COMING;
		}
		return now.before(e) ? STATE_LIVE : STATE_ENDED;
	}

	/**
	 * Play type of the bundle's show: "2" replay, "3" live, "5" preview, "0" without usable times.
	 */
	public static String getPlayType(Bundle bundle) {
		switch (getLiveState(bundle.getString("startTime"), bundle.getString("endTime"))) {
		case STATE_ENDED:
			return "2";
		case STATE_LIVE:
			return "3";
		case STATE_COMING:
			return "5";
		default:
			return "0";
		}
	}

	/** Ids joined by commas for one request. */
	public static String joinIds(String[] ids) {
		return TextUtils.join(",", ids);
	}

	/**
	 * Two schedule entries per channel, in channel order: the last show that has ended, then the
	 * show on now. A missing one is an entry titled "暂时没有回看节目".
	 */
	public static ArrayList<LiveScheduleInfo> buildChannelSchedules(Activity activity,
			List<ProgramVideo> channels, ArrayList<LiveScheduleInfo> schedules) {
		ArrayList<LiveScheduleInfo> result = new ArrayList<LiveScheduleInfo>();
		for (ProgramVideo channel : channels) {
			LiveScheduleInfo replay = null;
			LiveScheduleInfo live = null;
			for (LiveScheduleInfo info : schedules) {
				if (channel.getContentId() == null || !channel.getContentId().equalsIgnoreCase(info.getLiveId())) {
					continue;
				}
				int state = getLiveState(info.getStartTime(), info.getEndTime());
				if (state == STATE_LIVE) {
					live = info;
				} else if (state == STATE_ENDED) {
					replay = info;
				}
			}
			result.add(replay != null ? replay : emptySchedule(channel.getContentId()));
			result.add(live != null ? live : emptySchedule(channel.getContentId()));
		}
		return result;
	}

	private static LiveScheduleInfo emptySchedule(String liveId) {
		LiveScheduleInfo info = new LiveScheduleInfo();
		info.setLiveId(liveId);
		info.setTitle("暂时没有回看节目");
		return info;
	}

	// ---------------------------------------------------------------- live reminders

	/** The text a live reminder is stored and looked up by. */
	private static String remindText(RecommendData data) {
		return data.getStartTime() + "直播：" + data.getTitle();
	}

	/**
	 * Stores a live reminder message for the show and sets its alarm three minutes before the
	 * start, as the live lists do.
	 */
	public static void addLiveRemind(Context context, RecommendData data) {
		Date start = parseDateTime(data.getStartTime());
		if (start == null) {
			new ShareDialogHelper(context).showToast(data.getStartTime() + " 解析异常!", Toast.LENGTH_SHORT);
			return;
		}
		String liveName = data.getLiveName() != null ? data.getLiveName()
				: FreeLiveIdDao.getLiveTitle(context, data.getLiveId());
		MessageBean message = new MessageBean();
		message.setType(2);
		message.setTitle("直播提醒：" + (liveName == null ? "" : liveName) + " - " + data.getTitle());
		message.setTime(String.valueOf(System.currentTimeMillis()));
		message.setContentId(data.getLiveId());
		message.setDescription(remindText(data));
		message.setLive_title(data.getTitle());
		message.setProductId(data.getProductId());
		message.setStartTime(data.getStartTime());
		message.setEndTime(data.getEndTime());
		MessageDao.addMessage2(context, message);
		new NotifyMessageHandler(context, start.getTime() - 3 * 60 * 1000)
				.setLiveBar(new Gson().toJson(message));
		new ShareDialogHelper(context).showToast("添加直播提醒：\"" + data.getTitle() + "\""
				+ "成功，请至个人中心-我的消息中查看", Toast.LENGTH_LONG);
	}

	/** Cancels the show's reminder alarm; remove also deletes the stored message. */
	private static void cancelRemind(Context context, RecommendData data, boolean remove) {
		MessageBean message = new MessageBean();
		message.setDescription(remindText(data));
		message.setContentId(data.getLiveId());
		new NotifyMessageHandler(context).cancelLiveReminder(message, remove);
		new ShareDialogHelper(context).showToast("取消直播提醒：\"" + data.getTitle() + "\"成功!",
				Toast.LENGTH_LONG);
	}

	/** Cancels the alarm; the caller deletes the message itself. */
	public static void cancelLiveRemind(Context context, RecommendData data) {
		cancelRemind(context, data, false);
	}

	/** Cancels the alarm and deletes the message. */
	public static void cancelReminder(Context context, RecommendData data) {
		cancelRemind(context, data, true);
	}

	// ---------------------------------------------------------------- bundles

	/**
	 * The item's fields under the keys the click handling reads, with the item itself as "data".
	 * "freeliveId" is only put when there is one, since its presence opens a show without login.
	 */
	public static Bundle toBundle(RecommendData data) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("data", data);
		bundle.putInt("clickType", data.getClickType());
		bundle.putString("clickParam", data.getClickParam());
		bundle.putString("contentId", data.getContentId());
		bundle.putString("productId", data.getProductId());
		bundle.putString("liveId", data.getLiveId());
		if (!TextUtils.isEmpty(data.getFreeliveId())) {
			bundle.putString("freeliveId", data.getFreeliveId());
		}
		bundle.putInt("liveType", data.getLiveType());
		bundle.putString("title", data.getTitle());
		bundle.putString("name", data.getName());
		bundle.putString("liveName", data.getLiveName());
		bundle.putString("startTime", data.getStartTime());
		bundle.putString("endTime", data.getEndTime());
		bundle.putString("path", data.getPath());
		bundle.putString("description", data.getDescription());
		bundle.putString("cover", data.getCover());
		bundle.putString("icon", data.getIcon());
		bundle.putString("ver", data.getVer());
		bundle.putString("freeflag", data.getFreeflag());
		bundle.putString("messageId", data.getLmessageid());
		bundle.putString("messageName", data.getMessagename());
		bundle.putString("lotteryId", data.getLotteryid());
		bundle.putString("lotteryName", data.getLotteryname());
		bundle.putString("activityId", data.getActivityid());
		bundle.putString("activityName", data.getActivityname());
		bundle.putString("recommendid", data.getRecommendid());
		return bundle;
	}

	/**
	 * The fields a client app is launched or downloaded with; the title falls back to the name.
	 */
	public static RecommendData normalize(RecommendData data) {
		RecommendData client = new RecommendData();
		client.setClickParam(data.getClickParam());
		client.setTitle(TextUtils.isEmpty(data.getTitle()) ? data.getName() : data.getTitle());
		client.setPath(data.getPath());
		client.setVer(data.getVer());
		client.setCover(data.getCover());
		client.setDescription(data.getDescription());
		return client;
	}

	/** The "info" list of a lottery reply. */
	public static List<LotteryBeans> parseLotteryList(String json) {
		JsonElement info = JsonParser.parseString(json).getAsJsonObject().get("info");
		if (info == null || !info.isJsonArray()) {
			return new ArrayList<LotteryBeans>();
		}
		return new Gson().fromJson(info, new TypeToken<List<LotteryBeans>>() {
		}.getType());
	}

	// ---------------------------------------------------------------- statistics

	/** Click statistics: the event with the area or category name and the item title. */
	public static void trackEvent(int eventId, String category, String title) {
		StatsReporter.onEvent(eventId, "cN:" + category + "|tl:" + title);
	}

	public static void trackAreaEvent(int eventId, int areaCode, String areaName, String title) {
		StatsReporter.onEvent(eventId, "aC:" + areaCode + "|cN:" + areaName + "|tl:" + title);
	}

	// ---------------------------------------------------------------- text

	/**
	 * The text in that colour (a colour name or #rrggbb; a name the system doesn't know leaves it
	 * uncoloured) and, when given, size in dp. The result is as long as the text.
	 */
	public static CharSequence getColoredText(String text, String color, String size) {
		SpannableString span = new SpannableString(text);
		try {
			span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, span.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (IllegalArgumentException e) {
			Logger.warn(TAG, "unknown colour " + color);
		}
		if (!TextUtils.isEmpty(size)) {
			span.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size), true), 0, span.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	/** Underlines the text, as a link. */
	public static void updateTextStyle(TextView textView) {
		textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textView.getPaint().setAntiAlias(true);
		textView.invalidate();
	}

	/** Characters that take more than one byte in GBK, i.e. wide (Chinese) characters. */
	public static int countMultiByteChars(String text) throws UnsupportedEncodingException {
		int count = 0;
		for (int i = 0; i < text.length(); i++) {
			if (String.valueOf(text.charAt(i)).getBytes("GBK").length > 1) {
				count++;
			}
		}
		return count;
	}

	/** Letters, digits, underscores and Chinese characters only. */
	public static boolean isLegalText(String text) {
		return text.matches("^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$");
	}

	/** Only single-byte (ASCII) characters. */
	public static boolean isSingleByteText(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) > 0x7f) {
				return false;
			}
		}
		return true;
	}

	public static boolean isEmail(String text) {
		return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
	}

	/** An 11-digit mobile number starting with 1. */
	public static boolean isPhoneNumber(String text) {
		return text != null && text.matches("^1\\d{10}$");
	}

	// ---------------------------------------------------------------- views and activities

	/** The tab screens of MainActivity's bottom menu, by tab index. */
	public static Class<?> getTabActivityClass(int index) {
		switch (index) {
		case 1:
			return LiveNewActivity.class;
		case 2:
			return ChannelNewActivity.class;
		case 3:
			return InteractiveActivity.class;
		case 4:
			return DownloadActivity.class;
		case 5:
			return UserCenterNewActivity.class;
		default:
			return RecommendedActivity.class;
		}
	}

	public static boolean isActivityAlive(Activity activity) {
		return activity != null && !activity.isFinishing();
	}

	/** A context that is there and, when it is an activity, not finishing. */
	public static boolean isContextValid(Context context) {
		return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
	}

	/** Removes the window's views before its activity goes. */
	public static void clearDecorView(View decorView) {
		if (decorView instanceof ViewGroup) {
			((ViewGroup) decorView).removeAllViews();
		}
	}

	/** Disables the view for a second so a double tap acts once. */
	public static void preventRepeatClick(final View view) {
		view.setEnabled(false);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setEnabled(true);
			}
		}, 1000);
	}

	/** The banner image spans the screen at 4:1. */
	public static void resizeImageView(Context context, MyImageView view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = getScreenWidth(context);
		lp.height = lp.width / 4;
		view.setLayoutParams(lp);
	}

	/** Makes the list as tall as all its rows, for a list inside a scroll view. */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	private static InputMethodManager inputMethod(View view) {
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static void showSoftInput(EditText editText) {
		editText.requestFocus();
		inputMethod(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideSoftInput(View view) {
		inputMethod(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Shows the toast and shows it again every two seconds, {@value #TOAST_REPEAT} times in all,
	 * so it stays longer than a long toast.
	 */
	public static void showToast(Toast toast, int index) {
		if (index < TOAST_REPEAT) {
			toast.show();
			toastTimer.schedule(new ToastDismissTask(toast, index), 2000);
		}
	}
}
