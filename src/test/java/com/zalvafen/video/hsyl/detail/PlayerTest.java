package com.zalvafen.video.hsyl.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalvafen.mediaplayer.PlaybackController;
import com.zalvafen.mediaplayer.controls.PlayerControlManager;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The player on the detail screen plays a free programme; in full screen its controls
 * pause, seek, change quality and lock it, the volume keys act on it, it goes back to the window,
 * and leaving the screen uploads the position reached to the history; a series goes on to its
 * next episode.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	/** The content of a full-screen control panel (a field of PlayerControlManager). */
	private static View panel(String name) {
		PopupWindow popup = ReflectionHelpers.getField(PlayerControlManager.getInstance(), name);
		return popup.getContentView();
	}

	@Test
	public void fullScreenControlsActOnThePlayerAndHistoryIsUploaded() {
		AppHost.addMedia("c1004", 600000);
		ActivityController<VideoDetailNewActivity> controller = DetailHost.openFromHome(DetailHost.home(true), "厨房里的科学");
		VideoDetailNewActivity detail = controller.get();
		assertTrue(DetailHost.playing(detail));
		PlaybackController player = PlaybackController.getInstance();

		Configuration landscape = new Configuration(detail.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		AppHost.settle();
		assertTrue((detail.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		ViewGroup bar = (ViewGroup) panel("topPanel");
		bar.getChildAt(0).performClick(); // play / pause
		AppHost.settle();
		assertFalse(player.isPlaying());
		bar.getChildAt(0).performClick();
		AppHost.settle();
		assertTrue(player.isPlaying());
		int before = player.getCurrentPosition();
		bar.getChildAt(2).performClick(); // forward
		AppHost.settle();
		assertTrue(player.getCurrentPosition() + " after " + before, player.getCurrentPosition() >= before + 10000);

		panel("ratePanel").findViewById(R.id.btn_super_d_video).performClick();
		AppHost.settle();
		assertTrue(PlaybackInfo.getInstance().getTitle(), PlaybackInfo.getInstance().getTitle().endsWith("qualityid=16"));
		assertTrue(DetailHost.playing(detail));

		AudioManager audio = (AudioManager) detail.getSystemService(Context.AUDIO_SERVICE);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		AppHost.settle();
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		panel("infoPanel").findViewById(R.id.screen_lock_container).performClick();
		AppHost.settle();
		assertTrue(PlaybackInfo.getInstance().isTracking());
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(detail.getString(R.string.video_is_screen_lock), ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
		panel("infoPanel").findViewById(R.id.screen_lock_container).performClick();
		AppHost.settle();
		Configuration portrait = new Configuration(landscape);
		portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
		controller.configurationChange(portrait);
		AppHost.settle();
		assertTrue((detail.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);

		int uploads = server.calls("addPlayed").size();
		controller.pause().stop();
		assertTrue(AppHost.runUntil(() -> server.calls("addPlayed").size() > uploads));
		Map<String, String> played = server.calls("addPlayed").get(uploads);
		assertEquals("c1004", played.get("contentId"));
		assertTrue(played.toString(), Integer.parseInt(played.get("playTime")) >= 10);
		controller.destroy();
	}

	/** A series plays its first episode; when it ends, the next one is authorised and played. */
	@Test
	public void seriesGoesOnToTheNextEpisode() {
		for (String episode : new String[] { "s2002e01", "s2002e02", "s2002e03" }) {
			AppHost.addMedia(episode, 3000);
		}
		ActivityController<VideoDetailNewActivity> controller = DetailHost.openFromHome(DetailHost.home(false), "侦探事务所日记");
		VideoDetailNewActivity detail = controller.get();
		assertTrue(DetailHost.playing(detail));
		assertTrue(PlaybackInfo.getInstance().getTitle(), PlaybackInfo.getInstance().getTitle().contains("contentId=s2002e01&"));
		assertTrue(AppHost.runUntil(() -> PlaybackInfo.getInstance().getTitle().contains("contentId=s2002e02&")));
		assertTrue(DetailHost.playing(detail));

		// the episodes show their numbers: in the detail's grid and in the full-screen player's list
		assertTrue(AppHost.runUntil(() -> detail.findViewById(R.id.series_list_activity_tv) != null));
		assertEquals("1\n2\n3\n", AppHost.text(detail.findViewById(R.id.series_list_activity_tv)));
		Configuration landscape = new Configuration(detail.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		AppHost.settle();
		panel("bottomPanel").findViewById(R.id.txt_video_episode).performClick();
		AppHost.settle();
		assertEquals("第1集\n第2集\n第3集\n", AppHost.text(panel("episodePanel")));
		controller.pause().stop().destroy();
	}
}
