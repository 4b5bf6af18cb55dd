package com.zalvafen.video.hsyl.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.DownloadDirSettingActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.stubserver.DownloadRoutes;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules the download jobs rest on: at most three downloads at once, resuming from the partial
 * file, what DownloadHelper does with files already there, the checks that refuse a download, and
 * the folder list of the folder setting.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {

	private StubServer server;
	private Context context;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		server.cutFiles(false);
		context = AppHost.context();
		AppHost.serveServices();
	}

	private static int status(String contentId) {
		DownloadInfo info = DownloadQueueTest.row(contentId);
		return info == null ? -100 : info.status;
	}

	private static byte[] bytes(String contentId) throws Exception {
		return Files.readAllBytes(new File(DownloadQueueTest.row(contentId).filePath).toPath());
	}

	@Test
	public void aFourthDownloadWaitsUntilOneOfThreeEnds() {
		// the episode's file is the smallest, so it ends first
		String[] ids = { "s2002e01", "c1001", "c1009", "c1008" };
		for (String id : ids) {
			DownloadQueueTest.download(context, id);
		}
		List<Integer> states = new ArrayList<Integer>();
		assertTrue(AppHost.runUntil(() -> {
			states.clear();
			for (String id : ids) {
				states.add(status(id));
			}
			return states.indexOf(-100) < 0 && states.indexOf(0) < 0;
		}));
		assertEquals("[1, 1, 1, 2]", states.toString());
		assertTrue(AppHost.runUntil(() -> status("s2002e01") == 3 && status("c1008") == 1));
		assertEquals(1, status("c1001"));
		assertTrue(AppHost.runUntil(() -> status("c1001") + status("c1009") + status("c1008") == 9));
	}

	@Test
	public void aBrokenDownloadGoesOnFromItsPartialFile() throws Exception {
		DownloadQueueTest.download(context, "c1009");
		assertTrue(AppHost.runUntil(() -> DownloadQueueTest.row("c1009") != null && DownloadQueueTest.row("c1009").currentBytes > 0));
		server.cutFiles(true);
		AppHost.changeNetwork(-1);
		assertTrue(AppHost.runUntil(() -> status("c1009") == -1));
		long partial = new File(DownloadQueueTest.row("c1009").filePath + "temp").length();
		assertTrue(partial > 0);

		server.cutFiles(false);
		AppHost.changeNetwork(ConnectivityManager.TYPE_WIFI);
		DownloadQueueTest.download(context, "c1009");
		assertTrue(AppHost.runUntil(() -> context.getString(R.string.toast_downlaoding).equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(AppHost.runUntil(() -> status("c1009") == 3));
		assertEquals("c1009.mp4 from " + partial, server.fileRequests().get(server.fileRequests().size() - 1));
		assertArrayEquals(DownloadRoutes.fileBytes("c1009"), bytes("c1009"));
	}

	@Test
	public void aFileAlreadyInTheFolderIsTakenAndAMissingOneFetchedAgain() throws Exception {
		File there = new File(AppUtils.getDownloadDir(context), "HSYL/纸飞机.mp4");
		there.getParentFile().mkdirs();
		Files.write(there.toPath(), new byte[100]);
		int served = server.fileRequests().size();
		DownloadQueueTest.download(context, "c1005");
		assertTrue(AppHost.runUntil(() -> status("c1005") == 3));
		assertEquals(context.getString(R.string.toast_file_downloaded), ShadowToast.getTextOfLatestToast());
		assertEquals(100, DownloadQueueTest.row("c1005").totalBytes);
		assertEquals(served, server.fileRequests().size());

		there.delete();
		DownloadQueueTest.download(context, "c1005");
		assertTrue(AppHost.runUntil(() -> there.length() > 100 && status("c1005") == 3));
		assertArrayEquals(DownloadRoutes.fileBytes("c1005"), bytes("c1005"));
	}

	@Test
	public void aDownloadIsRefusedWithoutStorageOrContentIdOrOrder() {
		int served = server.fileRequests().size();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		DownloadQueueTest.download(context, "c1001");
		assertTrue(AppHost.runUntil(() -> context.getString(R.string.download_please_insert_sd).equals(ShadowToast.getTextOfLatestToast())));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
		AuthAsyncTask.DownloadAuthShowDialog(detail, "", null, "", true);
		assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null
				&& AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(context.getString(R.string.contentidnull))));

		DownloadQueueTest.download(context, "c1002");
		assertTrue(AppHost.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("code:136;")));
		AppHost.settle();
		assertNull(DownloadQueueTest.row("c1001"));
		assertNull(DownloadQueueTest.row("c1002"));
		assertEquals(served, server.fileRequests().size());
	}

	@Test
	public void theMainScreenStripShowsTheUpdateDownloadAfterAStatusBarOne() {
		// as an update fetched from the settings screen (UpdateTask) leaves it
		AppConfig.downloadMode = 2;
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 1;
		DownloadQueueTest.openMain();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_ok).performClick();
		assertTrue(AppHost.runUntil(() -> MainActivity.downloadFinishedView.getVisibility() == View.VISIBLE));
	}

	@Test
	public void theFolderListShowsWritableFoldersAndOpensThem() {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "电影/新片").mkdirs();
		new File(root, ".cache").mkdirs();
		new File(root, "v1.0").mkdirs();
		DownloadDirSettingActivity dirs = Robolectric.buildActivity(DownloadDirSettingActivity.class,
				new Intent(context, DownloadDirSettingActivity.class)).setup().get();
		AdapterView<?> list = dirs.findViewById(R.id.lv_file);
		assertEquals(1, list.getCount());
		DownloadQueueTest.row(list, "电影").findViewById(R.id.iv_file_logo).performClick();
		assertEquals(1, list.getCount());
		assertTrue(DownloadQueueTest.position(list, new File(root, "电影/新片").getPath()) == 0);
		DownloadQueueTest.row(list, "新片").findViewById(R.id.checkBox).performClick();
		assertEquals(new File(root, "电影/新片").getPath(), DownloadDirSettingActivity.downloadDirView.getText().toString());
	}
}
