package com.zalvafen.video.hsyl.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.ComplexActivity;
import com.zalvafen.video.hsyl.MovieListActivity;
import com.zalvafen.video.hsyl.PosterTVActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.RecommendedActivity;
import com.zalvafen.video.hsyl.TopVideoActivity;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.stubserver.Reply;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The movie grid of a feature page and its category menu; the top charts and the poster.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieGridTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	@Test
	public void movieGridFiltersByItsCategoryMenu() {
		RecommendedActivity home = ChannelScreens.home("影视专区");
		ComplexActivity feature = ChannelScreens.open(home, "影视专区", ComplexActivity.class);
		MovieListActivity grid = ChannelScreens.open(feature, "电影", MovieListActivity.class);
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(grid, "夜航船")));
		assertTrue(ChannelScreens.shows(grid, "星际邮差") && ChannelScreens.shows(grid, "跑道尽头"));
		assertFalse(ChannelScreens.shows(grid, "山海之间"));

		grid.findViewById(R.id.tv_category).performClick();
		PopupWindow menu = shadowOf(AppHost.context()).getLatestPopupWindow();
		assertTrue(ChannelScreens.tap(menu.getContentView(), "科幻"));
		assertTrue(AppHost.runUntil(() -> !ChannelScreens.shows(grid, "夜航船")));
		assertTrue(ChannelScreens.shows(grid, "星际邮差"));
		List<Map<String, String>> searches = server.calls("programSearch");
		Map<String, String> last = searches.get(searches.size() - 1);
		assertEquals("42 电影 1", last.get("cid") + " " + last.get("categoryname") + " " + last.get("pno"));

		// all of the category is shown: a pull-up says so instead of asking for another page
		grid.onPullUp(null);
		String done = AppHost.context().getString(R.string.load_completed);
		assertTrue(AppHost.runUntil(() -> done.equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(searches.size(), server.calls("programSearch").size());

		// signed out: a VIP programme opens nothing, a free one opens its detail
		shadowOf(AppHost.context()).clearNextStartedActivities();
		assertTrue(ChannelScreens.tap(grid.getWindow().getDecorView(), "星际邮差"));
		AppHost.settle();
		assertNull(shadowOf(AppHost.context()).getNextStartedActivity());
		MovieListActivity documentaries = ChannelScreens.open(feature, "纪录片", MovieListActivity.class);
		assertTrue(AppHost.runUntil(() -> ChannelScreens.tap(documentaries.getWindow().getDecorView(), "山海之间")));
		assertEquals("c1001", ChannelScreens.started(VideoDetailNewActivity.class).getIntent().getStringExtra("contentId"));
	}

	@Test
	public void topChartsAndPosterShowTheirItems() {
		RecommendedActivity home = ChannelScreens.home("海报");
		PosterTVActivity poster = ChannelScreens.open(home, "海报", PosterTVActivity.class);
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(poster, "星河卫视 夏季片单")));
		assertTrue(ChannelScreens.shows(poster, "每晚八点星河剧场"));

		// started by its intent (nothing in the app starts it)
		TopVideoActivity charts = Robolectric.buildActivity(TopVideoActivity.class).setup().get();
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(charts, "星际邮差")));
		assertTrue(ChannelScreens.shows(charts, "今日播放") && ChannelScreens.shows(charts, "七日热点"));
		charts.findViewById(R.id.seven_focus).performClick();
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(charts, "北纬三十度")));
		assertFalse(ChannelScreens.shows(charts, "星际邮差"));
	}

	/** A chart file of another shape (a list): the charts stay empty and the app keeps running. */
	@Test
	public void aChartFileOfAnotherShapeLeavesTheChartsEmptyAndTheAppRunning() throws Exception {
		CountDownLatch asked = new CountDownLatch(1);
		CountDownLatch answer = new CountDownLatch(1);
		server.route("/charts/", call -> {
			asked.countDown();
			try {
				answer.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			return Reply.json(new JsonArray());
		});
		List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		String serverUrl = AppConfig.serverUrl;
		AppConfig.serverUrl = serverUrl + "/charts";
		try {
			TopVideoActivity charts = Robolectric.buildActivity(TopVideoActivity.class).setup().get();
			assertTrue(asked.await(10, TimeUnit.SECONDS));
			// the seven-day tab chosen before the file arrives: the screen's answer shows today's again
			charts.findViewById(R.id.seven_focus).performClick();
			answer.countDown();
			View today = charts.findViewById(R.id.ls_todayplay);
			assertTrue(AppHost.runUntil(() -> !crashes.isEmpty() || today.getVisibility() == View.VISIBLE));
			assertEquals(Collections.emptyList(), crashes);
			assertFalse(ChannelScreens.shows(charts, "星际邮差"));
		} finally {
			AppConfig.serverUrl = serverUrl;
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
