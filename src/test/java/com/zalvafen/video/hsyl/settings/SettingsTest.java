package com.zalvafen.video.hsyl.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.HelpActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.MainScreenTest;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.SystemSettingActivity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.message.MessageCentreTest;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The settings screen, reached from the user centre: quality and network warning kept
 * after Help and after a restart, clear cache, check for update.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Context context;

	@Before
	public void setUp() {
		AppHost.prepare();
		context = AppHost.context();
	}

	/** Main screen → user centre → settings button: the settings screen the user gets. */
	static ActivityController<SystemSettingActivity> openSettings() {
		AppUtils.setFirstLaunch(AppHost.context(), false);
		AppUtils.setShowGuide(AppHost.context(), false);
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		MainActivity main = AppHost.startNext(splash, MainActivity.class);
		assertNotNull(main);
		com.zalvafen.video.hsyl.UserCenterNewActivity centre = MessageCentreTest.userCentre(main);
		centre.findViewById(R.id.user_center_setting).performClick();
		return Robolectric.buildActivity(SystemSettingActivity.class, shadowOf(centre).getNextStartedActivity()).setup();
	}

	/** Whether the option shows the selected tick. */
	static boolean ticked(SystemSettingActivity settings, int id) {
		return shadowOf(((TextView) settings.findViewById(id)).getCompoundDrawables()[2]).getCreatedFromResId() == R.drawable.icon_tick_selected;
	}

	@Test
	public void choicesAreKeptAfterHelpAndARestart() {
		ActivityController<SystemSettingActivity> screen = openSettings();
		SystemSettingActivity settings = screen.get();
		settings.findViewById(R.id.video_quelity_high).performClick();
		settings.findViewById(R.id.net_warning_none).performClick();

		settings.findViewById(R.id.user_center_help).performClick();
		screen.pause().stop();
		HelpActivity help = AppHost.startNext(settings, HelpActivity.class);
		assertNotNull(help);
		help.findViewById(R.id.title_back_btn).performClick();
		screen.restart().start().resume();
		assertTrue(ticked(settings, R.id.video_quelity_high));
		assertTrue(ticked(settings, R.id.net_warning_none));
		assertFalse(ticked(settings, R.id.net_warning_first));

		screen.pause().stop().destroy();
		SystemSettingActivity again = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
		assertTrue(ticked(again, R.id.video_quelity_high));
		assertTrue(ticked(again, R.id.net_warning_none));
	}

	@Test
	public void clearCacheEmptiesTheCache() throws Exception {
		File cached = new File(context.getCacheDir(), "poster.tmp");
		new FileOutputStream(cached).close();
		SystemSettingActivity settings = openSettings().get();
		settings.findViewById(R.id.clean_cache).performClick();
		assertTrue(AppHost.runUntil(() -> !cached.exists()));
		assertTrue(((TextView) settings.findViewById(R.id.clean_cache)).getText().toString().contains("( 0B )"));
	}

	@Test
	public void checkForUpdateOffersTheServersRelease() {
		PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		// a build at the release's (2) is up to date
		info.versionCode = 2;
		SystemSettingActivity settings = openSettings().get();
		settings.findViewById(R.id.user_center_check_update).performClick();
		assertTrue(AppHost.runUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(MainScreenTest.prompt());
		info.versionCode = 1;
		settings.findViewById(R.id.user_center_check_update).performClick();
		assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_ok) != null));
		assertTrue(AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("4.4.0"));
	}

	@Test
	public void updateSwitchSilencesThePromptAtTheNextStart() {
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 1;
		ActivityController<SystemSettingActivity> screen = openSettings();
		MainScreenTest.prompt().findViewById(R.id.dialog_factory_bt_close).performClick();
		screen.get().findViewById(R.id.btn_seven_no_warning_update).performClick();
		screen.pause().stop().destroy();
		openSettings();
		assertNull(MainScreenTest.prompt());
	}
}
