package com.zalvafen.video.hsyl.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.LiveDetailActivity;
import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.ScheduleAdapter;
import com.zalvafen.video.hsyl.asynctasks.LiveDetailAsyncTask;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Rules the live jobs rest on: which schedule day opens and how its rows are tagged, when a
 * reminder's alarm is set, and how the play authorisation of a channel is asked and answered.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private StubServer server;
	private Context context;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		context = AppHost.context();
		LiveChannelTest.mark = AppHost.prepare().requests().size();
	}

	/** The channel page as LiveDetailAsyncTask opens it from the main screen. */
	private LiveInteractActivity openByTask(String liveId) {
		Bundle channel = new Bundle();
		channel.putString("contentId", liveId);
		new LiveDetailAsyncTask(LiveTabTest.startMain()).execute(channel);
		Intent[] next = new Intent[1];
		assertTrue(AppHost.runUntil(() -> (next[0] = LiveChannelTest.nextStarted(LiveInteractActivity.class)) != null));
		return Robolectric.buildActivity(LiveInteractActivity.class, next[0]).setup().get();
	}

	@Test
	public void replayOpensOnItsDayAndRowsAreTaggedByTheClock() {
		LiveTabTest.startMain();
		String yesterday = AppUtils.getDateString(-1, true);
		Intent replay = new Intent(context, LiveInteractActivity.class);
		replay.putExtra("liveId", "L001");
		replay.putExtra("title", "星河剧场");
		replay.putExtra("ptype", "2");
		replay.putExtra("startTime", yesterday + " 10:00:00");
		replay.putExtra("endTime", yesterday + " 11:00:00");
		LiveInteractActivity channel = Robolectric.buildActivity(LiveInteractActivity.class, replay).setup().get();
		channel.findViewById(R.id.rbtn_menu_schedule).performClick();
		AppHost.settle();
		assertEquals(1, ((ViewPager) channel.findViewById(R.id.live_interact_tab_schedule_viewPager)).getCurrentItem());

		ListView today = LiveReminderTest.schedulePage(channel, 2);
		StringBuilder tags = new StringBuilder();
		Date now = new Date();
		for (int i = 0; i < today.getAdapter().getCount(); i++) {
			LiveScheduleInfo info = (LiveScheduleInfo) today.getAdapter().getItem(i);
			String expected = time(info.getEndTime()) < now.getTime() ? "backSee"
					: time(info.getStartTime()) > now.getTime() ? "forcast" : "live";
			assertEquals(info.getStartTime(), expected, info.getProductTag());
			tags.append(expected.charAt(0));
		}
		// Today runs from 00:00 to 06:00 the next day: one programme on now, and some to come.
		assertTrue(tags.toString(), tags.toString().matches("b*lf+"));
		assertEquals(AppUtils.getDateString(0, true) + " 00:00:00", ((LiveScheduleInfo) today.getAdapter().getItem(0)).getStartTime());
	}

	@Test
	public void reminderAlarmIsThreeMinutesAheadAndAStartedProgrammeIsRefused() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		long now = System.currentTimeMillis();
		ArrayList<LiveScheduleInfo> rows = new ArrayList<LiveScheduleInfo>();
		rows.add(row("一小时后", now + 3600000));
		rows.add(row("两分钟后", now + 120000));
		rows.add(row("已开始", now - 60000));
		ListView list = new ListView(host);
		list.setAdapter(new ScheduleAdapter(host, rows));
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		LiveReminderTest.tapRowButton(list, 0);
		assertEquals("[" + (time(rows.get(0).getStartTime()) - 180000) + "]", LiveReminderTest.reminderAlarms(am).toString());

		// Less than three minutes ahead: the alarm is due at once.
		LiveReminderTest.tapRowButton(list, 1);
		assertEquals(Long.valueOf(0), LiveReminderTest.reminderAlarms(am).get(0));

		// Shown as bookable, but started by the time of the tap: nothing is saved or set.
		ShadowToast.reset();
		LiveReminderTest.tapRowButton(list, 2);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(MessageDao.isMessageExists(context, rows.get(2).getStartTime() + "直播：已开始", "L001"));
		assertEquals(2, LiveReminderTest.reminderAlarms(am).size());
	}

	private static LiveScheduleInfo row(String title, long start) {
		LiveScheduleInfo info = new LiveScheduleInfo();
		info.setLiveId("L001");
		info.setLiveName("星河卫视");
		info.setTitle(title);
		info.setStartTime(TIME.format(new Date(start)));
		info.setEndTime(TIME.format(new Date(start + 3600000)));
		info.setProductTag("forcast");
		return info;
	}

	private static long time(String text) {
		try {
			return TIME.parse(text).getTime();
		} catch (java.text.ParseException e) {
			throw new AssertionError(text);
		}
	}

	@Test
	public void freeIdGoesWithLivePlayOnlyAndAPaidChannelAsksToOrder() {
		// A play bundle without ptype: the free id is not sent, and the page does not fail.
		LiveTabTest.startMain();
		Intent plain = new Intent(context, LiveInteractActivity.class);
		plain.putExtra("liveId", "L001");
		plain.putExtra("contentId", "L001");
		plain.putExtra("freeliveId", "F001");
		int asked = server.calls("authProgram").size();
		Robolectric.buildActivity(LiveInteractActivity.class, plain).setup();
		assertTrue(AppHost.runUntil(() -> server.calls("authProgram").size() > asked));
		assertEquals("", server.calls("authProgram").get(asked).get("freeliveId"));

		// A paid channel for a signed-in user without an order: code 136, the page offers the order.
		AppUtils.saveAccount(context, "13800000000");
		AppUtils.savePassword(context, "123456");
		LiveInteractActivity paid = openByTask("L005");
		TextView price = (TextView) paid.findViewById(R.id.tv_price);
		assertTrue(AppHost.runUntil(() -> price.getVisibility() == View.VISIBLE));
		assertEquals("需订购：影视会员包15元/月", price.getText().toString());
		assertEquals("订购观看", ((TextView) paid.findViewById(R.id.video_detail_player_btn_reAuth)).getText().toString());
		assertFalse(LiveChannelTest.called(server, "getPlayInfo", "contentId", "L005"));
	}

	@Test
	public void aGuideRowRecycledForAPlayableReplayLosesTheGrey() {
		Intent guide = new Intent(context, LiveDetailActivity.class);
		guide.putExtra("contentId", "L003");
		guide.putExtra("title", "蓝海体育");
		LiveDetailActivity channel = Robolectric.buildActivity(LiveDetailActivity.class, guide).setup().get();
		ViewPager pager = (ViewPager) channel.findViewById(R.id.viewpager);
		ListView[] yesterday = new ListView[1];
		assertTrue(AppHost.runUntil(() -> (yesterday[0] = guidePage(pager, AppUtils.getDateString(-1, true))) != null));
		// L003 does not record 篮球直播 (catalog.json "unrecorded"): its replays are greyed
		int unrecorded = -1, recorded = -1;
		for (int i = 0; i < yesterday[0].getCount(); i++) {
			LiveScheduleInfo info = (LiveScheduleInfo) yesterday[0].getItemAtPosition(i);
			if ("backSee".equals(info.getProductTag()) && info.getIsrecord() == 0) {
				unrecorded = i;
			} else if ("backSee".equals(info.getProductTag())) {
				recorded = i;
			}
		}
		View row = yesterday[0].getAdapter().getView(unrecorded, null, yesterday[0]);
		assertNotNull(row.findViewById(R.id.tv_video_paly).getBackground());
		// as a ListView recycles: the same row view bound to a replay that plays
		yesterday[0].getAdapter().getView(recorded, row, yesterday[0]);
		assertNull(row.findViewById(R.id.tv_video_paly).getBackground());
	}

	/** The guide's list of the day (yyyy-MM-dd), once it has rows; null before. */
	private static ListView guidePage(ViewPager pager, String day) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.live_detail_list);
			if (list != null && list.getCount() > 0 && ((LiveScheduleInfo) list.getItemAtPosition(0)).getStartTime().startsWith(day)) {
				return list;
			}
		}
		return null;
	}
}
