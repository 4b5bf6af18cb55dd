package com.zalvafen.video.hsyl.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.CommentDetailActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.RecommendedActivity;
import com.zalvafen.video.hsyl.VideoDetailActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The comments under the detail, a comment's thread page, and posting there: text is
 * posted and shows in the list, an empty comment is refused before it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	@Test
	public void threadPagePostsACommentAndRefusesAnEmptyOne() {
		RecommendedActivity home = DetailHost.home(true);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "c1001");
		bundle.putInt("clickParam", 0);
		home.startActivity(new Intent(home, VideoDetailActivity.class).putExtras(bundle));
		VideoDetailActivity detail = DetailHost.start(home, VideoDetailActivity.class).get();
		View page = detail.getWindow().getDecorView();
		assertTrue(AppHost.runUntil(() -> AppHost.text(page).contains("渔村的清晨让人想去住几天。")));
		page.findViewById(R.id.gotocomment).performClick();
		CommentDetailActivity thread = DetailHost.start(detail, CommentDetailActivity.class).get();
		View threadPage = thread.getWindow().getDecorView();
		assertTrue(AppHost.runUntil(() -> AppHost.text(threadPage).contains("渔村的清晨让人想去住几天。")));
		((ListView) thread.findViewById(R.id.listview)).setSelection(1); // scrolled past the newest first-level comment
		assertTrue(AppHost.runUntil(() -> AppHost.text(threadPage).contains("梯田那一段拍得真美。")));

		EditText input = (EditText) thread.findViewById(R.id.et_comment);
		int posts = server.calls("addCommentV2").size();
		input.setText("   ");
		thread.findViewById(R.id.btn_submit).performClick();
		AppHost.settle();
		assertEquals(thread.getString(R.string.commentnull), ShadowToast.getTextOfLatestToast());
		assertEquals(posts, server.calls("addCommentV2").size());

		input.setText("海边的日出也很好看");
		thread.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppHost.runUntil(() -> AppHost.text(threadPage).contains("海边的日出也很好看")));
		assertEquals("c1001", server.calls("addCommentV2").get(posts).get("rid"));
	}
}
