package com.zalvafen.video.hsyl.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.MessageListActivity;
import com.zalvafen.video.hsyl.NotificationActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.ScheduleAdapter;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.db.MessageDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

/**
 * Booking a programme of the channel's schedule saves the reminder and sets its alarm;
 * the alarm posts a notification that opens the channel; a booking can be cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveReminderTest {

	private Context context;

	@Before
	public void setUp() {
		AppHost.prepare();
		context = AppHost.context();
		LiveChannelTest.mark = AppHost.prepare().requests().size();
	}

	/** The schedule list of the page (0 前天, 1 昨天, 2 今天) of the channel's schedule menu. */
	static ListView schedulePage(LiveInteractActivity channel, int page) {
		channel.findViewById(R.id.rbtn_menu_schedule).performClick();
		ListView[] list = new ListView[1];
		assertTrue(AppHost.runUntil(() -> {
			ViewPager pager = (ViewPager) channel.findViewById(R.id.live_interact_tab_schedule_viewPager);
			return pager != null && (list[0] = pageList(pager, page)) != null;
		}));
		return list[0];
	}

	private static ListView pageList(ViewPager pager, int page) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.schedule_list);
			if (list != null && list.getAdapter() != null && ((ScheduleAdapter) list.getAdapter()).getCount() > 0) {
				LiveScheduleInfo first = (LiveScheduleInfo) list.getAdapter().getItem(0);
				if (first.getStartTime().startsWith(com.zalvafen.video.hsyl.log.AppUtils.getDateString(page - 2, true))) {
					return list;
				}
			}
		}
		return null;
	}

	/**
	 * Position of the n-th programme to come whose reminder time (three minutes before) is more
	 * than a minute away.
	 */
	static int upcoming(ListView list, int n) throws Exception {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			LiveScheduleInfo info = (LiveScheduleInfo) list.getAdapter().getItem(i);
			if ("forcast".equals(info.getProductTag()) && time(info.getStartTime()) - 180000 > System.currentTimeMillis() + 60000
					&& n-- == 0) {
				return i;
			}
		}
		return -1;
	}

	/** A tap on the button of the row at position, as the list binds it. */
	static void tapRowButton(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(R.id.play_type_tvinfo).performClick();
		AppHost.settle();
	}

	/** Trigger times of the live reminder alarms (NotifyCallAlarm), in order. */
	static java.util.List<Long> reminderAlarms(AlarmManager am) {
		java.util.List<Long> times = new java.util.ArrayList<Long>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
			if ("NotifyHandlerProvider".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
				times.add(alarm.triggerAtTime);
			}
		}
		java.util.Collections.sort(times);
		return times;
	}

	static long time(String text) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
	}

	@Test
	public void bookedProgrammeRemindsAndOpensTheChannelAndCanBeCancelled() throws Exception {
		// The push service runs from the start and stores the server's pushed live message.
		AppHost.serveServices();
		LiveInteractActivity channel = LiveChannelTest.openChannel("星河卫视");
		assertTrue(AppHost.runUntil(() -> MessageDao.getMessagesByType2(context, "2").size() == 1));
		ListView today = schedulePage(channel, 2);
		LiveScheduleInfo first = (LiveScheduleInfo) today.getAdapter().getItem(upcoming(today, 0));
		LiveScheduleInfo second = (LiveScheduleInfo) today.getAdapter().getItem(upcoming(today, 1));
		LiveScheduleInfo third = (LiveScheduleInfo) today.getAdapter().getItem(upcoming(today, 2));
		tapRowButton(today, upcoming(today, 0));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("添加直播提醒"));
		tapRowButton(today, upcoming(today, 1));
		tapRowButton(today, upcoming(today, 2));
		assertTrue(MessageDao.isMessageExists(context, first.getStartTime() + "直播：" + first.getTitle(), "L001"));
		// Messages → 直播提醒: a booking's countdown reads on one line.
		View list = Robolectric.buildActivity(MessageListActivity.class, new Intent(context, MessageListActivity.class)
				.putExtra("message", "2")).setup().get().findViewById(R.id.message_list);
		View countdown = AppHost.withText(list, "距离直播还有");
		assertEquals(countdown.getTop(), ((ViewGroup) countdown.getParent()).getChildAt(1).getTop());
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		assertEquals("[" + (time(first.getStartTime()) - 180000) + ", " + (time(second.getStartTime()) - 180000) + ", "
				+ (time(third.getStartTime()) - 180000) + "]", reminderAlarms(am).toString());

		// The clock reaches three minutes before the first programme: its alarm alone fires.
		AppHost.fireDueAlarms(time(first.getStartTime()) - 180000);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("[直播提醒：星河卫视 - " + first.getTitle() + "]", reminders(nm).keySet().toString());
		Notification reminder = reminders(nm).get("直播提醒：星河卫视 - " + first.getTitle());
		Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
		Robolectric.buildActivity(NotificationActivity.class, open).setup();
		AppHost.settle();
		Intent started = LiveChannelTest.nextStarted(LiveInteractActivity.class);
		assertNotNull(started);
		assertEquals("L001", started.getStringExtra("liveId"));

		// The third booking is cancelled: its row shows 已预约, a tap removes message and alarm.
		int row = upcoming(today, 2);
		assertEquals("已预约", ((android.widget.TextView) today.getAdapter().getView(row, null, today)
				.findViewById(R.id.play_type_tvinfo)).getText().toString());
		tapRowButton(today, row);
		assertFalse(MessageDao.isMessageExists(context, third.getStartTime() + "直播：" + third.getTitle(), "L001"));
		assertEquals("[" + (time(second.getStartTime()) - 180000) + "]", reminderAlarms(am).toString());

		// The clock passes the third programme: the second rings, the cancelled third does not.
		AppHost.fireDueAlarms(time(third.getStartTime()));
		assertEquals(new java.util.TreeSet<String>(java.util.Arrays.asList("直播提醒：星河卫视 - " + first.getTitle(),
				"直播提醒：星河卫视 - " + second.getTitle())), reminders(nm).keySet());
	}

	/** The shown live reminder notifications by title. */
	static java.util.Map<String, Notification> reminders(NotificationManager nm) {
		java.util.Map<String, Notification> shown = new java.util.TreeMap<String, Notification>();
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			if (String.valueOf(shadowOf(n).getContentTitle()).startsWith("直播提醒：")) {
				shown.put(String.valueOf(shadowOf(n).getContentTitle()), n);
			}
		}
		return shown;
	}
}
