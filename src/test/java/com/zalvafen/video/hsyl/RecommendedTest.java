package com.zalvafen.video.hsyl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab shows its title tabs and the area blocks of the server's pages, reloads on a
 * pull down, and takes a page that is gone with the retry footer instead of a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendedTest {

	private static final String INDEX = "/clt4/brand/hsyl/khudv5/index.json";
	private static final String DOCUMENTARIES = "/clt4/brand/hsyl/khudv5/jlp/index.json";

	/** Shown by the documentaries' page alone (山海之间 is also the banner's, at some hours). */
	private static final String LIGHTHOUSES = "更多纪录片：海岸线上的灯塔";

	private StubServer server;
	private Context context;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		context = AppHost.context();
		AppUtils.setFirstLaunch(context, false);
		AppUtils.setShowGuide(context, false);
	}

	private RecommendedActivity home() {
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		AppHost.startNext(splash, MainActivity.class);
		return (RecommendedActivity) BaseActivity.getCurrentActivity();
	}

	private int requests(String path) {
		int n = 0;
		for (String request : server.requests()) {
			n += request.startsWith("GET /oms" + path) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void homeShowsTitleTabsAndBlocksAndReloadsOnPullDown() {
		RecommendedActivity home = home();
		assertTrue(AppHost.runUntil(() -> !home.hasMore));
		String shown = AppHost.text(home.getWindow().getDecorView());
		assertTrue(shown, shown.contains("电视剧") && shown.contains("纪录片"));
		assertTrue(shown, shown.contains("山海之间") && shown.contains("星河卫视") && shown.contains("纸飞机"));
		int loads = requests(INDEX);
		home.onPullDown(home.refreshView);
		assertTrue(AppHost.runUntil(() -> requests(INDEX) > loads));
	}

	@Test
	public void pageThatIsGoneShowsRetryUntilItIsBack() {
		server.removeOms(DOCUMENTARIES);
		RecommendedActivity home = home();
		String failure = context.getString(R.string.getData_failure);
		assertTrue(AppHost.runUntil(() -> failure.equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(AppHost.text(home.getWindow().getDecorView()).contains(LIGHTHOUSES));
		server.restoreOms(DOCUMENTARIES);
		home.onPullUp(home.refreshView);
		assertTrue(AppHost.runUntil(() -> AppHost.text(home.getWindow().getDecorView()).contains(LIGHTHOUSES)));
	}
}
