package com.zalvafen.video.hsyl.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.LiveNewActivity;
import com.zalvafen.video.hsyl.LiveNotificationsActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.fragment.LiveStatelliteTvFragment;
import com.zalvafen.video.hsyl.fragment.SportsTvFragment;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The live tab of the main screen fills its tabs (channel list, satellite TV, sports,
 * variety) from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		LiveChannelTest.mark = server.requests().size();
	}

	static MainActivity startMain() {
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		MainActivity main = AppHost.startNext(splash, MainActivity.class);
		assertNotNull(main);
		return main;
	}

	static LiveNewActivity openLiveTab(MainActivity main) {
		main.findViewById(R.id.rbtn_menu_live).performClick();
		return (LiveNewActivity) BaseActivity.getCurrentActivity();
	}

	@Test
	public void liveTabFillsItsTabsFromTheServer() {
		LiveNewActivity live = openLiveTab(startMain());
		ViewPager pager = (ViewPager) live.findViewById(R.id.viewpager);
		assertTrue(AppHost.runUntil(() -> AppHost.text(pager).contains("LIVE")));
		assertEquals(4, pager.getAdapter().getCount());
		String tabs = AppHost.text(live.findViewById(R.id.indicator));
		assertTrue(tabs, tabs.contains("频道") && tabs.contains("卫视") && tabs.contains("体育") && tabs.contains("综艺"));
		// The tab strip is a line of tabs, and the channel list takes the screen under it.
		View strip = live.findViewById(R.id.indicator);
		View channels = live.findViewById(R.id.live_lv_channel_body);
		View screen = channels.getRootView();
		assertTrue(AppHost.runUntil(() -> strip.getHeight() * 10 < screen.getHeight() && channels.getHeight() * 3 > screen.getHeight()));
		// A finger reaches the third channel: the middle of its row is inside the list.
		assertTrue(AppHost.runUntil(() -> AppHost.thirdRowReached((ListView) channels)));
		assertTrue(LiveChannelTest.called(server, "getLiveChannelPrograms", "liveIds", "L001,L002,L003,L004,L005"));

		pager.setCurrentItem(2);
		assertTrue(AppHost.runUntil(() -> AppHost.text(pager).contains("篮球直播")));
		pager.setCurrentItem(3);
		assertTrue(AppHost.runUntil(() -> AppHost.text(pager).contains("星河晚会") && AppHost.text(pager).contains("童声合唱")));

		// The notice bar of the channel list opens the notices.
		pager.setCurrentItem(0);
		AppHost.settle();
		View notice = live.findViewById(R.id.tv_notify_info);
		assertTrue(AppHost.runUntil(() -> notice.getTag() != null));
		notice.performClick();
		Intent open = LiveChannelTest.nextStarted(LiveNotificationsActivity.class);
		assertNotNull(open);
		LiveNotificationsActivity notices = Robolectric.buildActivity(LiveNotificationsActivity.class, open).setup().get();
		assertTrue(AppHost.runUntil(() -> AppHost.text(notices.findViewById(R.id.listview)).contains("直播提醒")));
	}

	/** The satellite TV and sports tabs are the pages of their fragments; a coming match can be booked. */
	@Test
	public void satelliteAndSportsTabsShowTheirFragments() {
		LiveNewActivity live = openLiveTab(startMain());
		ViewPager pager = (ViewPager) live.findViewById(R.id.viewpager);
		FragmentManager fragments = live.getSupportFragmentManager();
		assertTrue(AppHost.runUntil(() -> fragments.findFragmentById(R.id.viewpager) instanceof LiveStatelliteTvFragment));
		View satellite = fragments.findFragmentById(R.id.viewpager).getView();
		pager.setCurrentItem(1);
		ListView channels = (ListView) satellite.findViewById(R.id.live_list);
		// L001 airs its shows in turn, one an hour (counted on the local clock).
		String[] shows = { "星河剧场", "午间综艺", "周末电影院", "欢乐家庭秀", "星河晚会" };
		long hour = java.time.LocalDateTime.now().toEpochSecond(java.time.ZoneOffset.UTC) / 3600;
		String onAir = shows[(int) (hour % shows.length)];
		assertTrue(AppHost.runUntil(() -> AppHost.text(satellite).contains(onAir) && channels.getCount() == 3));
		assertTrue(LiveChannelTest.called(server, "getNowProgram", "liveIds", "L001,L002,L004"));

		pager.setCurrentItem(2);
		assertTrue(AppHost.runUntil(() -> fragments.findFragmentById(R.id.viewpager) instanceof SportsTvFragment));
		View sports = fragments.findFragmentById(R.id.viewpager).getView();
		assertTrue(AppHost.runUntil(() -> AppHost.text(sports).contains("绿队") && AppHost.text(sports).contains("网球公开赛")));
		View book = AppHost.withText(sports, "预约提醒");
		book.performClick();
		assertEquals("取消预约", ((TextView) book).getText().toString());
	}
}
