package com.zalvafen.video.hsyl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part for tests and the start command: the stand-in server, the device's network, and
 * starting activities as the system does.
 */
public final class AppHost {

	private static StubServer server;
	/** The app whose services the host starts while the looper runs (see serveServices). */
	private static Application servingApp;
	private static final java.util.Map<String, android.app.Service> services = new java.util.HashMap<String, android.app.Service>();
	private static int serviceStartId;

	private AppHost() {
	}

	/**
	 * Starts the server once, points the app's setting at it and gives the device a Wi-Fi network.
	 * Also lets embedded activities (the main screen's tabs) start in this host.
	 */
	public static StubServer prepare() {
		if (server == null) {
			server = StubServer.start(0);
		}
		AppConfig.serverUrl = server.baseUrl();
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl();
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		setNetwork(ConnectivityManager.TYPE_WIFI);
		setDeviceId(String.format("86%013d", ++devices));
		// A new process: push pollers left by an earlier test's app end (they stop on interrupt).
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().endsWith(".PushMessageThread")) {
				thread.interrupt();
			}
		}
		// Native graphics look the java.nio classes up on their first buffer copy; doing it here, on
		// the main thread, keeps the app's background image decoding from being the first.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		return server;
	}

	/** The list shows at least three rows and the middle of the third, where a finger taps, is inside it. */
	public static boolean thirdRowReached(ViewGroup list) {
		View third = list.getChildAt(2);
		return third != null && third.getTop() + third.getHeight() / 2 < list.getHeight();
	}

	/**
	 * Gives the device a connected network of this type, or none for -1.
	 */
	public static void setNetwork(int type) {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (type < 0) {
			shadowOf(cm).setActiveNetworkInfo(null);
		} else {
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					type, 0, true, NetworkInfo.State.CONNECTED));
		}
	}

	/** Phones given an id so far: each prepare is a new phone with an id (IMEI) of its own. */
	private static int devices;
	private static String deviceId;

	/**
	 * Gives the device this phone id, as its telephony service reports it.
	 */
	public static void setDeviceId(String id) {
		deviceId = id;
		shadowOf((android.telephony.TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId(id);
	}

	/** The phone id the device has now. */
	public static String deviceId() {
		return deviceId;
	}

	/** The phone number of the device's SIM (setSim). */
	private static String simNumber;

	/**
	 * Gives the device a SIM with this subscriber id (IMSI) and phone number.
	 */
	public static void setSim(String imsi, String number) {
		simNumber = number;
		org.robolectric.shadows.ShadowTelephonyManager telephony = shadowOf(
				(android.telephony.TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setSubscriberId(imsi);
		telephony.setSimOperator(imsi.substring(0, Math.min(5, imsi.length())));
		telephony.setLine1Number(number);
		telephony.setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
	}

	/**
	 * The carrier's part: hands the text message the app sent last (as Robolectric's
	 * ShadowSmsManager recorded it) to the server's SMS gateway, from this device and its SIM's
	 * number. False when the app sent none since the last call.
	 */
	public static boolean deliverSms() {
		org.robolectric.shadows.ShadowSmsManager sms = shadowOf(android.telephony.SmsManager.getDefault());
		org.robolectric.shadows.ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
		if (sent == null) {
			return false;
		}
		sms.clearLastSentTextMessageParams();
		server.receiveSms(deviceId, simNumber, sent.getDestinationAddress(), sent.getText());
		return true;
	}

	/**
	 * The host's media player (ShadowMediaPlayer) learns the stand-in server's play URLs of this
	 * content (each quality getPlayInfo offers): a video of durationMs, prepared at once.
	 */
	public static void addMedia(String contentId, int durationMs) {
		for (String quality : new String[] { "2", "8", "16", "1024" }) {
			addMediaUrl(server.baseUrl() + "/media/play.mp4?contentId=" + contentId + "&qualityid=" + quality, durationMs);
		}
	}

	/** The host's media player learns one URL (or file path): a video of durationMs. */
	public static void addMediaUrl(String url, int durationMs) {
		org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url),
				new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(durationMs, 0));
	}

	/**
	 * Tells the SurfaceViews under root that their surfaces exist, as the window system does: calls
	 * surfaceCreated on the callbacks of each fake surface holder.
	 */
	public static void createSurfaces(View root) {
		if (root instanceof android.view.SurfaceView) {
			org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) root).getFakeSurfaceHolder();
			for (android.view.SurfaceHolder.Callback callback : new java.util.ArrayList<android.view.SurfaceHolder.Callback>(holder.getCallbacks())) {
				callback.surfaceCreated(holder);
			}
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				createSurfaces(((ViewGroup) root).getChildAt(i));
			}
		}
	}

	/**
	 * Whether a speech recogniser is installed. Either way, starting an activity that no installed
	 * one answers fails as on a device (ActivityNotFoundException).
	 */
	public static void setVoiceRecognizer(boolean installed) throws Exception {
		shadowOf(context()).checkActivities(true);
		if (installed) {
			android.content.ComponentName recognizer = new android.content.ComponentName(
					"com.google.android.voicesearch", "com.google.android.voicesearch.RecognitionActivity");
			android.content.IntentFilter filter = new android.content.IntentFilter(
					android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			shadowOf(context().getPackageManager()).addActivityIfNotPresent(recognizer);
			shadowOf(context().getPackageManager()).addIntentFilterForActivity(recognizer, filter);
		}
	}

	public static Application context() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Launches the splash as the launcher does.
	 */
	public static ActivityController<LoadingActivity> launch(Intent intent) {
		return Robolectric.buildActivity(LoadingActivity.class, intent).setup();
	}

	/**
	 * Runs the main looper, with its clock, until the condition holds or about 20 s have passed.
	 */
	public static boolean runUntil(BooleanSupplier condition) {
		return run(200, condition);
	}

	/**
	 * Runs the main looper for about 3 s, letting loads from the server arrive.
	 */
	public static void settle() {
		run(30, () -> false);
	}

	private static boolean run(int steps, BooleanSupplier condition) {
		for (int i = 0; i < steps; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (servingApp == context()) {
				startServices();
			}
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * From now on (this test) the host starts the services the app asks for while the looper runs,
	 * and the device shows what downloads need: external storage mounted and, as getRunningTasks
	 * reports for the app in front, the app's own task.
	 */
	public static void serveServices() {
		servingApp = context();
		services.clear();
		// the download queue is a process-wide singleton: a new process starts without it
		ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppHost.class.getClassLoader(),
				"com.zalvafen.video.hsyl.service.DownloadTaskManager"), "instance", null);
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
		task.topActivity = new android.content.ComponentName(context(), MainActivity.class);
		shadowOf((android.app.ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(java.util.Collections.singletonList(task));
	}

	/**
	 * Starts each service the app asked for since the last call as the system does: the first
	 * start of a service creates it (Robolectric.buildService), every start hands it the intent.
	 */
	public static void startServices() {
		Intent next;
		while ((next = shadowOf(context()).getNextStartedService()) != null) {
			String name = next.getComponent().getClassName();
			android.app.Service service = services.get(name);
			if (service == null) {
				try {
					service = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), next)
							.create().get();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				services.put(name, service);
			}
			service.onStartCommand(next, 0, ++serviceStartId);
		}
	}

	/**
	 * The alarm service's part as the wall clock reaches time (ms): sends the PendingIntent of each
	 * alarm due by then (RTC alarms by time, elapsed-time alarms by the device's clock), then
	 * settles. Returns how many fired.
	 */
	public static int fireDueAlarms(long time) {
		org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf(
				(android.app.AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
		int fired = 0;
		for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			boolean wall = alarm.type == android.app.AlarmManager.RTC || alarm.type == android.app.AlarmManager.RTC_WAKEUP;
			if (alarm.triggerAtTime <= (wall ? time : SystemClock.elapsedRealtime())) {
				alarms.fireAlarm(alarm);
				fired++;
			}
		}
		settle();
		return fired;
	}

	/**
	 * The phone's contacts: a contacts provider (authority com.android.contacts) that lists these
	 * people, given as name, number, name, number, ... (phones table: _id, display_name, data1,
	 * sort_key).
	 */
	public static void setContacts(String... nameNumber) {
		Contacts.people = nameNumber;
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
	}

	/** The host's contacts provider of setContacts. */
	public static class Contacts extends android.content.ContentProvider {
		static String[] people = new String[0];

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
			android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] { "_id", "display_name", "data1", "sort_key" });
			for (int i = 0; i + 1 < people.length; i += 2) {
				cursor.addRow(new Object[] { i / 2 + 1, people[i], people[i + 1], people[i] });
			}
			return cursor;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return null;
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		@Override
		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * An installed app that takes shared text (ACTION_SEND, text/plain) in this activity, as the
	 * package manager lists it.
	 */
	public static void addShareTarget(String packageName, String activityName) {
		android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
		info.activityInfo = new android.content.pm.ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = activityName;
		info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = packageName;
		Intent send = new Intent(Intent.ACTION_SEND, null);
		send.addCategory(Intent.CATEGORY_DEFAULT);
		send.setType("text/plain");
		shadowOf(context().getPackageManager()).addResolveInfoForIntent(send, info);
	}

	/**
	 * The home screen, for tests that run with @Config(shadows = AppHost.HomeScreen.class):
	 * ShadowAppWidgetManager, also taking an update addressed to a provider (as the widgets send
	 * theirs) to each of its widgets.
	 */
	@org.robolectric.annotation.Implements(android.appwidget.AppWidgetManager.class)
	public static class HomeScreen extends org.robolectric.shadows.ShadowAppWidgetManager {
		@org.robolectric.annotation.Implementation
		protected void updateAppWidget(android.content.ComponentName provider, android.widget.RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	/**
	 * The home screen's part: adds a widget of this provider, drawn from layoutId, which gets its
	 * first update; returns the widget's id.
	 */
	public static int addWidget(Class<? extends android.appwidget.AppWidgetProvider> provider, int layoutId) {
		return shadowOf(android.appwidget.AppWidgetManager.getInstance(context())).createWidget(provider, layoutId);
	}

	/** The view the home screen shows for the widget now. */
	public static View widgetView(int widgetId) {
		return shadowOf(android.appwidget.AppWidgetManager.getInstance(context())).getViewFor(widgetId);
	}

	/**
	 * A tap on the widget's view of this id: sends the PendingIntent its click sets (a service
	 * the host then starts, or an activity), runs the looper 0.5 s and returns the activity intent
	 * started, if any.
	 */
	public static Intent tapWidget(int widgetId, int viewId) {
		widgetView(widgetId).findViewById(viewId).performClick();
		Intent started = shadowOf(context()).peekNextStartedActivity();
		run(5, () -> false);
		return started;
	}

	/**
	 * Gives the device a network of this type (none for -1) and tells the app as the system does
	 * (CONNECTIVITY_ACTION, with EXTRA_NO_CONNECTIVITY when there is none).
	 */
	public static void changeNetwork(int type) {
		setNetwork(type);
		context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, type < 0));
	}

	/**
	 * A finger's tap in the middle of the view, then a short settle.
	 */
	public static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/**
	 * Starts the activity that the given one asked for last, as the system would.
	 */
	public static <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
			return null;
		}
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/**
	 * All text shown under the view, one line each.
	 */
	public static String text(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/**
	 * Draws the activity's window at 480x800 into a PNG file.
	 */
	public static void screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The shown view under root whose text is text, or null. */
	public static View withText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
