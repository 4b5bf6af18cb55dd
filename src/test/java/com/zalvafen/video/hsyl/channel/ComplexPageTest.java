package com.zalvafen.video.hsyl.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.ComplexActivity;
import com.zalvafen.video.hsyl.ComplexListActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.RecommendedActivity;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The home's "专题" opens the complex page with its title tabs and blocks; a block's
 * "更多" opens the paged list, which loads the next page when pulled up and stops at the total.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplexPageTest {

	private static final String PAGES = "/clt4/kpcp/szyx/index.json";

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	@Test
	public void complexPageShowsBlocksAndMoreOpensThePagedList() {
		RecommendedActivity home = ChannelScreens.home("专题");
		ComplexActivity page = ChannelScreens.open(home, "专题", ComplexActivity.class);
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(page, "专题电影")));
		assertTrue(ChannelScreens.shows(page, "全部节目") && ChannelScreens.shows(page, "星际邮差"));

		ComplexListActivity list = ChannelScreens.open(page, "更多", ComplexListActivity.class);
		assertTrue(AppHost.runUntil(() -> list.videoList.size() == 10));
		assertTrue(ChannelScreens.shows(list, "全部节目"));
		list.onPullUp(null);
		assertTrue(AppHost.runUntil(() -> list.videoList.size() == 12));
		Map<String, String> second = server.calls("programSearch").get(server.calls("programSearch").size() - 1);
		assertEquals("2", second.get("pno"));
		assertEquals("1", second.get("contentType"));

		// signed out: a VIP programme opens nothing, a free one opens its detail
		shadowOf(AppHost.context()).clearNextStartedActivities();
		assertTrue(ChannelScreens.tap(list.getWindow().getDecorView(), "星际邮差"));
		AppHost.settle();
		assertNull(shadowOf(AppHost.context()).getNextStartedActivity());
		assertTrue(ChannelScreens.tap(list.getWindow().getDecorView(), "厨房里的科学"));
		assertEquals("c1004", ChannelScreens.started(VideoDetailNewActivity.class).getIntent().getStringExtra("contentId"));
	}

	@Test
	public void missingComplexPageSaysSoWithoutBlocks() {
		server.removeOms(PAGES);
		RecommendedActivity home = ChannelScreens.home("专题");
		ComplexActivity page = ChannelScreens.open(home, "专题", ComplexActivity.class);
		String failure = AppHost.context().getString(R.string.getData_failure);
		assertTrue(AppHost.runUntil(() -> failure.equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(ChannelScreens.shows(page, "全部节目"));
		server.restoreOms(PAGES);
	}
}
