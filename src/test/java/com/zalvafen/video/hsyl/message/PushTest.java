package com.zalvafen.video.hsyl.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.MessageDetailActivity;
import com.zalvafen.video.hsyl.NotificationActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.SystemSettingActivity;
import com.zalvafen.video.hsyl.UserCenterNewActivity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.Reply;
import com.zalvafen.video.stubserver.Route;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Push polling in TYSXService (started by the splash), the status-bar notification, and
 * the message it opens, reported read once.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private StubServer server;
	private Context context;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		context = AppHost.context();
		AppHost.serveServices();
	}

	/** Starts the app from the splash and waits for the server's two pushes to be shown. */
	static MainActivity startWithPushes() {
		AppUtils.setFirstLaunch(AppHost.context(), false);
		AppUtils.setShowGuide(AppHost.context(), false);
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		MainActivity main = AppHost.startNext(splash, MainActivity.class);
		assertNotNull(main);
		assertTrue(AppHost.runUntil(() -> notifications().getAllNotifications().size() == 2));
		return main;
	}

	static org.robolectric.shadows.ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) AppHost.context().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** The shown notification of this title. */
	static Notification notification(String title) {
		for (Notification n : notifications().getAllNotifications()) {
			if (title.equals(String.valueOf(shadowOf(n).getContentTitle()))) {
				return n;
			}
		}
		return null;
	}

	@Test
	public void aPushShowsAsNotificationAndOpensItsMessageReportedOnce() {
		MainActivity main = startWithPushes();
		assertNotNull(notification("直播提醒"));
		int reported = Collections.frequency(server.openedPushes(), "PUSH001");

		Intent tap = shadowOf(notification("新片上线").contentIntent).getSavedIntent();
		NotificationActivity opened = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
		assertTrue(AppHost.runUntil(() -> {
			Intent next = shadowOf(AppHost.context()).peekNextStartedActivity();
			return next != null && MessageDetailActivity.class.getName().equals(next.getComponent().getClassName());
		}));
		MessageDetailActivity detail = AppHost.startNext(opened, MessageDetailActivity.class);
		assertTrue(AppHost.text(detail.getWindow().getDecorView()).contains("《星际邮差》今日上线，会员免费看。"));
		AppHost.settle();
		assertEquals(reported + 1, Collections.frequency(server.openedPushes(), "PUSH001"));
		assertEquals("消息中心（1条未读）", MessageCentreTest.entry(MessageCentreTest.userCentre(main)));
	}

	/** Push turned off in the settings while a poll is on its way: its batch is not shown and the app keeps running. */
	@Test
	public void pushTurnedOffWhileABatchIsOnItsWayShowsNothingAndKeepsRunning() throws Exception {
		CountDownLatch polled = new CountDownLatch(1);
		CountDownLatch answer = new CountDownLatch(1);
		Route given = server.route("getPushMessages");
		server.route("getPushMessages", call -> {
			polled.countDown();
			try {
				answer.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			return Reply.info(JsonParser.parseString("[{\"id\":1003,\"pushId\":\"PUSH003\",\"type\":\"1\","
					+ "\"time\":\"2024-06-02 10:00:00\",\"title\":\"周末片单\",\"description\":\"本周末的新片。\","
					+ "\"clickType\":0,\"clickParam\":\"0\",\"contentId\":\"c1002\",\"productId\":\"P_VIP\"}]"));
		});
		List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			AppUtils.setFirstLaunch(context, false);
			AppUtils.setShowGuide(context, false);
			LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
			assertTrue(AppHost.runUntil(splash::isFinishing));
			MainActivity main = AppHost.startNext(splash, MainActivity.class);
			assertTrue(AppHost.runUntil(() -> polled.getCount() == 0));
			UserCenterNewActivity centre = MessageCentreTest.userCentre(main);
			centre.findViewById(R.id.user_center_setting).performClick();
			SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
					shadowOf(centre).getNextStartedActivity()).setup().get();
			AppHost.tap(settings.findViewById(R.id.btn_push_msg));
			assertFalse(AppUtils.isPushEnabled(context));

			answer.countDown();
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getClass().getSimpleName().equals("PushMessageThread")) {
					thread.join(10000);
				}
			}
			AppHost.settle();
			assertEquals(Collections.emptyList(), crashes);
			assertTrue(notifications().getAllNotifications().isEmpty());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
			server.route("getPushMessages", given);
		}
	}
}
