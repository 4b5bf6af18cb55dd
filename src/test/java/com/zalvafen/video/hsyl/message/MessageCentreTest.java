package com.zalvafen.video.hsyl.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.MessageDetailActivity;
import com.zalvafen.video.hsyl.MessageListActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.UserCenterNewActivity;
import com.zalvafen.video.hsyl.db.MessageDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The user centre's message entry with its unread count, the message types, a type's
 * list, a message's detail and deleting it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

	@Before
	public void setUp() {
		AppHost.prepare();
		AppHost.serveServices();
	}

	public static UserCenterNewActivity userCentre(MainActivity main) {
		main.findViewById(R.id.rbtn_menu_user).performClick();
		return (UserCenterNewActivity) BaseActivity.getCurrentActivity();
	}

	static String entry(UserCenterNewActivity centre) {
		return ((TextView) centre.findViewById(R.id.tv_message_count)).getText().toString();
	}

	@Test
	public void messageEntryCountsUnreadListsATypeOpensAndDeletes() {
		MainActivity main = PushTest.startWithPushes();
		UserCenterNewActivity centre = userCentre(main);
		assertEquals("消息中心（2条未读）", entry(centre));

		centre.findViewById(R.id.user_center_remind).performClick();
		AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("系统公告（1条未读）", types.getListView().getAdapter().getItem(1));
		shadowOf(types).clickOnItem(1);
		MessageListActivity list = AppHost.startNext(centre, MessageListActivity.class);
		assertTrue(AppHost.text(list.getWindow().getDecorView()).contains("新片上线"));
		ListView rows = (ListView) list.findViewById(R.id.message_list);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		MessageDetailActivity detail = AppHost.startNext(list, MessageDetailActivity.class);
		assertTrue(AppHost.text(detail.getWindow().getDecorView()).contains("《星际邮差》今日上线，会员免费看。"));

		list.findViewById(R.id.message_edit_clear).performClick();
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.meeesage_ck).performClick();
		list.findViewById(R.id.btn_del_seleted_favorite).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.message_nodata).getVisibility());
		assertTrue(MessageDao.getMessagesByType2(AppHost.context(), "1").isEmpty());

		main.selectMenu(R.id.rbtn_menu_recommended);
		assertEquals("消息中心（1条未读）", entry(userCentre(main)));
	}
}
