package com.zalvafen.video.hsyl.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.MessageDetailActivity;
import com.zalvafen.video.hsyl.NotificationActivity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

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
}
