package com.zalvafen.video.hsyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;

import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job 3: the main screen with its bottom menu, the update prompt and download, the options menu
 * and the exit dialog, reached from the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private StubServer server;
	private Context context;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		context = AppHost.context();
	}

	private MainActivity start() {
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		MainActivity main = AppHost.startNext(splash, MainActivity.class);
		assertNotNull(main);
		return main;
	}

	@Test
	public void bottomMenuSwitchesTabScreens() {
		MainActivity main = start();
		assertEquals(RecommendedActivity.class, BaseActivity.getCurrentActivity().getClass());
		main.findViewById(R.id.rbtn_menu_download).performClick();
		assertEquals(DownloadActivity.class, BaseActivity.getCurrentActivity().getClass());
		MainActivity.getInstance().selectMenu(R.id.rbtn_menu_recommended);
		assertEquals(RecommendedActivity.class, BaseActivity.getCurrentActivity().getClass());
	}

	@Test
	public void olderVersionIsOfferedTheUpdateAndInstallsItWhenDownloaded() throws Exception {
		PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		info.versionName = "4.0.0";
		MainActivity main = start();
		View update = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_ok);
		update.performClick();
		assertTrue(AppHost.runUntil(() -> MainActivity.downloadFinishedView.getVisibility() == View.VISIBLE));
		MainActivity.downloadFinishedView.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_install).performClick();
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void optionsMenuClearsCacheAndOpensAbout() throws Exception {
		MainActivity main = start();
		File cached = new File(context.getCacheDir(), "img.tmp");
		new FileOutputStream(cached).close();
		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_clear));
		assertTrue(AppHost.runUntil(() -> !cached.exists()));
		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_about));
		assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOnHomeAsksBeforeExit() {
		MainActivity main = start();
		BaseActivity.getCurrentActivity().onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.exit_right).performClick();
		assertTrue(AppHost.runUntil(main::isFinishing));
		assertTrue(server.uploads().toString().contains("logAction"));
	}
}
