package com.zalvafen.video.hsyl.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.DownloadShowActivity;
import com.zalvafen.video.hsyl.DownloadTVActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.stubserver.DownloadRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Download a programme or chosen episodes from the detail screen's download menu.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadStartTest {

	private Context context;

	@Before
	public void setUp() {
		AppHost.prepare();
		context = AppHost.context();
		AppHost.serveServices();
	}

	/** The detail screen as a home block item of this play type opens it from the main screen. */
	private VideoDetailNewActivity openDetail(String contentId, String productId, String playType) {
		Activity home = DownloadQueueTest.openMain();
		shadowOf(home).clearNextStartedActivities();
		Bundle item = new Bundle();
		item.putInt("clickType", 0);
		item.putString("clickParam", playType);
		item.putString("contentId", contentId);
		item.putString("parentContentid", contentId);
		item.putString("productId", productId);
		RecommendViewUtil.dealWithClickType(home, item);
		Intent intent = shadowOf(home).getNextStartedActivity();
		VideoDetailNewActivity detail = Robolectric.buildActivity(VideoDetailNewActivity.class, intent).setup().get();
		AppHost.settle();
		return detail;
	}

	/** The episode cell of the grid showing this number. */
	private static View cell(View view, String number) {
		if (view instanceof TextView && view.getId() != View.NO_ID && number.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = cell(((ViewGroup) view).getChildAt(i), number);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static boolean downloaded(String contentId) throws Exception {
		DownloadInfo info = DownloadQueueTest.row(contentId);
		return info != null && info.status == 3
				&& java.util.Arrays.equals(DownloadRoutes.fileBytes(contentId), Files.readAllBytes(new File(info.filePath).toPath()));
	}

	@Test
	public void aFreeProgrammeIsDownloadedFromItsDetail() throws Exception {
		VideoDetailNewActivity detail = openDetail("c1001", "P_FREE", "0");
		((RadioButton) detail.findViewById(R.id.rbtn_menu_download)).setChecked(true);
		assertTrue(AppHost.runUntil(() -> context.getString(R.string.toast_downlaod_prompt).equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(AppHost.runUntil(() -> {
			try {
				return downloaded("c1001");
			} catch (Exception e) {
				return false;
			}
		}));
	}

	@Test
	public void aProgrammeChosenOnItsDownloadPageIsDownloaded() throws Exception {
		VideoDetailNewActivity detail = openDetail("c1004", "P_FREE", "4");
		((RadioButton) detail.findViewById(R.id.rbtn_menu_download)).setChecked(true);
		DownloadShowActivity page = AppHost.startNext(detail, DownloadShowActivity.class);
		assertNotNull(page);
		AdapterView<?> list = page.findViewById(R.id.listView);
		assertTrue(AppHost.runUntil(() -> DownloadQueueTest.position(list, "厨房里的科学") == 0));
		list.getAdapter().getView(0, null, (ViewGroup) list).performClick();
		assertTrue(AppHost.runUntil(() -> {
			try {
				return downloaded("c1004");
			} catch (Exception e) {
				return false;
			}
		}));
		assertFalse(((CheckBox) list.getAdapter().getView(0, null, (ViewGroup) list).findViewById(R.id.checkbox)).isClickable());
	}

	/** A show's home tile (play type 4) opens its detail, whose download menu lists the show's issues. */
	@Test
	public void aShowTappedOnTheHomeListsItsIssuesToDownload() {
		DownloadQueueTest.openMain();
		View home = BaseActivity.getCurrentActivity().getWindow().getDecorView();
		shadowOf(AppHost.context()).clearNextStartedActivities();
		assertTrue(AppHost.runUntil(() -> AppHost.withText(home, "围炉夜话") != null));
		View tile = AppHost.withText(home, "围炉夜话");
		while (!tile.hasOnClickListeners()) {
			tile = (View) tile.getParent();
		}
		tile.performClick();
		Intent intent = shadowOf(AppHost.context()).getNextStartedActivity();
		VideoDetailNewActivity detail = Robolectric.buildActivity(VideoDetailNewActivity.class, intent).setup().get();
		AppHost.settle();
		((RadioButton) detail.findViewById(R.id.rbtn_menu_download)).setChecked(true);
		DownloadShowActivity page = AppHost.startNext(detail, DownloadShowActivity.class);
		assertNotNull(page);
		AdapterView<?> list = page.findViewById(R.id.listView);
		assertTrue(AppHost.runUntil(() -> DownloadQueueTest.position(list, "围炉夜话 第1期") >= 0
				&& DownloadQueueTest.position(list, "围炉夜话 第3期") >= 0));
	}

	@Test
	public void twoChosenEpisodesAreDownloaded() throws Exception {
		VideoDetailNewActivity detail = openDetail("s2002", "P_FREE", "3");
		((RadioButton) detail.findViewById(R.id.rbtn_menu_download)).setChecked(true);
		DownloadTVActivity grid = AppHost.startNext(detail, DownloadTVActivity.class);
		assertNotNull(grid);
		View table = grid.findViewById(R.id.ll_tablelayout);
		assertTrue(AppHost.runUntil(() -> cell(table, "1") != null));
		cell(table, "1").performClick();
		cell(table, "2").performClick();
		assertFalse(cell(table, "1").isEnabled());
		assertTrue(AppHost.runUntil(() -> {
			try {
				return downloaded("s2002e01") && downloaded("s2002e02");
			} catch (Exception e) {
				return false;
			}
		}));
		assertEquals(null, DownloadQueueTest.row("s2002e03"));
		assertTrue(new File(DownloadQueueTest.row("s2002e01").filePath).getPath().contains("侦探事务所日记 第1集"));
	}
}
