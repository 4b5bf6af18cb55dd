package com.zalvafen.video.hsyl.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.LoginAndRegisterActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Play authorisation. A paid programme asks to buy on the detail screen, the order goes
 * through the second confirmation to the billing stand-in, which refuses it, and nothing plays;
 * then the rules the answers rest on: a paid play without login asks for login (917).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayAuthTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	@Test
	public void paidProgrammeAsksToBuyAndTheUnpaidOrderPlaysNothing() {
		VideoDetailNewActivity detail = DetailHost.openFromHome(DetailHost.home(true), "星际邮差").get();
		View page = detail.getWindow().getDecorView();
		assertTrue(AppHost.runUntil(() -> AppHost.text(page).contains("影视会员包15元/月")));
		int plays = server.calls("getPlayInfo").size();

		AppHost.withText(page, detail.getString(R.string.order_sure_order_watch)).performClick();
		AppHost.settle();
		assertTrue(DetailHost.dialogText(), DetailHost.dialogText().contains("影视会员包套餐"));
		DetailHost.tapOnDialog("确定");
		assertTrue(AppHost.runUntil(() -> DetailHost.dialogText().contains("6001")));

		assertEquals("P_VIP", last("subscribe").get("productId"));
		assertEquals("1500", last("alipayPay").get("price"));
		assertEquals(plays, server.calls("getPlayInfo").size());
		String url = PlaybackInfo.getInstance().getTitle();
		assertFalse(url, url != null && url.contains("c1002"));
	}

	/** A paid programme chosen on a free detail by a logged-out user: 917, whose button logs in. */
	@Test
	public void paidPlayWithoutLoginAsksForLogin() {
		VideoDetailNewActivity detail = DetailHost.openFromHome(DetailHost.home(false), "厨房里的科学").get();
		View page = detail.getWindow().getDecorView();
		((ViewPager) detail.findViewById(R.id.live_interact_tab_viewflow)).setCurrentItem(2);
		assertTrue(AppHost.runUntil(() -> DetailHost.tapItem(page, "星际邮差")));
		assertTrue(AppHost.runUntil(() -> DetailHost.dialogText().contains("(917)")));
		DetailHost.tapOnDialog(R.id.dialog_factory_bt_opt);
		DetailHost.start(detail, LoginAndRegisterActivity.class);
	}

	private java.util.Map<String, String> last(String method) {
		java.util.List<java.util.Map<String, String>> calls = server.calls(method);
		assertFalse(method, calls.isEmpty());
		return calls.get(calls.size() - 1);
	}
}
