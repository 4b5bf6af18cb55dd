package com.zalvafen.video.hsyl.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.InfoHomeActivity;
import com.zalvafen.video.hsyl.RecommendedActivity;
import com.zalvafen.video.hsyl.VideoDetailActivity;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.ZiXunDetailActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old detail screen, opened as the news list opens it (contentId and an int
 * clickParam), shows the header, buttons, introduction, recommendations and comments of its
 * layout; then the episode rule of a series: episodes numbered from the server's newest-first
 * list, and a number plays that episode.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailOldTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	/** Opens the old detail from the home's screen with the news list's extras. */
	private static VideoDetailActivity open(Activity from, String contentId, int clickParam) {
		Bundle bundle = new Bundle();
		bundle.putString("contentId", contentId);
		bundle.putInt("clickParam", clickParam);
		from.startActivity(new Intent(from, VideoDetailActivity.class).putExtras(bundle));
		return DetailHost.start(from, VideoDetailActivity.class).get();
	}

	@Test
	public void newsOpensTheFilmLayoutWithRecommendationsAndComments() {
		VideoDetailActivity detail = open(DetailHost.home(false), "c1001", 0);
		View page = detail.getWindow().getDecorView();
		assertTrue(AppHost.runUntil(() -> AppHost.text(page).contains("梯田那一段拍得真美。")));
		String shown = AppHost.text(page);
		assertTrue(shown, shown.contains("山海之间") && shown.contains("沿着海岸线走进群山")
				&& shown.contains("谢谢喜欢，第二季在拍了。"));
		// The recommendation tabs say which list they show.
		assertTrue(shown, AppHost.withText(page, "相关") instanceof android.widget.RadioButton
				&& AppHost.withText(page, "推荐") instanceof android.widget.RadioButton);
		// The 推荐 tab shows its own list in place of the 相关 one.
		assertTrue(AppHost.runUntil(() -> AppHost.withText(page, "北纬三十度") != null));
		View related = AppHost.withText(page, "北纬三十度");
		AppHost.withText(page, "推荐").performClick();
		assertTrue(AppHost.runUntil(() -> AppHost.withText(page, "星际邮差") != null && !related.isShown()));
		assertTrue(AppHost.runUntil(() -> !server.calls("likeProgram").isEmpty()));
		assertEquals("c1001", server.calls("likeProgram").get(server.calls("likeProgram").size() - 1).get("contentId"));
	}

	/** A news item's recommendations open each kind of programme in the old detail's layout of its kind. */
	@Test
	public void newsRecommendationsOpenTheLayoutsOfFilmSeriesAndShow() {
		RecommendedActivity home = DetailHost.home(false);
		assertTrue(AppHost.runUntil(() -> DetailHost.tapItem(home.getWindow().getDecorView(), "资讯")));
		InfoHomeActivity news = DetailHost.start(home, InfoHomeActivity.class).get();
		assertTrue(AppHost.runUntil(() -> DetailHost.tapItem(news.getWindow().getDecorView(), "城市新建十座社区图书馆")));
		ZiXunDetailActivity article = DetailHost.start(news, ZiXunDetailActivity.class).get();
		// its 相关 lists the film layout's programmes (contentType 100); the film's 相关, its category's
		assertTrue(AppHost.runUntil(() -> DetailHost.tapItem(article.getWindow().getDecorView(), "长河落日")));
		View film = DetailHost.start(article, VideoDetailActivity.class).get().getWindow().getDecorView();
		assertTrue(AppHost.runUntil(() -> DetailHost.tapItem(film, "石桥人家")));
		assertTrue(AppHost.runUntil(() -> AppHost.text(film).contains("导演：陈默")));
		// the programmes below are on the article's 推荐 tab
		assertTrue(AppHost.runUntil(() -> AppHost.withText(article.getWindow().getDecorView(), "推荐") != null));
		AppHost.withText(article.getWindow().getDecorView(), "推荐").performClick();
		// layout 0 (film: director and running time), 3 (series: episode grid), 4 (show: host and its issues)
		String[][] kinds = { { "长河落日", "导演：何西", "时长：108分钟" }, { "雾港来信", "集数：3", "选集（共3集）" },
				{ "围炉夜话", "主持人：沈青禾", "围炉夜话 第1期" } };
		for (String[] kind : kinds) {
			assertTrue(kind[0], AppHost.runUntil(() -> DetailHost.tapItem(article.getWindow().getDecorView(), kind[0])));
			View page = DetailHost.start(article, VideoDetailActivity.class).get().getWindow().getDecorView();
			assertTrue(kind[0], AppHost.runUntil(() -> AppHost.text(page).contains(kind[1]) && AppHost.text(page).contains(kind[2])));
		}
	}

	@Test
	public void seriesEpisodesAreNumberedFromTheNewestFirstListAndPlayTheirOwnEpisode() {
		VideoDetailActivity detail = open(DetailHost.home(false), "s2002", 6);
		View page = detail.getWindow().getDecorView();
		assertTrue(AppHost.runUntil(() -> AppHost.text(page).contains("选集（共3集）")));
		assertTrue(AppHost.text(page), AppHost.text(page).contains("3-1"));
		int auths = server.calls("authProgram").size();
		AppHost.withText(page, "1").performClick();
		assertTrue(AppHost.runUntil(() -> server.calls("authProgram").size() > auths));
		assertEquals("s2002e01", server.calls("authProgram").get(auths).get("contentId"));
		assertTrue(AppHost.runUntil(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null));
		Intent play = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(VideoDetailNewActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("s2002e01", play.getStringExtra("contentId"));
	}

	/** Layout 6, a programme opened without a layout of its own, names its two recommendation tabs. */
	@Test
	public void highDefinitionLayoutNamesItsRecommendationTabs() {
		VideoDetailActivity detail = open(DetailHost.home(false), "c1001", 6);
		View page = detail.getWindow().getDecorView();
		assertTrue(AppHost.runUntil(() -> AppHost.withText(page, "相关") instanceof android.widget.RadioButton));
		assertTrue(AppHost.text(page), AppHost.withText(page, "推荐") instanceof android.widget.RadioButton);
	}
}
