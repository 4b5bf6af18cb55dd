package com.zalvafen.video.hsyl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.reporter.LogFileStore;
import com.zalvafen.video.hsyl.reporter.ReporterLocalData;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * The splash with its start-up tasks, auto-login and update check, the
 * no-network and mobile-data dialogs, the shortcut, the log-upload alarm and launch statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private StubServer server;
	private Context context;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		context = AppHost.context();
	}

	private LoadingActivity launch() {
		return AppHost.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
	}

	@Test
	public void splashLoadsStartUpDataAndHandsOnToMain() {
		LoadingActivity splash = launch();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		assertNotNull(AppHost.startNext(splash, MainActivity.class));
		List<Map<String, String>> loads = server.calls("requestLoading");
		assertEquals(AppHost.deviceId(), loads.get(loads.size() - 1).get("deviceId"));
		assertFalse(server.calls("getJsonPath").isEmpty());
		assertTrue(server.requests().toString().contains("/oms/clt4/home/clt4/zb/newzbtjlb/index.json"));
		assertFalse(AppUtils.isLoggedIn(context));
	}

	@Test
	public void savedAccountSignsInAndWrongPasswordStaysSignedOut() {
		AppUtils.saveAccount(context, "13800000000");
		AppUtils.savePassword(context, "wrong");
		LoadingActivity splash = launch();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		assertFalse(AppUtils.isLoggedIn(context));
		assertNotNull(AppHost.startNext(splash, MainActivity.class));

		// The server binds the device on sign-in: its next handshake comes back signed in.
		AppUtils.savePassword(context, "123456");
		splash = launch();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		List<Map<String, String>> logins = server.calls("requestLogin");
		assertEquals("13800000000", logins.get(logins.size() - 1).get("account"));
		assertTrue(AppUtils.isLoggedIn(context));
		AppUtils.savePassword(context, "");
		splash = launch();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		assertTrue(AppUtils.isLoggedIn(context));
	}

	@Test
	public void noNetworkOffersSettingsOrOfflineDownloads() {
		AppHost.setNetwork(-1);
		int loads = server.calls("requestLoading").size();
		LoadingActivity splash = launch();
		assertTrue(AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains(context.getString(R.string.dialog_net_error)));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals("com.zalvafen.video.hsyl.DownloadActivity", next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isFromUserCenter", false));
		assertEquals(loads, server.calls("requestLoading").size());
	}

	@Test
	public void mobileDataNoticeStartsTasksOnlyWhenAgreed() {
		AppHost.setNetwork(ConnectivityManager.TYPE_MOBILE);
		int loads = server.calls("requestLoading").size();
		LoadingActivity splash = launch();
		String notice = AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(notice.contains(context.getString(R.string.dialog_net_remind_content)));
		assertTrue(notice.contains(context.getString(R.string.dialog_net_remind_no_remind)));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_close).performClick();
		assertTrue(splash.isFinishing());
		assertEquals(loads, server.calls("requestLoading").size());

		launch();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_ok).performClick();
		assertTrue(AppHost.runUntil(() -> server.calls("requestLoading").size() > loads));
	}

	@Test
	public void launchAddsShortcutSchedulesLogUploadAndReportsStart() {
		LoadingActivity splash = launch();
		boolean shortcut = false;
		for (Intent sent : shadowOf(AppHost.context()).getBroadcastIntents()) {
			shortcut |= "com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction());
		}
		assertTrue(shortcut);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		Intent alarm = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(ReporterLocalData.class.getName(), alarm.getComponent().getClassName());
		assertTrue(AppHost.runUntil(splash::isFinishing));
		AppHost.startNext(splash, MainActivity.class);
		assertTrue(AppHost.runUntil(() -> !server.stats().isEmpty()));

		LogFileStore.getInstance().writeFile(context, "exception.log", "crash at start");
		context.sendBroadcast(alarm);
		assertTrue(AppHost.runUntil(() -> server.uploads().toString().contains("crash at start")));
		assertTrue(AppHost.runUntil(() -> LogFileStore.getInstance().readFile("exception.log", context).isEmpty()));
	}
}
