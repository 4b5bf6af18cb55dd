package com.zalvafen.video.hsyl.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.LiveNewActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.AsyncAdapter;
import com.zalvafen.video.hsyl.beans.CommentNew;
import com.zalvafen.video.hsyl.beans.ProgramEntity.ProgramVideoBean.ProgramVideo;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * A channel of the live tab plays; its schedule shows three days from the server, a past
 * programme replays, and the channel switch plays another channel.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		mark = server.requests().size();
	}

	/** From the main screen: live tab, then a tap on the channel's row of the channel list. */
	static LiveInteractActivity openChannel(String title) {
		LiveNewActivity live = LiveTabTest.openLiveTab(LiveTabTest.startMain());
		View pager = live.findViewById(R.id.viewpager);
		assertTrue(AppHost.runUntil(() -> AppHost.text(pager).contains("LIVE")));
		ListView channels = (ListView) pager.findViewById(R.id.live_lv_channel_body);
		for (int i = 0; i < channels.getChildCount(); i++) {
			Object item = channels.getItemAtPosition(channels.getFirstVisiblePosition() + i);
			if (item instanceof ProgramVideo && title.equals(((ProgramVideo) item).getTitle())) {
				channels.getChildAt(i).findViewById(R.id.live_tvshow_item_channel).performClick();
			}
		}
		Intent[] next = new Intent[1];
		assertTrue(AppHost.runUntil(() -> (next[0] = nextStarted(LiveInteractActivity.class)) != null));
		return Robolectric.buildActivity(LiveInteractActivity.class, next[0]).setup().get();
	}

	/** The next activity the app started of this class, skipping others; null when none. */
	static Intent nextStarted(Class<?> type) {
		Intent intent;
		while ((intent = shadowOf(AppHost.context()).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
				return intent;
			}
		}
		return null;
	}


	/** A click on the view or, when it has no listener, on the nearest parent that has one. */
	static void tap(View view) {
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Requests the server had before the running test began. */
	static int mark;

	/** Whether the running test made a call of method with the field key=value. */
	static boolean called(StubServer server, String method, String key, String value) {
		List<String> requests = server.requests();
		for (String request : requests.subList(mark, requests.size())) {
			if (request.startsWith("POST /api/" + method + " ")
					&& ("&" + request.substring(request.indexOf(' ', 5) + 1) + "&").contains("&" + key + "=" + value + "&")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void channelPlaysShowsThreeDaysReplaysAndSwitches() {
		AppUtils.saveAccount(AppHost.context(), "13800000000");
		AppUtils.savePassword(AppHost.context(), "123456");
		LiveInteractActivity channel = openChannel("星河卫视");
		assertTrue(AppHost.runUntil(() -> called(server, "getPlayInfo", "contentId", "L001")));
		assertTrue(called(server, "authProgram", "freeliveId", "F001"));

		channel.findViewById(R.id.rbtn_menu_schedule).performClick();
		View schedule = channel.findViewById(R.id.live_interact_content);
		assertTrue(AppHost.runUntil(() -> AppHost.withText(schedule, "回看") != null && server.calls("getLiveNewSchedule").size() >= 3));
		String tabs = AppHost.text(channel.findViewById(R.id.schedule_indicator));
		assertTrue(tabs, tabs.contains("前天") && tabs.contains("昨天") && tabs.contains("今天"));
		for (int day = -2; day <= 0; day++) {
			assertTrue(called(server, "getLiveNewSchedule", "date", AppUtils.getDateString(day, false)));
		}

		AppHost.withText(schedule, "回看").performClick();
		assertTrue(AppHost.runUntil(() -> called(server, "getPlayInfo", "ptype", "2")));
		List<Map<String, String>> plays = server.calls("getPlayInfo");
		assertTrue(plays.get(plays.size() - 1).get("pId").startsWith("L001_"));

		channel.findViewById(R.id.rbtn_menu_switch_channel).performClick();
		AppHost.settle();
		tap(AppHost.withText(channel.findViewById(R.id.live_interact_content), "晨风新闻"));
		assertTrue(AppHost.runUntil(() -> called(server, "getPlayInfo", "contentId", "L002")));
		assertTrue(called(server, "authProgram", "freeliveId", "F002"));

		// the chat room: a comment posted there is a first-level comment, which offers a reply
		// after the switch the chat room is built anew for the new channel's programme
		AsyncAdapter before = channel.asyncAdapter;
		channel.findViewById(R.id.rbtn_menu_interact).performClick();
		assertTrue(AppHost.runUntil(() -> channel.asyncAdapter != before && channel.findViewById(R.id.comment_sender_btn) != null));
		((EditText) channel.findViewById(R.id.comment_input_et)).setText("今晚的节目真好看");
		channel.findViewById(R.id.comment_sender_btn).performClick();
		ListView chat = (ListView) channel.findViewById(R.id.list_comment);
		int first = chat.getHeaderViewsCount(); // the list's row of the newest comment, as it draws it
		assertTrue(AppHost.runUntil(() -> chat.getCount() > first && AppHost.text(chat.getAdapter().getView(first, null, chat)).contains("今晚的节目真好看")));
		View reply = chat.getAdapter().getView(first, null, chat).findViewById(R.id.iv_discuss);
		assertTrue(reply.hasOnClickListeners() && "回复".equals(((android.widget.TextView) reply).getText().toString()));
		// a reply there goes to that comment's thread
		reply.performClick();
		((EditText) channel.findViewById(R.id.comment_input_et)).setText("同感");
		channel.findViewById(R.id.comment_sender_btn).performClick();
		String thread = ((CommentNew) chat.getAdapter().getItem(first)).getId();
		assertTrue(AppHost.runUntil(() -> called(server, "addCommentV2", "parentId", thread)));
	}
}
