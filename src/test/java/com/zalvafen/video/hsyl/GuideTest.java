package com.zalvafen.video.hsyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first run shows the guide gallery, whose last page lets the home load and whose
 * touch there ends the guide; the next start shows the overlay guide once.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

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

	private int homeLoads() {
		return server.requests().toString().split("/oms/clt4/brand/hsyl/khudv5/index.json", -1).length - 1;
	}

	@Test
	public void firstRunGuideLetsTheHomeLoadAndTheNextStartShowsTheOverlayOnce() {
		int loadsBefore = homeLoads();
		MainActivity main = start();
		GuideActivity guide = AppHost.startNext(main, GuideActivity.class);
		assertNotNull(guide);
		AppHost.settle();
		assertEquals(3, guide.gallery.getCount());
		assertEquals(loadsBefore, homeLoads());

		AppHost.tap(guide.gallery);
		AppHost.tap(guide.gallery);
		assertEquals(2, guide.gallery.getSelectedItemPosition());
		assertTrue(AppHost.runUntil(() -> homeLoads() > loadsBefore));
		AppHost.tap(guide.gallery);
		assertTrue(guide.isFinishing());
		assertFalse(AppUtils.needsLogin(context));

		main = start();
		TransParentGuideActivity overlay = AppHost.startNext(main, TransParentGuideActivity.class);
		assertNotNull(overlay);
		View content = ((ViewGroup) overlay.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((ColorDrawable) content.getBackground()).getAlpha() < 255);
		AppHost.tap(overlay.getWindow().getDecorView());
		assertTrue(overlay.isFinishing());
		assertNull(AppHost.startNext(start(), TransParentGuideActivity.class));
	}
}
