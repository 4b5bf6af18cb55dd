package com.zalvafen.video.hsyl.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The live room's interaction tabs: a vote moves its count on the server and on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVoteTest {

	/** Tabs of channel L001 (catalog.json "interact", after its message board). */
	static final int MUSIC = 1, PK = 2, NORMAL = 3, LOTTERY = 4;

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	/** Logs the user in (uid) and opens channel L001's room, as a live block's tap does, on its interaction menu. */
	static LiveInteractActivity openRoom(String uid) {
		android.app.Application context = AppHost.context();
		AppUtils.saveUidAndBind(context, uid, "0");
		AppUtils.setLoggedIn(context, true);
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		Bundle tap = new Bundle();
		tap.putInt("clickType", 5);
		tap.putString("clickParam", "L001");
		tap.putString("liveId", "L001");
		tap.putString("productId", "P_FREE");
		tap.putString("title", "星河卫视");
		RecommendViewUtil.dealWithClickType(home, tap);
		Intent intent = shadowOf(context).getNextStartedActivity();
		assertEquals(LiveInteractActivity.class.getName(), intent.getComponent().getClassName());
		LiveInteractActivity room = Robolectric.buildActivity(LiveInteractActivity.class, intent).setup().get();
		assertTrue(AppHost.runUntil(() -> room.asyncAdapter != null && room.asyncAdapter.getCount() == 5));
		room.findViewById(R.id.rbtn_menu_interact).performClick();
		return room;
	}

	/** Shows tab i and waits until its page holds a view with this id. */
	static View showTab(LiveInteractActivity room, int i, int id) {
		room.mViewPager.setCurrentItem(i);
		assertTrue(AppHost.runUntil(() -> find(room.mViewPager, id) != null));
		return find(room.mViewPager, id);
	}

	/** The first view with this id under root that is shown. */
	static View find(View root, int id) {
		if (root.getId() == id && root.isShown()) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), id);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	@Test
	public void aNormalVoteMovesItsCountOnTheServerAndOnScreen() {
		LiveInteractActivity room = openRoom("U_vote_job");
		View vote = showTab(room, NORMAL, R.id.nor_vote_submit_imageview);
		View row = (View) vote.getParent();
		TextView count = (TextView) row.findViewById(R.id.nor_vote_count_textview);
		assertEquals("12", count.getText().toString());
		vote.performClick();
		assertTrue(AppHost.runUntil(() -> "13".equals(((TextView) find(room.mViewPager, R.id.nor_vote_count_textview)).getText().toString())));
		Map<String, String> sent = server.calls("userVote").get(server.calls("userVote").size() - 1);
		assertEquals("101", sent.get("activityid"));
		assertTrue(sent.get("voteinfo").contains("\"anwserID\":11"));
		assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
	}
}
