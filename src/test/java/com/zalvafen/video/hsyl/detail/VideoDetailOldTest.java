package com.zalvafen.video.hsyl.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.VideoDetailActivity;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 10: the old detail screen, opened as the news list opens it (contentId and an int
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
		assertTrue(AppHost.runUntil(() -> !server.calls("likeProgram").isEmpty()));
		assertEquals("c1001", server.calls("likeProgram").get(server.calls("likeProgram").size() - 1).get("contentId"));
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
}
