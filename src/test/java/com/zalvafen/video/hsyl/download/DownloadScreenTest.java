package com.zalvafen.video.hsyl.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.DownloadActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.VideoPlayerLandActivity;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The downloads screen lists downloaded and local videos, plays them from the device, and
 * deletes downloaded ones in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreenTest {

	private Context context;

	@Before
	public void setUp() {
		AppHost.prepare();
		context = AppHost.context();
		AppHost.serveServices();
	}

	/** The page (of the downloads screen's three) holding the view with this id. */
	private static View page(DownloadActivity downloads, int id) {
		return (View) downloads.findViewById(id).getParent();
	}

	@Test
	public void withoutNetworkTheSplashOffersTheLocalVideos() throws Exception {
		File movie = new File(Environment.getExternalStorageDirectory(), "旅行/海边.mp4");
		movie.getParentFile().mkdirs();
		Files.write(movie.toPath(), new byte[1024]);
		AppHost.setNetwork(-1);
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
		DownloadActivity downloads = AppHost.startNext(splash, DownloadActivity.class);
		AdapterView<?> folders = page(downloads, R.id.downloaded_local_nodata).findViewById(R.id.list);
		assertTrue(AppHost.runUntil(() -> DownloadQueueTest.position(folders, "旅行(1)") >= 0));
		downloads.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(downloads.isFinishing());
	}

	@Test
	public void downloadedAndLocalVideosArePlayedAndDeleted() throws Exception {
		File movie = new File(Environment.getExternalStorageDirectory(), "旅行/海边.mp4");
		movie.getParentFile().mkdirs();
		Files.write(movie.toPath(), new byte[1024]);
		MainActivity main = DownloadQueueTest.openMain();
		DownloadQueueTest.download(main, "c1004");
		assertTrue(AppHost.runUntil(() -> DownloadQueueTest.row("c1004") != null && DownloadQueueTest.row("c1004").status == 3));
		DownloadActivity downloads = DownloadQueueTest.openDownloadsTab(main);

		View downloadedPage = page(downloads, R.id.downloaded_nodata);
		AdapterView<?> downloaded = downloadedPage.findViewById(R.id.list);
		DownloadQueueTest.tapRow(downloaded, "厨房里的科学");
		Intent play = shadowOf(downloads).getNextStartedActivity();
		assertEquals(VideoPlayerLandActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(DownloadQueueTest.row("c1004").filePath, play.getStringExtra("localVideoPath"));

		View localPage = page(downloads, R.id.downloaded_local_nodata);
		AdapterView<?> folders = localPage.findViewById(R.id.list);
		assertTrue(AppHost.runUntil(() -> DownloadQueueTest.position(folders, "旅行(1)") >= 0));
		assertTrue(DownloadQueueTest.position(folders, "HSYL(1)") >= 0);
		DownloadQueueTest.tapRow(folders, "旅行(1)");
		AdapterView<?> files = localPage.findViewById(R.id.list1);
		assertTrue(AppHost.runUntil(() -> DownloadQueueTest.position(files, "海边.mp4") >= 0));
		DownloadQueueTest.tapRow(files, "海边.mp4");
		assertEquals(movie.getPath(), shadowOf(downloads).getNextStartedActivity().getStringExtra("localVideoPath"));

		String path = DownloadQueueTest.row("c1004").filePath;
		downloadedPage.findViewById(R.id.download_title_edit).performClick();
		((CheckBox) DownloadQueueTest.row(downloaded, "厨房里的科学").findViewById(R.id.downloaded_ck)).setChecked(true);
		downloadedPage.findViewById(R.id.btn_del_seleted_favorite).performClick();
		DownloadQueueTest.tapDialogButton(context.getString(R.string.ok));
		AppHost.settle();
		assertNull(DownloadQueueTest.row("c1004"));
		assertEquals(-1, DownloadQueueTest.position(downloaded, "厨房里的科学"));
		assertFalse(new File(path).exists());
		assertTrue(AppHost.text(downloadedPage).contains("暂无数据"));
	}

	/**
	 * Downloads under way: the tab strip is a line of tabs, the 下载中 list takes the screen under it,
	 * and a finger reaches its third row; so too the 已下载 list's once they are done. Drawn with the
	 * device's text metrics (native graphics), as the user sees the rows.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theDownloadingListTakesTheScreenUnderItsTabStrip() {
		MainActivity main = DownloadQueueTest.openMain();
		String[] ids = { "c1001", "c1004", "c1005" };
		for (String id : ids) {
			DownloadQueueTest.download(main, id);
		}
		assertTrue(AppHost.runUntil(() -> DownloadQueueTest.row("c1005") != null && DownloadQueueTest.row("c1001").currentBytes > 0));
		DownloadActivity downloads = DownloadQueueTest.openDownloadsTab(main);
		View strip = downloads.findViewById(R.id.indicator);
		AppHost.withText(strip, "下载中").performClick();
		AdapterView<?> list = downloads.findViewById(R.id.lv_program);
		View screen = list.getRootView();
		assertTrue(AppHost.runUntil(() -> list.getCount() > 0 && strip.getHeight() * 10 < screen.getHeight()
				&& list.getHeight() * 3 > screen.getHeight()));
		assertTrue(AppHost.runUntil(() -> AppHost.thirdRowReached(list)));
		assertTrue(AppHost.runUntil(() -> java.util.Arrays.stream(ids).allMatch(id -> DownloadQueueTest.row(id).status == 3)));
		AppHost.withText(strip, "已下载").performClick();
		AdapterView<?> downloaded = page(downloads, R.id.downloaded_nodata).findViewById(R.id.list);
		assertTrue(AppHost.runUntil(() -> AppHost.thirdRowReached(downloaded)));
	}

}
