package com.zalvafen.video.hsyl.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.ChannelListActivity;
import com.zalvafen.video.hsyl.ChannelNewActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The channel tab shows its tabs and channel grids, a channel opens its grid of
 * programmes; a navigation the server lacks shows the retry line until it is back.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTabTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	private ChannelNewActivity channelTab() {
		MainActivity main = ChannelScreens.main();
		main.findViewById(R.id.rbtn_menu_channel).performClick();
		return (ChannelNewActivity) BaseActivity.getCurrentActivity();
	}

	@Test
	public void channelTabShowsChannelsAndAChannelItsProgrammes() {
		ChannelNewActivity tab = channelTab();
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(tab, "电影频道")));
		assertTrue(ChannelScreens.shows(tab, "影视频道") && ChannelScreens.shows(tab, "生活频道"));
		// the tab's content stays when back is pressed (no back-stack entry to pop)
		assertEquals(0, tab.getSupportFragmentManager().getBackStackEntryCount());

		ChannelListActivity channel = ChannelScreens.open(tab, "电影频道", ChannelListActivity.class);
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(channel, "星际邮差")));
		assertTrue(ChannelScreens.shows(channel, "跑道尽头") && ChannelScreens.shows(channel, "电影频道"));
	}

	@Test
	public void missingNavigationShowsRetryUntilItIsBack() {
		server.removeOms(AppConfig.CHANNEL_TAB_PARAM);
		ChannelNewActivity tab = channelTab();
		assertTrue(AppHost.runUntil(() -> tab.findViewById(R.id.refresh_bt) != null
				&& tab.findViewById(R.id.refresh_bt).isShown()));
		assertTrue(ChannelScreens.shows(tab, "404"));
		server.restoreOms(AppConfig.CHANNEL_TAB_PARAM);
		tab.findViewById(R.id.refresh_bt).performClick();
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(tab, "电影频道")));
	}

	@Test
	public void missingChannelPageSaysNoDataInsteadOfCrashing() {
		server.removeOms("/clt4/brand/hsyl/pindao/dy/index.json");
		ChannelNewActivity tab = channelTab();
		ChannelListActivity channel = ChannelScreens.open(tab, "电影频道", ChannelListActivity.class);
		String noData = AppHost.context().getString(R.string.channel_no_data);
		assertTrue(AppHost.runUntil(() -> noData.equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(channel.isFinishing());
		server.restoreOms("/clt4/brand/hsyl/pindao/dy/index.json");
	}
}
