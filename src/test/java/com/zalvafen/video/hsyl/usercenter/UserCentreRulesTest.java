package com.zalvafen.video.hsyl.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.HistoryActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.MyOrderActivity;
import com.zalvafen.video.hsyl.OrderActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.AuthProductEntity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the user centre rests on: paging of the lists, the edit mode of the history page and
 * the states of an order.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreRulesTest {

	private StubServer server;
	private String uid;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		uid = UserCentreTest.newUser(server);
	}

	private void played(String... contentIds) {
		for (String id : contentIds) {
			server.callAs(uid, "addPlayed", "ptype", "1", "contentId", id, "playTime", "30", "duration", "600");
		}
	}

	private int count(String reply, String list) {
		com.google.gson.JsonElement info = JsonParser.parseString(reply).getAsJsonObject().get("info");
		return (list == null ? info : info.getAsJsonObject().get(list)).getAsJsonArray().size();
	}

	@Test
	public void listsArePagedNewestFirst() {
		played("c1001", "c1002", "c1003", "c1004", "c1005");
		assertEquals(2, count(server.callAs(uid, "getPlayedList", "pno", "1", "psize", "2"), null));
		assertEquals(1, count(server.callAs(uid, "getPlayedList", "pno", "3", "psize", "2"), null));
		assertTrue(server.callAs(uid, "getPlayedList", "pno", "1", "psize", "1").contains("c1005"));
		// The history screen asks for page "0": the first page all the same.
		MainActivity main = UserCentreTest.openMain();
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
				new Intent(main, HistoryActivity.class)).setup().get();
		assertTrue(AppHost.runUntil(() -> UserCentreTest.text(history).contains("纸飞机")));
		assertTrue(server.calls("getPlayedList").toString().contains("pno=0"));
		assertEquals(5, ((ListView) history.findViewById(R.id.recently_watch_list)).getAdapter().getCount());

		for (String id : new String[] { "c1001", "c1002", "c1003" }) {
			server.callAs(uid, "addFavourite", "contentType", "1", "contentId", id);
		}
		String page = server.callAs(uid, "getFavouriteList", "contentType", "1", "pno", "2", "psize", "2");
		assertTrue(page.contains("\"total\":3"));
		assertEquals(1, count(page, "data"));
		assertTrue(page.contains("c1001"));
	}

	@Test
	public void historyEditModeDeletesOnlyTheChosenEntry() {
		played("c1006", "c1007");
		MainActivity main = UserCentreTest.openMain();
		View centre = BaseActivity.getCurrentActivity().getWindow().getDecorView();
		assertTrue(AppHost.runUntil(() -> UserCentreTest.list(centre, "RecentlyWatchEditAdapter").getAdapter().getCount() == 2));
		ListView history = UserCentreTest.list(centre, "RecentlyWatchEditAdapter");
		UserCentreTest.inPage(history, R.id.tv_manage).performClick();
		assertEquals(View.GONE, MainActivity.bottomBar.getVisibility());
		assertEquals(View.VISIBLE, UserCentreTest.inPage(history, R.id.ll_del_favorite).getVisibility());
		UserCentreTest.inPage(history, R.id.btn_del_seleted_favorite).performClick();
		assertEquals(main.getString(R.string.toast_no_selected), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, MainActivity.bottomBar.getVisibility());

		AppHost.settle();
		UserCentreTest.tick(history, 0);
		UserCentreTest.inPage(history, R.id.btn_del_seleted_favorite).performClick();
		assertTrue(AppHost.runUntil(() -> !server.callAs(uid, "getPlayedList").contains("c1007")));
		assertTrue(server.callAs(uid, "getPlayedList").contains("c1006"));
		assertEquals(View.VISIBLE, MainActivity.bottomBar.getVisibility());
		assertEquals(View.GONE, UserCentreTest.inPage(history, R.id.ll_del_favorite).getVisibility());
	}

	/** The order choice that a paid play opens orders through the billing, which stays unpaid unless the test pays. */
	@Test
	public void orderChoiceOrdersThroughBillingUnpaidUnlessTheTestPays() {
		MainActivity main = UserCentreTest.openMain();
		AuthProductEntity.AuthProductInfo vip = new AuthProductEntity.AuthProductInfo();
		vip.setProductID("P_VIP");
		vip.setProductName("影视会员包");
		vip.setFee("1500");
		vip.setPurchaseType("0");
		java.util.ArrayList<AuthProductEntity.AuthProductInfo> products = new java.util.ArrayList<AuthProductEntity.AuthProductInfo>();
		products.add(vip);
		// As AuthAsyncTask hands a 136 answer on.
		Bundle auth = new Bundle();
		auth.putParcelableArrayList("AuthProductList", products);
		auth.putInt("statusCode", 136);
		auth.putString("contentId", "c1002");
		MyOrderActivity.context = main;
		MyOrderActivity order = Robolectric.buildActivity(MyOrderActivity.class,
				new Intent(main, MyOrderActivity.class).putExtras(auth)).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_order_sure).performClick();
		assertTrue(order.isFinishing());
		assertTrue(AppHost.runUntil(() -> server.calls("alipayPay").toString().contains("P_VIP")));
		assertTrue(server.calls("subscribe").toString().contains("contentId=c1002"));
		AppHost.settle();
		assertFalse(server.callAs(uid, "getUserSubscription").contains("P_VIP"));

		// Paid by the test's own call: the payment service notifies the server, which keeps the order.
		com.zalvafen.video.hsyl.alipay.MobileSecurePayer.answerNextPaid();
		MyOrderActivity again = Robolectric.buildActivity(MyOrderActivity.class,
				new Intent(main, MyOrderActivity.class).putExtras(auth)).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_order_sure).performClick();
		assertTrue(again.isFinishing());
		assertTrue(AppHost.runUntil(() -> server.callAs(uid, "getUserSubscription").contains("P_VIP")));
	}

	@Test
	public void anOrderEndedAtOnceIsOfferedAgainOthersCanBeCancelled() {
		for (String product : new String[] { "P_VIP", "P_SPORT" }) {
			String pay = server.callAs(uid, "alipayPay", "productId", product, "price", "1000");
			server.callAs(uid, "/bmspay/msp/alipay/alipayMspNotify.action", "out_trade_no",
					JsonParser.parseString(pay).getAsJsonObject().get("out_trade_no").getAsString(), "trade_status", "TRADE_SUCCESS");
		}
		// Not paid: no order.
		server.callAs(uid, "alipayPay", "productId", "P_FREE", "price", "0");
		String orders = server.callAs(uid, "getUserSubscription");
		assertFalse(orders.contains("P_FREE"));
		String subId = JsonParser.parseString(orders).getAsJsonObject().getAsJsonArray("info").get(0).getAsJsonObject().get("subId").getAsString();
		assertTrue(server.callAs(uid, "unSubscribeInstant", "subId", "wrong", "productId", "P_SPORT").contains("30910"));
		assertTrue(server.callAs(uid, "unSubscribeInstant", "subId", subId, "productId", "P_SPORT").contains("\"code\":0"));
		assertTrue(server.callAs(uid, "unSubscribeInstant", "subId", subId, "productId", "P_SPORT").contains("30912"));

		UserCentreTest.openMain();
		OrderActivity screen = Robolectric.buildActivity(OrderActivity.class,
				new Intent(AppHost.context(), OrderActivity.class)).setup().get();
		assertTrue(AppHost.runUntil(() -> UserCentreTest.text(screen).contains("体育直播包")));
		ListView month = screen.findViewById(R.id.order_by_month_list);
		String sport = AppHost.text(month.getAdapter().getView(0, null, month));
		String vip = AppHost.text(month.getAdapter().getView(1, null, month));
		assertTrue(sport.contains("体育直播包") && sport.contains(screen.getString(R.string.order_reorder)));
		assertTrue(vip.contains("影视会员包") && vip.contains(screen.getString(R.string.order_unorder)));
		Button reorder = month.getAdapter().getView(0, null, month).findViewById(R.id.order_by_month_action);
		assertTrue(reorder.isEnabled());
	}
}
