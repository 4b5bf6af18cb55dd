package com.zalvafen.video.hsyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.log.AppUtils;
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
 * The main screen with its bottom menu, the update prompt and download, the options menu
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

	/**
	 * A layout pass and a drawing of the whole window, as the screen shows it.
	 */
	private static void draw(MainActivity main) {
		View root = main.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void bottomMenuSwitchesTabScreens() {
		MainActivity main = start();
		assertEquals(RecommendedActivity.class, BaseActivity.getCurrentActivity().getClass());
		ViewGroup content = (ViewGroup) main.findViewById(R.id.main_tab_content);
		// Each tab fresh and again from another, drawn before and after its data arrives.
		for (int index : new int[] { 3, 1, 2, 5, 4, 0, 1, 3 }) {
			draw(main);
			AppHost.tap(main.findViewById(MainActivity.MENU_IDS[index]));
			draw(main);
			assertEquals(MainActivity.MENU_IDS[index], MainActivity.menuRadioGroup.getCheckedRadioButtonId());
			Activity tab = BaseActivity.getCurrentActivity();
			assertEquals(AppUtils.getTabActivityClass(index), tab.getClass());
			assertEquals(tab.getWindow().getDecorView(), content.getChildAt(0));
			assertTrue(tab.getWindow().getDecorView().getHeight() > 0);
		}
	}

	@Test
	public void olderVersionIsOfferedTheUpdateAndInstallsItWhenDownloaded() throws Exception {
		PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		info.versionCode = 1;
		MainActivity main = start();
		assertNull(prompt().findViewById(R.id.dialog_factory_bt_install));
		View update = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_ok);
		update.performClick();
		assertTrue(AppHost.runUntil(() -> MainActivity.downloadFinishedView.getVisibility() == View.VISIBLE));
		MainActivity.downloadFinishedView.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_install).performClick();
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// the next start offers the downloaded file's install
		main = start();
		AppHost.withText(prompt().getWindow().getDecorView(), "安装").performClick();
		assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
	}

	@Test
	public void closingThePromptGoesOnAndItsBoxSilencesTheNextStart() {
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 1;
		MainActivity main = start();
		Dialog prompt = prompt();
		prompt.findViewById(R.id.checkbox).performClick();
		prompt.findViewById(R.id.dialog_factory_bt_close).performClick();
		assertFalse(prompt.isShowing());
		AppHost.tap(main.findViewById(MainActivity.MENU_IDS[1]));
		assertEquals(AppUtils.getTabActivityClass(1), BaseActivity.getCurrentActivity().getClass());
		start();
		assertNull(prompt());
	}

	/** The shown dialog that offers the server's release (4.4.0, build 2), or null. */
	public static Dialog prompt() {
		return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
				&& AppHost.text(d.getWindow().getDecorView()).contains("4.4.0")).findFirst().orElse(null);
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
		assertTrue(AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains(context.getString(R.string.dialog_exit_content)));
		ShadowDialog.getLatestDialog().findViewById(R.id.exit_right).performClick();
		assertTrue(AppHost.runUntil(main::isFinishing));
		assertTrue(server.uploads().toString().contains("logAction"));
	}
}
