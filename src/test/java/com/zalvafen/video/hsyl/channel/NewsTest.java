package com.zalvafen.video.hsyl.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.InfoHomeActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.RecommendedActivity;
import com.zalvafen.video.hsyl.ZiXunDetailActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The news home shows its categories and their items, a tab shows only its category,
 * and a news item opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	private InfoHomeActivity newsHome() {
		RecommendedActivity home = ChannelScreens.home("资讯");
		InfoHomeActivity news = ChannelScreens.open(home, "资讯", InfoHomeActivity.class);
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(news, "城市新建十座社区图书馆")));
		return news;
	}

	@Test
	public void newsHomeShowsCategoriesAndAnItemOpensItsDetail() {
		InfoHomeActivity news = newsHome();
		assertTrue(ChannelScreens.shows(news, "要闻") && ChannelScreens.shows(news, "娱乐"));
		ZiXunDetailActivity detail = ChannelScreens.open(news, "城市新建十座社区图书馆", ZiXunDetailActivity.class);
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(detail, "每座图书馆都设有少儿阅读区和自习室，开放到晚上九点。")));
		assertTrue(ChannelScreens.shows(detail, "2026-06-01 08:00:00 来自： 晨风新闻"));
		assertEquals("n3001", server.calls("getProgramInfo").get(server.calls("getProgramInfo").size() - 1).get("contentId"));
	}

	@Test
	public void aTabShowsOnlyItsCategoryAndItsFooterOpensNothing() {
		InfoHomeActivity news = newsHome();
		assertTrue(ChannelScreens.tap(news.getWindow().getDecorView(), "娱乐"));
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(news, "城市节拍巡演加场")));
		assertFalse(ChannelScreens.shows(news, "城市新建十座社区图书馆"));
		List<Map<String, String>> searches = server.calls("programSearch");
		assertEquals("娱乐", searches.get(searches.size() - 1).get("categoryname"));

		// back on 要闻, a first page of 10 of its 12 items with the footer row under them
		assertTrue(ChannelScreens.tap(news.getWindow().getDecorView(), "要闻"));
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(news, "城市新建十座社区图书馆")));
		ListView list = (ListView) news.findViewById(R.id.info_list);
		assertEquals(1, list.getFooterViewsCount());
		shadowOf(AppHost.context()).clearNextStartedActivities();
		list.performItemClick(null, 10, 0);
		assertNull(shadowOf(AppHost.context()).getNextStartedActivity());
	}

	/** The news home's 专题 tab, its pages of static items shown. */
	private InfoHomeActivity specialTab() {
		InfoHomeActivity news = newsHome();
		assertTrue(ChannelScreens.tap(news.getWindow().getDecorView(), "专题"));
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(news, "专题封面一")));
		return news;
	}

	@Test
	public void aSpecialPageShowsTheSameItemsWhenPagedBackTo() {
		InfoHomeActivity news = specialTab();
		assertTrue(ChannelScreens.shows(news, "专题文字三"));
		ViewPager pager = (ViewPager) news.findViewById(R.id.info_view_pager);
		pager.setCurrentItem(2, false);
		assertTrue(AppHost.runUntil(() -> !ChannelScreens.shows(news, "专题封面一")));
		pager.setCurrentItem(0, false);
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(news, "专题文字三")));
		assertTrue(ChannelScreens.shows(news, "专题封面一"));
		assertFalse(ChannelScreens.shows(news, "专题封面四"));
	}

	@Test
	public void aSpecialPageSlotLeftEmptyOpensNothing() {
		InfoHomeActivity news = specialTab();
		shadowOf(AppHost.context()).clearNextStartedActivities();
		news.findViewById(R.id.info_view_4).performClick();
		AppHost.settle();
		assertNull(shadowOf(AppHost.context()).getNextStartedActivity());
	}

	@Test
	public void aPictureGridRowReusedForAnItemWithoutPicturesShowsNone() {
		InfoHomeActivity news = specialTab();
		((ViewPager) news.findViewById(R.id.info_view_pager)).setCurrentItem(1, false);
		assertTrue(AppHost.runUntil(() -> ChannelScreens.shows(news, "图集一")));
		GridView grid = (GridView) news.findViewById(R.id.info_grid_view);
		assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.info_img)).getDrawable());
		grid.scrollListBy(grid.getHeight());
		grid.scrollListBy(grid.getHeight());
		AppHost.settle();
		assertTrue(grid.getFirstVisiblePosition() >= 2);
		for (int i = 0; i < grid.getChildCount(); i++) {
			assertNull(((ImageView) grid.getChildAt(i).findViewById(R.id.info_img)).getDrawable());
			assertNull(((ImageView) grid.getChildAt(i).findViewById(R.id.info_tag)).getDrawable());
		}
	}
}
