package com.zalvafen.video.hsyl.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.ApplyActivity;
import com.zalvafen.video.hsyl.InteractiveActivity;
import com.zalvafen.video.hsyl.InteractiveDetailActivity;
import com.zalvafen.video.hsyl.LiveInteractHome;
import com.zalvafen.video.hsyl.LotteryListInfoAcitivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Rules of an event's detail: the sign-up form's checks and what the server records, and the
 * winner list that pages on from the server. LiveInteractHome, which nothing in the app starts,
 * is started by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class EventRulesTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	private static <T extends android.app.Activity> T next(Class<T> type) {
		Intent intent = shadowOf(AppHost.context()).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The interactive home list (LiveInteractHome, started by its intent) with its event block
	 * (area 51, taking sign-ups), the block's apply button tapped.
	 */
	private ApplyActivity openApply() {
		Intent intent = new Intent(AppHost.context(), LiveInteractHome.class);
		intent.putExtra("clickParam", "/clt4/home/clt4/hd/index.json");
		LiveInteractHome home = Robolectric.buildActivity(LiveInteractHome.class, intent).setup().get();
		assertTrue(AppHost.runUntil(() -> home.findViewById(R.id.event_apply) != null));
		assertTrue(AppHost.text(home.findViewById(R.id.event_title).getRootView()).contains("夏日观影打卡"));
		home.findViewById(R.id.event_apply).performClick();
		return next(ApplyActivity.class);
	}

	private static void fill(ApplyActivity apply, String name, String phone) {
		((EditText) apply.findViewById(R.id.et_name)).setText(name);
		((EditText) apply.findViewById(R.id.et_contact)).setText(phone);
		apply.findViewById(R.id.rbtn_woman).performClick();
		apply.findViewById(R.id.btn_commit).performClick();
	}

	@Test
	public void signUpIsCheckedThenRecordedOnceForTheEventsId() {
		ApplyActivity apply = openApply();
		int before = server.calls("signUpInteractive").size();
		((EditText) apply.findViewById(R.id.et_name)).setText("林晓");
		((EditText) apply.findViewById(R.id.et_contact)).setText("13912345678");
		apply.findViewById(R.id.btn_commit).performClick();
		AppHost.settle();
		assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
		fill(apply, "", "13912345678");
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		fill(apply, "林晓", "15412345678");
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.calls("signUpInteractive").size());

		fill(apply, "林晓", "13912345678");
		assertTrue(AppHost.runUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
		List<Map<String, String>> calls = server.calls("signUpInteractive");
		Map<String, String> sent = calls.get(calls.size() - 1);
		assertEquals("3001", sent.get("activityId"));
		assertEquals("林晓", sent.get("name"));
		assertEquals("13912345678", sent.get("contact"));

		fill(apply, "林晓", "13912345678");
		assertTrue(AppHost.runUntil(() -> "报名失败：该手机号已报名".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void winnerListShowsTheEventsWinnersThenPagesOnFromTheServer() {
		InteractiveActivity tab = InteractiveTabTest.openTab();
		tab.findViewById(R.id.active_imgone).performClick();
		InteractiveDetailActivity detail = next(InteractiveDetailActivity.class);
		assertTrue(AppHost.runUntil(() -> detail.findViewById(R.id.event_winner_lists) != null));
		detail.findViewById(R.id.event_winner_lists).performClick();
		LotteryListInfoAcitivity winners = next(LotteryListInfoAcitivity.class);
		ListView list = (ListView) winners.findViewById(R.id.lotteryListView);
		// 10 winners under their two prize levels
		assertTrue(AppHost.runUntil(() -> list.getAdapter().getCount() == 12));
		assertTrue(AppHost.text(list).contains("优秀影评奖"));

		list.setSelection(11);
		AppHost.settle();
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(AppHost.runUntil(() -> list.getAdapter().getCount() == 14));
		Map<String, String> page = server.calls("getActivityWinInfo").get(server.calls("getActivityWinInfo").size() - 1);
		assertEquals("3002", page.get("activityId"));
		assertEquals("2", page.get("page"));
	}
}
