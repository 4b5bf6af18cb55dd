package com.zalvafen.video.hsyl.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.RecommendedActivity;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A free programme tapped on the home opens the new detail screen: its tabs are filled
 * from the server, the programme plays, favourite asks a logged-out user to log in and keeps the
 * programme for a logged-in one, and share offers its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailNewTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	@Test
	public void freeProgrammeShowsItsTabsPlaysAndAsksLoginForFavourite() {
		AppHost.addMedia("c1004", 60000);
		int plays = server.calls("getPlayInfo").size();
		ActivityController<VideoDetailNewActivity> controller = DetailHost.openFromHome(DetailHost.home(false), "厨房里的科学");
		VideoDetailNewActivity detail = controller.get();
		View page = detail.getWindow().getDecorView();
		assertTrue(AppHost.runUntil(() -> AppHost.text(page).contains("用家常菜讲清楚热、酸碱和发酵的道理。")
				&& AppHost.text(page).contains("城市节拍")));
		assertTrue(AppHost.text(page), AppHost.text(page).contains("导演：方圆"));
		((ViewPager) detail.findViewById(R.id.live_interact_tab_viewflow)).setCurrentItem(2);
		assertTrue(AppHost.runUntil(() -> AppHost.text(page).contains("星际邮差")));
		// The related and recommended items show without an empty-list message.
		assertTrue(AppHost.text(page), !AppHost.text(page).contains("暂无数据"));

		assertTrue(DetailHost.playing(detail));
		assertEquals("c1004", server.calls("getPlayInfo").get(plays).get("contentId"));

		int favourites = server.calls("addFavourite").size();
		detail.findViewById(R.id.rbtn_menu_favour).performClick();
		AppHost.settle();
		assertTrue(DetailHost.dialogText(), DetailHost.dialogText().contains(detail.getString(R.string.login_first)));
		assertEquals(favourites, server.calls("addFavourite").size());
		controller.pause().stop().destroy();
	}

	/** Logged in, favourite reaches the server as the programme (type 1) and share offers its dialog. */
	@Test
	public void loggedInFavouriteIsKeptAndShareOpensItsDialog() {
		VideoDetailNewActivity detail = DetailHost.openFromHome(DetailHost.home(true), "厨房里的科学").get();
		View page = detail.getWindow().getDecorView();
		assertTrue(AppHost.runUntil(() -> AppHost.text(page).contains("导演：方圆")));
		int favourites = server.calls("addFavourite").size();
		detail.findViewById(R.id.rbtn_menu_favour).performClick();
		String added = detail.getString(R.string.success_add_2_favorite);
		assertTrue(AppHost.runUntil(() -> added.equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("c1004", server.calls("addFavourite").get(favourites).get("contentId"));
		assertEquals("1", server.calls("addFavourite").get(favourites).get("contentType"));

		ShadowDialog.reset();
		detail.findViewById(R.id.rbtn_menu_share).performClick();
		AppHost.settle();
		assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	/** A series opened after a detail from the live interaction page plays an episode, not the series. */
	@Test
	public void aSeriesOpenedAfterALiveInteractionDetailPlaysAnEpisode() {
		RecommendedActivity home = DetailHost.home(false);
		Bundle live = new Bundle();
		live.putString("contentId", "c1004");
		live.putBoolean("from_live_interactive", true);
		Robolectric.buildActivity(VideoDetailNewActivity.class, new Intent(home, VideoDetailNewActivity.class).putExtras(live))
				.setup().pause().stop().destroy();
		int auths = server.calls("authProgram").size();
		Bundle item = new Bundle();
		item.putInt("clickType", 0);
		item.putString("clickParam", "3");
		item.putString("contentId", "s2002");
		item.putString("parentContentid", "s2002");
		item.putString("productId", "P_FREE");
		RecommendViewUtil.dealWithClickType(home, item);
		DetailHost.start(home, VideoDetailNewActivity.class);
		assertTrue(AppHost.runUntil(() -> server.calls("authProgram").size() > auths));
		String played = server.calls("authProgram").get(server.calls("authProgram").size() - 1).get("contentId");
		assertTrue(played, played.startsWith("s2002e"));
	}
}
