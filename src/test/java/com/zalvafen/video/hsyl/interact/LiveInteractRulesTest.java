package com.zalvafen.video.hsyl.interact;

import static com.zalvafen.video.hsyl.interact.LiveVoteTest.LOTTERY;
import static com.zalvafen.video.hsyl.interact.LiveVoteTest.MUSIC;
import static com.zalvafen.video.hsyl.interact.LiveVoteTest.NORMAL;
import static com.zalvafen.video.hsyl.interact.LiveVoteTest.PK;
import static com.zalvafen.video.hsyl.interact.LiveVoteTest.find;
import static com.zalvafen.video.hsyl.interact.LiveVoteTest.openRoom;
import static com.zalvafen.video.hsyl.interact.LiveVoteTest.showTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules of the live room's interaction tabs: the three vote kinds, one vote per user, the tab
 * kept as the current one, and the lottery's draws from the prize set.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveInteractRulesTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	private static int total(String reply) {
		return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("info").get("total").getAsInt();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void musicAndPkVotesCountAndShowTheirOwnMessages() {
		LiveInteractActivity room = openRoom("U_vote_kinds");
		View music = showTab(room, MUSIC, R.id.music_vote_submit_imageview);
		music.performClick();
		assertTrue(AppHost.runUntil(() -> "投票成功，感谢参与".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(server.callAs("U10001", "getActivityVoteInfo", "activityId", "102").contains("\"selectCount\":31"));

		View pk = showTab(room, PK, R.id.vote_pk_view);
		ShadowToast.reset();
		clickSecondVoteButton(pk);
		assertTrue(AppHost.runUntil(() -> "投票成功，您支持了反方".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(AppHost.text(pk).contains("36"));
	}

	/** Taps the vote button ("投票") of the PK view's second side, the negative one. */
	private static void clickSecondVoteButton(View pk) {
		List<View> buttons = new ArrayList<View>();
		collect(pk, buttons);
		buttons.get(1).performClick();
	}

	private static void collect(View v, List<View> buttons) {
		if (v instanceof android.widget.Button && "投票".equals(text(v))) {
			buttons.add(v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), buttons);
			}
		}
	}

	@Test
	public void aSecondVoteOnTheSameQuestionIsRefusedByTheServer() {
		LiveInteractActivity first = openRoom("U_vote_twice");
		showTab(first, NORMAL, R.id.nor_vote_submit_imageview).performClick();
		assertTrue(AppHost.runUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast())));
		String counts = server.callAs("U10001", "getActivityVoteInfo", "activityId", "101");

		LiveInteractActivity again = openRoom("U_vote_twice");
		showTab(again, NORMAL, R.id.nor_vote_submit_imageview).performClick();
		assertTrue(AppHost.runUntil(() -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(counts, server.callAs("U10001", "getActivityVoteInfo", "activityId", "101"));
	}

	@Test
	public void theChosenTabIsTheCurrentOne() {
		LiveInteractActivity room = openRoom("U_tabs");
		showTab(room, PK, R.id.vote_pk_view);
		assertEquals(PK, room.currentTabIndex);
	}

	@Test
	public void drawsGiveAPrizeOfTheSetOrNoneUntilTheUsersDrawsAreUsed() {
		LiveInteractActivity room = openRoom("U_draw");
		View draw = showTab(room, LOTTERY, R.id.btn_lottory);
		assertTrue(AppHost.runUntil(draw::isEnabled));
		assertTrue(text(find(room.mViewPager, R.id.tv_time_left)).matches(".*\\d+.*"));
		String prizes = "(一等奖：影视会员年卡|二等奖：影视会员月卡|三等奖：观影代金券)\n|很遗憾，没有抽中";
		int won = 0;
		int winners = total(server.callAs("U10001", "getLotteryList", "activityId", "929", "size", "10", "page", "1"));
		for (int i = 0; i < 3; i++) {
			ShadowToast.reset();
			draw.performClick();
			assertTrue(AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null));
			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches(prizes));
			won += ShadowToast.getTextOfLatestToast().endsWith("\n") ? 1 : 0;
		}
		assertEquals("101", server.calls("lottery").get(0).get("activityId"));
		// each prize drawn joins the lottery's winners
		assertEquals(winners + won, total(server.callAs("U10001", "getLotteryList", "activityId", "929", "size", "10", "page", "1")));
		ShadowToast.reset();
		draw.performClick();
		assertTrue(AppHost.runUntil(() -> "您的抽奖次数已用完".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void anEpisodeTappedInTheRoomOpensItsDetailWithTheEpisodeList() {
		AppUtils.saveUidAndBind(AppHost.context(), "U_episode", "0");
		AppUtils.setLoggedIn(AppHost.context(), true);
		Bundle tap = new Bundle();
		tap.putInt("clickType", 5);
		tap.putString("liveId", "L004");
		tap.putString("productId", "P_FREE");
		tap.putString("title", "青柠少儿");
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		RecommendViewUtil.dealWithClickType(home, tap);
		LiveInteractActivity room = AppHost.startNext(home, LiveInteractActivity.class);
		// channel L004's room: its message board, then the episodes of s2002
		assertTrue(AppHost.runUntil(() -> room.asyncAdapter != null && room.asyncAdapter.getCount() == 2));
		room.findViewById(R.id.rbtn_menu_interact).performClick();
		GridView episodes = (GridView) showTab(room, 1, R.id.series_list_activity_tv);
		assertTrue(AppHost.runUntil(() -> episodes.getChildCount() == 3));
		episodes.getChildAt(0).performClick();
		Intent detail = shadowOf(AppHost.context()).getNextStartedActivity();
		assertEquals(VideoDetailNewActivity.class.getName(), detail.getComponent().getClassName());
		ArrayList<VideoDetailItem> list = detail.getParcelableArrayListExtra("episodes");
		assertEquals(3, list == null ? 0 : list.size());
		assertTrue(detail.hasExtra("orderBy"));
	}
}
