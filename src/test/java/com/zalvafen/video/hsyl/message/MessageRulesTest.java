package com.zalvafen.video.hsyl.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.MessageDetailActivity;
import com.zalvafen.video.hsyl.MessageListActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.SystemSettingActivity;
import com.zalvafen.video.hsyl.UserCenterNewActivity;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.appwidget.AppWidget4x1Provider;
import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.push.NotifyMessageHandler;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The rules under messages, push and widgets: unread counts per type, deleting a message read from
 * its notification, one polling thread after push is switched off and on, the widget without a
 * network and a widget tap while the main screen runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.HomeScreen.class)
public class MessageRulesTest {

	private Context context;

	@Before
	public void setUp() {
		AppHost.prepare();
		context = AppHost.context();
		AppHost.serveServices();
	}

	/** A push of the server's shape, as the polling thread hands it to the push handler. */
	private void push(long id, int type, String title, String text) {
		new NotifyMessageHandler(context).showStatusBar("{\"id\":" + id + ",\"pushId\":\"P" + id + "\",\"type\":\"" + type
				+ "\",\"time\":\"2024-06-0" + id % 10 + " 10:00:00\",\"title\":\"" + title + "\",\"description\":\"" + text
				+ "\",\"clickType\":0,\"clickParam\":\"0\",\"contentId\":\"c1001\"}");
	}

	@Test
	public void unreadCountsAreShownPerTypeAndDropWhenATypeIsRead() {
		push(11, 0, "订阅更新", "订阅的节目更新了");
		push(12, 1, "公告一", "系统维护通知");
		push(13, 1, "公告二", "新版本上线");
		push(14, 3, "活动", "投票活动开始");
		ActivityController<UserCenterNewActivity> centre = Robolectric.buildActivity(UserCenterNewActivity.class).setup();
		TextView entry = (TextView) centre.get().findViewById(R.id.tv_message_count);
		assertEquals("消息中心（4条未读）", entry.getText().toString());

		centre.get().findViewById(R.id.user_center_remind).performClick();
		AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
		String[] expected = { "订阅消息（1条未读）", "系统公告（2条未读）", "直播提醒", "活动消息（1条未读）", "积分消息" };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], types.getListView().getAdapter().getItem(i));
		}
		shadowOf(types).clickOnItem(1);
		assertEquals("1", AppHost.startNext(centre.get(), MessageListActivity.class).getIntent().getStringExtra("message"));
		centre.pause().resume();
		assertEquals("消息中心（2条未读）", entry.getText().toString());
	}

	@Test
	public void aMessageReadFromItsNotificationIsDeletedFromTheList() {
		push(21, 1, "公告甲", "第一条公告");
		push(22, 1, "公告乙", "第二条公告");
		Notification latest = PushTest.notification("公告乙");
		MessageBean message = shadowOf(latest.contentIntent).getSavedIntent().getParcelableExtra("obj");
		Robolectric.buildActivity(MessageDetailActivity.class, new Intent().putExtra("message", message)).setup();

		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
				new Intent(context, MessageListActivity.class).putExtra("message", "1")).setup().get();
		list.findViewById(R.id.message_edit_clear).performClick();
		ListView rows = (ListView) list.findViewById(R.id.message_list);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.meeesage_ck).performClick();
		list.findViewById(R.id.btn_del_seleted_favorite).performClick();
		List<MessageBean> left = MessageDao.getMessagesByType2(context, "1");
		assertEquals(1, left.size());
		assertEquals("第一条公告", left.get(0).getDescription());
	}

	/** The push polling threads of the service running in this test. */
	private static int pollingThreads() {
		int count = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.isAlive() && t.getClass().getSimpleName().equals("PushMessageThread")
					&& ((android.app.Service) ReflectionHelpers.getField(t, "service")).getApplication() == AppHost.context()) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void switchingPushOffAndOnLeavesOnePollingThread() {
		PushTest.startWithPushes();
		assertEquals(1, pollingThreads());
		SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
		settings.findViewById(R.id.btn_push_msg).performClick();
		settings.findViewById(R.id.btn_push_msg).performClick();
		assertTrue(AppUtils.isPushEnabled(context));
		assertTrue(AppHost.runUntil(() -> pollingThreads() == 1 && shadowOf(AppHost.context()).peekNextStartedService() == null));
		AppHost.settle();
		assertEquals(1, pollingThreads());
	}

	@Test
	public void withoutANetworkTheWidgetShowsItsFailureText() {
		AppHost.setNetwork(-1);
		int widget = AppHost.addWidget(AppWidget4x1Provider.class, R.layout.appwidget_4x1);
		AppHost.settle();
		assertEquals(context.getString(R.string.net_error_warning),
				((TextView) AppHost.widgetView(widget).findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void aWidgetTapWhileTheMainScreenRunsOpensTheProgramme() {
		AppUtils.setFirstLaunch(context, false);
		AppUtils.setShowGuide(context, false);
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup();
		int widget = AppHost.addWidget(AppWidget4x1Provider.class, R.layout.appwidget_4x1);
		assertTrue(AppHost.runUntil(() -> "星际邮差".equals(
				((TextView) AppHost.widgetView(widget).findViewById(R.id.tv_title)).getText().toString())));

		LoadingActivity again = AppHost.launch(AppHost.tapWidget(widget, R.id.ll_content)).get();
		main.newIntent(shadowOf(again).getNextStartedActivity());
		Intent detail = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(VideoDetailNewActivity.class.getName(), detail.getComponent().getClassName());
		// a paid programme, signed out: the detail's auth asks for login
		Robolectric.buildActivity(VideoDetailNewActivity.class, detail).setup();
		assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
				&& AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录(917)")));
	}
}
