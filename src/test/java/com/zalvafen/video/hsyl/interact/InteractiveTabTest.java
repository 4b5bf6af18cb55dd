package com.zalvafen.video.hsyl.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.ComplexListActivity;
import com.zalvafen.video.hsyl.InteractiveActivity;
import com.zalvafen.video.hsyl.InteractiveDetailActivity;
import com.zalvafen.video.hsyl.InteractiveRuleActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The interactive tab lists the activities and the winners; an activity opens its detail
 * (event detail or web page with the ClientProxy bridge), and the detail its rules.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractiveTabTest {

	private Context context;
	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		context = AppHost.context();
		AppUtils.setFirstLaunch(context, false);
		AppUtils.setShowGuide(context, false);
	}

	/** From the splash to the main screen's interactive tab, its list loaded. */
	static InteractiveActivity openTab() {
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		MainActivity main = AppHost.startNext(splash, MainActivity.class);
		assertNotNull(main);
		main.findViewById(R.id.rbtn_menu_interact).performClick();
		InteractiveActivity tab = (InteractiveActivity) BaseActivity.getCurrentActivity();
		assertTrue(AppHost.runUntil(() -> tab.findViewById(R.id.active_imgone) != null));
		return tab;
	}

	private static <T extends android.app.Activity> T next(Class<T> type) {
		Intent intent = shadowOf(AppHost.context()).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void activitiesAndWinnersOpenDetailAndRules() {
		InteractiveActivity tab = openTab();
		View hot = tab.findViewById(R.id.interactive_sv);
		assertTrue(AppHost.text(hot).contains("影评征集大赛"));
		assertTrue(AppHost.text(hot).contains("看直播赢大奖"));
		// The first poster shows its title on screen, under the tab strip.
		android.widget.TextView title = tab.findViewById(R.id.active_imgone).findViewById(R.id.active_item_title);
		android.graphics.Rect shown = new android.graphics.Rect();
		assertTrue(title.getText().toString(), AppHost.runUntil(() -> title.length() > 0
				&& title.getGlobalVisibleRect(shown) && shown.height() == title.getHeight()));
		ListView winners = (ListView) tab.findViewById(R.id.interactive_win_list);
		assertTrue(AppHost.runUntil(() -> winners.getAdapter().getCount() == 3));

		tab.findViewById(R.id.active_imgone).performClick();
		InteractiveDetailActivity detail = next(InteractiveDetailActivity.class);
		View content = detail.findViewById(R.id.interactive_detail_content);
		assertTrue(AppHost.runUntil(() -> AppHost.text(content).contains("投稿你的影评")));
		detail.findViewById(R.id.event_rules_btn).performClick();
		InteractiveRuleActivity rules = next(InteractiveRuleActivity.class);
		View ruleText = rules.findViewById(R.id.interactive_rule_content);
		assertTrue(AppHost.runUntil(() -> AppHost.text(ruleText).contains("影评字数不少于三百字")));
	}

	@Test
	public void tileWithoutAnActivityOpensNothing() {
		String hotList = "/clt4/home/clt4/hd/hd201311/index.json";
		server.removeOms(hotList);
		InteractiveActivity tab = openTab();
		tab.findViewById(R.id.active_imgthree).performClick();
		AppHost.settle();
		assertNull(shadowOf(AppHost.context()).getNextStartedActivity());
		assertFalse(tab.isFinishing());
		server.restoreOms(hotList);
	}

	@Test
	public void webActivityLoadsItsPageAndThePageOpensContentThroughClientProxy() throws Exception {
		InteractiveActivity tab = openTab();
		tab.findViewById(R.id.active_imgtwo).performClick();
		InteractiveDetailActivity detail = next(InteractiveDetailActivity.class);
		ShadowWebView web = shadowOf((android.webkit.WebView) detail.findViewById(R.id.interactive_activity_mywebview));
		assertTrue(web.getLastLoadedUrl().contains("/hd/page?activityId=101&uid="));
		Object bridge = web.getJavascriptInterface("ClientProxy");
		// the page's button runs ClientProxy.openContent(1,'cid=2','电视剧')
		bridge.getClass().getMethod("openContent", int.class, String.class, String.class).invoke(bridge, 1, "cid=2", "电视剧");
		AppHost.settle();
		Intent list = shadowOf(AppHost.context()).getNextStartedActivity();
		assertEquals(ComplexListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("cid=2", list.getStringExtra("clickParam"));
		bridge.getClass().getMethod("close").invoke(bridge);
		AppHost.settle();
		assertTrue(detail.isFinishing());
	}
}
