package com.zalvafen.video.hsyl.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.FavoriteActivity;
import com.zalvafen.video.hsyl.HistoryActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.OrderActivity;
import com.zalvafen.video.hsyl.ProductActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.SubscriptionActivity;
import com.zalvafen.video.hsyl.SystemSettingActivity;
import com.zalvafen.video.hsyl.UserCenterNewActivity;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The user centre's pages (history, orders, favourites), the history and favourites
 * screens, the orders screen and the subscription packages, for a user the server knows.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	private static final AtomicInteger numbers = new AtomicInteger();

	private StubServer server;
	private MainActivity main;
	private String uid;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		uid = newUser(server);
	}

	/** A user of its own for each test, whose app starts signed in with the saved password. */
	static String newUser(StubServer server) {
		String phone = String.format("1370%07d", numbers.incrementAndGet() + (int) (System.nanoTime() % 1000) * 1000);
		server.callAs("U10001", "sendMsg", "uname", phone, "codeType", "register");
		String reply = server.callAs("U10001", "register", "uname", phone, "upass", "pass1234", "code",
				server.lastSmsCode(phone));
		String uid = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("info").get("uid").getAsString();
		server.callAs(uid, "modifyNickName", "nickName", "看客" + phone.substring(7));
		AppUtils.saveAccount(AppHost.context(), phone);
		AppUtils.savePassword(AppHost.context(), "pass1234");
		return uid;
	}

	private void played(String contentId) {
		server.callAs(uid, "addPlayed", "ptype", "1", "contentId", contentId, "playTime", "60", "duration", "600");
	}

	private void favourite(String type, String contentId) {
		server.callAs(uid, "addFavourite", "contentType", type, "contentId", contentId);
	}

	private UserCenterNewActivity openUserTab() {
		main = openMain();
		return (UserCenterNewActivity) BaseActivity.getCurrentActivity();
	}

	/** From the splash to the main screen showing the user tab. */
	static MainActivity openMain() {
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		MainActivity main = AppHost.startNext(splash, MainActivity.class);
		while (shadowOf(main).getNextStartedActivity() != null) {
			// The first-run guide is not gone through here.
		}
		main.selectMenu(R.id.rbtn_menu_user);
		AppHost.settle();
		return main;
	}

	/** The list under root whose adapter is of this class (the pages share their view ids). */
	static ListView list(View root, String adapter) {
		if (root instanceof ListView && ((ListView) root).getAdapter() != null
				&& ((ListView) root).getAdapter().getClass().getSimpleName().equals(adapter)) {
			return (ListView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				ListView found = list(((ViewGroup) root).getChildAt(i), adapter);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The visible view with this id under the page that holds list (pages share ids). */
	static View inPage(ListView list, int id) {
		View page = list;
		while (page.getParent() instanceof View && !(page.getParent() instanceof ViewPager)) {
			page = (View) page.getParent();
		}
		return page.findViewById(id);
	}

	static String text(Activity a) {
		return AppHost.text(a.getWindow().getDecorView());
	}

	static void tick(ListView list, int position) {
		((CheckBox) list.getChildAt(position).findViewById(R.id.checkBox)).performClick();
	}

	/** The user centre shows the nickname, history and favourites; an entry opens its detail. */
	@Test
	public void userCentreShowsHistoryAndFavouritesAndOpensOne() {
		played("c1001");
		played("c1004");
		favourite("1", "c1002");
		UserCenterNewActivity centre = openUserTab();
		assertTrue(AppHost.runUntil(() -> text(centre).contains("厨房里的科学")));
		assertTrue(text(centre).contains("看客"));
		ListView history = list(centre.getWindow().getDecorView(), "RecentlyWatchEditAdapter");
		// The second row, below the first on a taller screen.
		assertEquals(2, history.getAdapter().getCount());
		assertTrue(AppHost.text(history.getAdapter().getView(1, null, history)).contains("山海之间"));
		((ViewPager) centre.findViewById(R.id.viewpager)).setCurrentItem(2);
		AppHost.settle();
		assertTrue(text(centre).contains("星际邮差"));

		history.performItemClick(history.getChildAt(0), 0, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoDetailNewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("c1004", detail.getStringExtra("contentId"));
	}

	/** A play, a favourite and an order made while the app runs show on the tab's next showing. */
	@Test
	public void tabShowsWhatWasAddedSinceItsLastShowing() {
		UserCenterNewActivity centre = openUserTab();
		played("c1006");
		favourite("1", "c1003");
		String pay = server.callAs(uid, "alipayPay", "productId", "P_VIP", "price", "1500");
		server.callAs(uid, "/bmspay/msp/alipay/alipayMspNotify.action", "out_trade_no", JsonParser.parseString(pay)
				.getAsJsonObject().get("out_trade_no").getAsString(), "trade_status", "TRADE_SUCCESS");
		main.selectMenu(R.id.rbtn_menu_recommended);
		AppHost.settle();
		main.selectMenu(R.id.rbtn_menu_user);
		assertTrue(AppHost.runUntil(() -> text(centre).contains("北纬三十度")));
		ViewPager pages = centre.findViewById(R.id.viewpager);
		pages.setCurrentItem(1);
		assertTrue(AppHost.runUntil(() -> text(centre).contains("影视会员包")));
		pages.setCurrentItem(2);
		assertTrue(AppHost.runUntil(() -> text(centre).contains("跑道尽头")));
	}

	/** Edit mode deletes the chosen favourite (on the server too); none chosen is refused. */
	@Test
	public void editModeDeletesChosenFavourite() {
		favourite("1", "c1002");
		favourite("1", "c1003");
		UserCenterNewActivity centre = openUserTab();
		((ViewPager) centre.findViewById(R.id.viewpager)).setCurrentItem(2);
		assertTrue(AppHost.runUntil(() -> text(centre).contains("跑道尽头")));
		ListView favourites = list(centre.getWindow().getDecorView(), "CollectionWatchAdapter");
		inPage(favourites, R.id.tv_manage).performClick();
		assertEquals(View.GONE, MainActivity.bottomBar.getVisibility());
		inPage(favourites, R.id.btn_del_seleted_favorite).performClick();
		assertEquals(centre.getString(R.string.toast_no_selected), ShadowToast.getTextOfLatestToast());

		AppHost.settle();
		tick(favourites, 0);
		inPage(favourites, R.id.btn_del_seleted_favorite).performClick();
		assertTrue(AppHost.runUntil(() -> !server.callAs(uid, "getFavouriteList", "contentType", "1").contains("c1003")));
		assertTrue(server.callAs(uid, "getFavouriteList", "contentType", "1").contains("c1002"));
		assertTrue(AppHost.runUntil(() -> !text(centre).contains("跑道尽头")));
		assertEquals(View.VISIBLE, MainActivity.bottomBar.getVisibility());
	}

	/** The history screen lists what was played and clears it; the favourites screen deletes. */
	@Test
	public void historyAndFavouriteScreensClearAndDelete() {
		played("c1005");
		favourite("1", "c1001");
		UserCenterNewActivity centre = openUserTab();
		assertTrue(AppHost.runUntil(() -> text(centre).contains("纸飞机")));
		ListView history = list(centre.getWindow().getDecorView(), "RecentlyWatchEditAdapter");
		inPage(history, R.id.tv_more_choose).performClick();
		HistoryActivity all = AppHost.startNext(main, HistoryActivity.class);
		assertTrue(AppHost.runUntil(() -> text(all).contains("纸飞机")));
		all.findViewById(R.id.recently_watch_clear).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_opt).performClick();
		assertTrue(AppHost.runUntil(() -> server.callAs(uid, "getPlayedList").equals(
				"{\"code\":0,\"msg\":\"OK\",\"info\":[]}")));

		((ViewPager) centre.findViewById(R.id.viewpager)).setCurrentItem(2);
		AppHost.settle();
		ListView favourites = list(centre.getWindow().getDecorView(), "CollectionWatchAdapter");
		inPage(favourites, R.id.tv_more_choose).performClick();
		FavoriteActivity screen = AppHost.startNext(main, FavoriteActivity.class);
		assertTrue(AppHost.runUntil(() -> text(screen).contains("山海之间")));
		screen.findViewById(R.id.favorite_clear).performClick();
		screen.findViewById(R.id.favorite_del_selected).performClick();
		assertEquals("请您先选中删除项！", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.favorite_del_all).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_opt).performClick();
		assertTrue(AppHost.runUntil(() -> !server.callAs(uid, "getFavouriteList", "contentType", "1").contains("c1001")));
	}

	/** A paid monthly order shows on the orders screens; unsubscribe, then order again. */
	@Test
	public void paidOrderShowsAndIsUnsubscribedAndOrderedAgain() {
		// The payment gateway tells the server the trade was paid, as a test's own call.
		String pay = server.callAs(uid, "alipayPay", "productId", "P_VIP", "price", "1500");
		String trade = JsonParser.parseString(pay).getAsJsonObject().get("out_trade_no").getAsString();
		server.callAs(uid, "/bmspay/msp/alipay/alipayMspNotify.action", "out_trade_no", trade, "trade_status", "TRADE_SUCCESS");
		UserCenterNewActivity centre = openUserTab();
		((ViewPager) centre.findViewById(R.id.viewpager)).setCurrentItem(1);
		assertTrue(AppHost.runUntil(() -> text(centre).contains("影视会员包")));
		ListView orders = list(centre.getWindow().getDecorView(), "OrderByMonthAdapter2");
		inPage(orders, R.id.tv_more_choose).performClick();
		OrderActivity all = AppHost.startNext(main, OrderActivity.class);
		assertTrue(AppHost.runUntil(() -> text(all).contains("影视会员包")));
		assertEquals(View.VISIBLE, all.findViewById(R.id.order_by_times_nodata).getVisibility());
		assertEquals(View.GONE, all.findViewById(R.id.order_by_month_nodata).getVisibility());

		android.widget.Button action = orders.getChildAt(0).findViewById(R.id.order_by_month_action);
		assertEquals(centre.getString(R.string.order_unorder), action.getText().toString());
		action.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_opt).performClick();
		assertTrue(AppHost.runUntil(() -> server.callAs(uid, "getUserSubscription").contains("\"unsubscribed\":1")));
		assertTrue(AppHost.runUntil(() -> centre.getString(R.string.order_reorder).equals(
				((android.widget.Button) orders.getChildAt(0).findViewById(R.id.order_by_month_action)).getText().toString())));
		orders.getChildAt(0).findViewById(R.id.order_by_month_action).performClick();
		assertTrue(AppHost.runUntil(() -> server.callAs(uid, "getUserSubscription").contains("\"unsubscribed\":0")));
	}

	/** Settings lead to the subscription packages; following one lists it, a package opens its programmes. */
	@Test
	public void subscriptionPackagesFollowAndOpen() {
		UserCenterNewActivity centre = openUserTab();
		centre.findViewById(R.id.user_center_setting).performClick();
		SystemSettingActivity settings = AppHost.startNext(main, SystemSettingActivity.class);
		settings.findViewById(R.id.subscription_setting).performClick();
		SubscriptionActivity packages = AppHost.startNext(settings, SubscriptionActivity.class);
		assertTrue(AppHost.runUntil(() -> text(packages).contains("体育直播包")));
		assertEquals(View.VISIBLE, packages.findViewById(R.id.subscription_nodata).getVisibility());
		ListView recommended = packages.findViewById(R.id.subscription_recommend_list);
		recommended.getChildAt(2).findViewById(R.id.subscription_action).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_opt).performClick();
		assertTrue(AppHost.runUntil(() -> server.callAs(uid, "getInfoByUid").contains("P_SPORT")));
		assertTrue(AppHost.runUntil(() -> packages.findViewById(R.id.subscription_nodata).getVisibility() == View.GONE));

		recommended.performItemClick(recommended.getChildAt(0), 0, 0);
		Intent product = shadowOf(packages).peekNextStartedActivity();
		assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("P_FREE", product.getStringExtra("productid"));
		ProductActivity programmes = AppHost.startNext(packages, ProductActivity.class);
		assertTrue(AppHost.runUntil(() -> text(programmes).contains("山海之间")));
		assertFalse(text(programmes).contains("星际邮差"));
	}
}
