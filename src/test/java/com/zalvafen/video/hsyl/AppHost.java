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
		// Native graphics look the java.nio classes up on their first buffer copy; doing it here, on
		// the main thread, keeps the app's background image decoding from being the first.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		return server;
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
}
