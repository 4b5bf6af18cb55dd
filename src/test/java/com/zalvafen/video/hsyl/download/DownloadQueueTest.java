package com.zalvafen.video.hsyl.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.DownloadActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.GetDownloadInfoTask;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.DownloadRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The download queue that TYSXService runs, as the downloads tab shows it: progress,
 * pause, resume and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {

	private Context context;

	@Before
	public void setUp() {
		AppHost.prepare();
		context = AppHost.context();
		AppHost.serveServices();
	}

	/** The main screen, reached from the splash. */
	static MainActivity openMain() {
		AppUtils.setFirstLaunch(AppHost.context(), false);
		AppUtils.setShowGuide(AppHost.context(), false);
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		return AppHost.startNext(splash, MainActivity.class);
	}

	/** The downloads tab of the main screen, once its pages are laid out. */
	static DownloadActivity openDownloadsTab(MainActivity main) {
		main.findViewById(R.id.rbtn_menu_download).performClick();
		DownloadActivity downloads = (DownloadActivity) BaseActivity.getCurrentActivity();
		assertTrue(AppHost.runUntil(() -> downloads.findViewById(R.id.lv_program) != null));
		return downloads;
	}

	/** What a granted download authorisation does: GetDownloadInfoTask for the content id. */
	static void download(Context context, String contentId) {
		Bundle params = new Bundle();
		params.putString("contentId", contentId);
		params.putString("ptype", "1");
		new GetDownloadInfoTask(context).execute(params);
	}

	/** The position of the list's row showing the text, or -1. */
	static int position(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			if (AppHost.text(list.getAdapter().getView(i, null, (ViewGroup) list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** The row showing the text, as the list draws it (the user scrolls to it). */
	static View row(AdapterView<?> list, String text) {
		return list.getAdapter().getView(position(list, text), null, (ViewGroup) list);
	}

	static void tapRow(AdapterView<?> list, String text) {
		int position = position(list, text);
		list.performItemClick(row(list, text), position, list.getItemIdAtPosition(position));
	}

	/** Taps the button with this text in the latest dialog. */
	static void tapDialogButton(String text) {
		View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		button.performClick();
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static DownloadInfo row(String contentId) {
		return DownloadDao.getDownloadByContentId(AppHost.context(), contentId);
	}

	@Test
	public void downloadsShowProgressAndArePausedResumedAndDeleted() throws Exception {
		MainActivity main = openMain();
		download(main, "c1001");
		assertTrue(AppHost.runUntil(() -> row("c1001") != null && row("c1001").currentBytes > 0));
		DownloadActivity downloads = openDownloadsTab(main);
		AdapterView<?> list = downloads.findViewById(R.id.lv_program);
		assertTrue(AppHost.text(row(list, "山海之间")).contains("下载中"));

		tapRow(list, "山海之间");
		assertTrue(AppHost.runUntil(() -> row("c1001").status == 2 && AppHost.text(row(list, "山海之间")).contains("暂停")));
		long paused = new File(row("c1001").filePath + "temp").length();
		assertTrue(paused > 0 && paused < DownloadRoutes.fileBytes("c1001").length);

		download(main, "c1004");
		assertTrue(AppHost.runUntil(() -> position(list, "厨房里的科学") >= 0));
		View page = (View) list.getParent();
		page.findViewById(R.id.download_title_edit).performClick();
		((CheckBox) row(list, "厨房里的科学").findViewById(R.id.cb_dling_ck)).setChecked(true);
		page.findViewById(R.id.btn_del_seleted_favorite).performClick();
		String deleted = row("c1004").filePath;
		tapDialogButton(context.getString(R.string.ok));
		AppHost.settle();
		assertNull(row("c1004"));
		assertEquals(-1, position(list, "厨房里的科学"));
		assertFalse(new File(deleted + "temp").exists());

		// the user leaves the app while the resumed download runs to its end
		tapRow(list, "山海之间");
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
		assertTrue(AppHost.runUntil(() -> row("c1001").status == 3));
		assertArrayEquals(DownloadRoutes.fileBytes("c1001"), Files.readAllBytes(new File(row("c1001").filePath).toPath()));
		assertEquals(-1, position(list, "山海之间"));
	}
}
