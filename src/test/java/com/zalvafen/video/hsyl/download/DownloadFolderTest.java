package com.zalvafen.video.hsyl.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.DownloadDirSettingActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.SystemSettingActivity;
import com.zalvafen.video.hsyl.log.AppUtils;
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
 * Choose the download folder in the user centre's settings; downloads then land there.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFolderTest {

	@Before
	public void setUp() {
		AppHost.prepare();
		AppHost.serveServices();
	}

	/** Starts the activity of this type that the main screen or one of its tabs asked for. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null && from.getParent() != null) {
			intent = shadowOf(from.getParent()).getNextStartedActivity();
		}
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void aChosenFolderGetsTheNextDownload() throws Exception {
		File chosen = new File(Environment.getExternalStorageDirectory(), "我的视频");
		chosen.mkdirs();
		MainActivity main = DownloadQueueTest.openMain();
		main.findViewById(R.id.rbtn_menu_user).performClick();
		Activity userCentre = BaseActivity.getCurrentActivity();
		userCentre.findViewById(R.id.user_center_setting).performClick();
		SystemSettingActivity settings = next(userCentre, SystemSettingActivity.class);
		settings.findViewById(R.id.download_dir).performClick();
		DownloadDirSettingActivity dirs = next(settings, DownloadDirSettingActivity.class);

		AdapterView<?> list = dirs.findViewById(R.id.lv_file);
		DownloadQueueTest.row(list, chosen.getPath()).findViewById(R.id.checkBox).performClick();
		dirs.findViewById(R.id.title_back_btn).performClick();
		assertTrue(dirs.isFinishing());
		assertEquals("保存下载路径成功，当前路径：" + chosen.getPath(), ShadowToast.getTextOfLatestToast());
		assertEquals(chosen.getPath(), AppUtils.getDownloadDir(dirs));

		DownloadQueueTest.download(main, "c1008");
		assertTrue(AppHost.runUntil(() -> DownloadQueueTest.row("c1008") != null && DownloadQueueTest.row("c1008").status == 3));
		File file = new File(chosen, "HSYL/小熊去露营.mp4");
		assertEquals(file.getPath(), DownloadQueueTest.row("c1008").filePath);
		assertArrayEquals(DownloadRoutes.fileBytes("c1008"), Files.readAllBytes(file.toPath()));
	}

	@Test
	public void upFromAFolderWithoutSubfoldersListsThatFolderBesideItsSiblings() {
		File empty = new File(Environment.getExternalStorageDirectory(), "空文件夹");
		empty.mkdirs();
		AppUtils.saveDownloadDir(AppHost.context(), empty.getPath());
		DownloadDirSettingActivity dirs = Robolectric.buildActivity(DownloadDirSettingActivity.class).setup().get();
		AdapterView<?> list = dirs.findViewById(R.id.lv_file);
		assertEquals(0, list.getCount());

		dirs.findViewById(R.id.iv_file_open).performClick();
		assertTrue(DownloadQueueTest.position(list, empty.getPath()) >= 0);
	}
}
