package com.zalvafen.video.hsyl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.RecommendedActivity;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a home block item opens the route of its clickType
 * (RecommendViewUtil.dealWithClickType).
 */
@RunWith(RobolectricTestRunner.class)
public class ClickRoutingTest {

	private Context context;
	private ShadowApplication app;

	@Before
	public void setUp() {
		AppHost.prepare();
		context = AppHost.context();
		app = shadowOf(AppHost.context());
	}

	@Test
	public void tappingAFreeProgrammeOnTheHomeOpensItsDetail() {
		AppUtils.setFirstLaunch(context, false);
		AppUtils.setShowGuide(context, false);
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		assertNotNull(AppHost.startNext(splash, MainActivity.class));
		RecommendedActivity home = (RecommendedActivity) BaseActivity.getCurrentActivity();
		View blocks = home.findViewById(R.id.recommend_fragment_layout);
		assertTrue(AppHost.runUntil(() -> tapItem(blocks, "厨房里的科学")));

		Intent detail = app.getNextStartedActivity();
		assertEquals(VideoDetailNewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("c1004", detail.getStringExtra("contentId"));
	}

	/** Taps the list or grid item showing the title; false while no block shows it. */
	private static boolean tapItem(View view, String title) {
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getChildCount(); i++) {
				int position = list.getFirstVisiblePosition() + i;
				if (AppHost.text(list.getChildAt(i)).contains(title)) {
					return list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (tapItem(((ViewGroup) view).getChildAt(i), title)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Each row: clickType, clickParam, liveType, then the route (a declared activity, an action, a
	 * started service, "login" for the prompt, "none") and one extra the target reads.
	 */
	@Test
	public void eachClickTypeStartsItsRoute() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PackageInfo partner = new PackageInfo();
		partner.packageName = "com.partner.app";
		partner.versionCode = 5;
		shadowOf(context.getPackageManager()).installPackage(partner);
		ComponentName partnerStart = new ComponentName("com.partner.app", "com.partner.app.Start");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(partnerStart);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(partnerStart, launcher);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		String[][] rows = {
				{ "0", "0", "0", "VideoDetailNewActivity contentId=c1001" },
				{ "0", "1", "0", "LiveInteractActivity liveid=L001" },
				{ "0", "1", "2", "LiveInteractActivity liveid=L001" },
				{ "0", "2", "0", "LiveInteractActivity liveid=L001" },
				{ "0", "3", "0", "VideoDetailNewActivity parentContentid=s2001" },
				{ "0", "4", "0", "VideoDetailNewActivity contentId=c1001" },
				{ "0", "5", "0", "VideoDetailNewActivity contentId=c1001" },
				{ "0", "6", "0", "VideoDetailNewActivity contentId=c1001" },
				{ "1", "cid=dy", "0", "ComplexListActivity clickParam=cid=dy" },
				{ "2", "www.example.org/a", "0", "android.intent.action.VIEW host=www.example.org" },
				{ "3", "/clt4/kpcp/index.json", "0", "ComplexActivity clickParam=/clt4/kpcp/index.json" },
				{ "4", "/clt4/zb/index.json", "0", "ChannelListActivity clickParam=/clt4/zb/index.json" },
				{ "5", "L001", "2", "LiveInteractActivity liveid=L001" },
				{ "6", "http://127.0.0.1/f/app.apk", "0", "service:TYSXService contentUrl=http://127.0.0.1/f/app.apk" },
				{ "7", "", "0", "LiveInteractActivity ptype=2" },
				{ "7", "", "2", "LiveInteractActivity ptype=3" },
				{ "7", "", "5", "VideoDetailNewActivity contentId=c1001" },
				{ "8", "com.partner.app", "0", "Start package=com.partner.app" },
				{ "8", "com.partner.absent", "0", "service:TYSXService contentUrl=http://127.0.0.1/f/partner.apk" },
				{ "9", "", "0", "none" },
				{ "10", "/clt4/zt/index.json", "0", "ComplexActivity clickParam=/clt4/zt/index.json" },
				{ "11", "/clt4/zx/index.json", "0", "InfoHomeActivity path=/clt4/zx/index.json" },
				{ "12", "", "0", "LiveInteractActivity ptype=3" },
				{ "13", "10000", "0", "android.intent.action.DIAL data=tel:10000" },
				{ "14", "", "0", "PosterTVActivity title=标题" },
				{ "0", "0", "-1", "login" }, // logged out, paid programme
		};
		List<String> expected = new ArrayList<String>();
		List<String> actual = new ArrayList<String>();
		for (String[] row : rows) {
			app.clearNextStartedActivities();
			while (app.getNextStartedService() != null) {
				// the start-up services are not the rows' routes
			}
			AppUtils.setLoggedIn(context, !"login".equals(row[3]));
			Bundle bundle = new Bundle();
			bundle.putInt("clickType", Integer.parseInt(row[0]));
			bundle.putString("clickParam", row[1]);
			bundle.putInt("liveType", Integer.parseInt(row[2]));
			bundle.putString("contentId", "c1001");
			bundle.putString("parentContentid", "s2001");
			bundle.putString("productId", "P_VIP");
			bundle.putString("liveId", "L001");
			bundle.putString("title", "标题");
			bundle.putString("name", "app.apk");
			bundle.putString("path", "http://127.0.0.1/f/partner.apk");
			bundle.putString("ver", "1.0");
			bundle.putString("startTime", "2000-01-01 00:00:00");
			bundle.putString("endTime", "2099-01-01 00:00:00");
			RecommendViewUtil.dealWithClickType(activity, bundle);
			expected.add(String.join(" ", row));
			actual.add(row[0] + " " + row[1] + " " + row[2] + " " + route(row[3]));
		}
		assertEquals(String.join("\n", expected), String.join("\n", actual));
	}

	/** The route taken, with the value of the extra (or intent part) the row names. */
	private String route(String expected) {
		String key = expected.contains("=") ? expected.substring(expected.indexOf(' ') + 1, expected.indexOf('=')) : null;
		Intent intent = app.getNextStartedActivity();
		String target;
		if (intent != null && intent.getComponent() != null) {
			String name = intent.getComponent().getClassName();
			target = name.substring(name.lastIndexOf('.') + 1);
			assertNotNull(name + " is declared", context.getPackageManager().resolveActivity(intent, 0));
		} else if (intent != null) {
			target = intent.getAction();
		} else if ((intent = app.getNextStartedService()) != null) {
			target = "service:" + intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
			intent = new Intent().putExtra("contentUrl",
					((DownloadInfo) intent.getExtras().get("downloadInfo")).contentUrl);
		} else {
			Dialog dialog = ShadowDialog.getLatestDialog();
			boolean prompt = dialog != null && dialog.isShowing()
					&& AppHost.text(dialog.getWindow().getDecorView()).contains(context.getString(R.string.login_first));
			ShadowDialog.reset();
			return prompt ? "login" : "none";
		}
		if (key == null) {
			return target;
		} else if ("host".equals(key)) {
			return target + " host=" + intent.getData().getHost();
		} else if ("data".equals(key)) {
			return target + " data=" + intent.getDataString();
		} else if ("package".equals(key)) {
			return target + " package=" + intent.getComponent().getPackageName();
		}
		return target + " " + key + "=" + intent.getExtras().get(key);
	}
}
