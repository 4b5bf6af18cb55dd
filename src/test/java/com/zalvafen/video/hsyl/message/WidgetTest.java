package com.zalvafen.video.hsyl.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.appwidget.AppWidget4x1Provider;
import com.zalvafen.video.hsyl.appwidget.AppWidget4x2Provider;
import com.zalvafen.video.hsyl.beans.AppWidgetBean;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The 4x1 and 4x2 home-screen widgets with the programmes of the home index, their next,
 * previous and refresh buttons, and a tap that opens the app at the programme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.HomeScreen.class)
public class WidgetTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		AppHost.serveServices();
	}

	private static String shown(int widget, int id) {
		return ((TextView) AppHost.widgetView(widget).findViewById(id)).getText().toString();
	}

	@Test
	public void widgetsShowTheHomeProgrammesAndOpenTheAppAtOne() {
		int small = AppHost.addWidget(AppWidget4x1Provider.class, R.layout.appwidget_4x1);
		int large = AppHost.addWidget(AppWidget4x2Provider.class, R.layout.appwidget_4x2);
		assertTrue(AppHost.runUntil(() -> "星际邮差".equals(shown(small, R.id.tv_title))
				&& "星际邮差".equals(shown(large, R.id.tv_title))));
		assertEquals("一名邮差驾驶旧货船，为偏远空间站送去最后一批信件。", shown(large, R.id.tv_describe));

		AppHost.tapWidget(small, R.id.widget_next);
		assertEquals("晚风里的小镇", shown(small, R.id.tv_title));
		Intent own = AppHost.tapWidget(large, R.id.ll_content);
		assertEquals("星际邮差", ((AppWidgetBean) own.getParcelableExtra("intent_widget")).getTitle());
		Shadows.shadowOf(AppHost.context()).getNextStartedActivity();
		AppHost.tapWidget(small, R.id.widget_previous);
		AppHost.tapWidget(small, R.id.widget_previous);
		assertEquals("侦探事务所日记", shown(small, R.id.tv_title));
		assertEquals("星际邮差", shown(large, R.id.tv_title));

		Intent open = AppHost.tapWidget(small, R.id.ll_content);
		assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
		LoadingActivity splash = AppHost.launch(open).get();
		MainActivity main = AppHost.startNext(splash, MainActivity.class);
		assertNotNull(main);
		Intent detail;
		do {
			detail = Shadows.shadowOf(main).getNextStartedActivity();
		} while (!VideoDetailNewActivity.class.getName().equals(detail.getComponent().getClassName()));
		Robolectric.buildActivity(VideoDetailNewActivity.class, detail).setup();
		assertTrue(AppHost.runUntil(() -> !server.calls("authProgram").isEmpty()));
		assertEquals("s2002e01", server.calls("authProgram").get(0).get("contentId"));
	}
}
