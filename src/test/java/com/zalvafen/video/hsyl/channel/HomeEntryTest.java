package com.zalvafen.video.hsyl.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.RecommendedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home's entries of clickType 2 (web page) and 13 (hotline): an https address is opened as
 * given, the hotline is dialled.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeEntryTest {

	@Before
	public void setUp() {
		AppHost.prepare();
	}

	@Test
	public void webEntryKeepsHttpsAndHotlineDials() {
		RecommendedActivity home = ChannelScreens.home("官网");
		shadowOf(AppHost.context()).clearNextStartedActivities();
		assertTrue(ChannelScreens.tap(home.getWindow().getDecorView(), "官网"));
		Intent web = shadowOf(AppHost.context()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://www.example.org/hsyl/index.html", web.getDataString().replaceAll("\\?.*", ""));

		assertTrue(ChannelScreens.tap(home.getWindow().getDecorView(), "客服热线"));
		Intent dial = shadowOf(AppHost.context()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:10000", dial.getAction() + " " + dial.getDataString());
	}
}
