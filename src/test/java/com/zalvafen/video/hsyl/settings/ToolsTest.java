package com.zalvafen.video.hsyl.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.AboutActivity;
import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.CityListActivity;
import com.zalvafen.video.hsyl.FeedbackActivity;
import com.zalvafen.video.hsyl.HelpActivity;
import com.zalvafen.video.hsyl.InviteFriendsActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.SystemSettingActivity;
import com.zalvafen.video.hsyl.view.MyWebView;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/**
 * About, help, feedback, inviting friends by SMS, and the city picker with the weather
 * strip, each from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	@Test
	public void aboutShowsTheVersionAndHelpItsPages() {
		SystemSettingActivity settings = SettingsTest.openSettings().get();
		settings.findViewById(R.id.user_center_about_app).performClick();
		AboutActivity about = AppHost.startNext(settings, AboutActivity.class);
		assertTrue(AppHost.text(about.getWindow().getDecorView()).contains("版本号："));
		settings.findViewById(R.id.user_center_help).performClick();
		HelpActivity help = AppHost.startNext(settings, HelpActivity.class);
		assertTrue(AppHost.text(help.getWindow().getDecorView()).contains("常见问题"));
		ViewGroup pages = (ViewGroup) help.findViewById(R.id.help_myviewpage);
		java.util.Set<String> shown = new java.util.HashSet<String>();
		for (int i = 0; i < pages.getChildCount(); i++) {
			shown.add(shadowOf((MyWebView) pages.getChildAt(i).findViewById(R.id.help_mywebview)).getLastLoadedUrl());
		}
		assertTrue(shown.contains("file:///android_asset/help/features.html"));
	}

	@Test
	public void feedbackIsSentAndListedAndEmptyTextIsRefused() {
		SystemSettingActivity settings = SettingsTest.openSettings().get();
		settings.findViewById(R.id.user_center_feedback).performClick();
		FeedbackActivity feedback = AppHost.startNext(settings, FeedbackActivity.class);
		AppHost.settle();
		int sent = server.calls("problemBack").size();
		feedback.findViewById(R.id.btn_commit_feedback).performClick();
		assertEquals("请您输入反馈建议！", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, server.calls("problemBack").size());

		((EditText) feedback.findViewById(R.id.et_commit_feedback)).setText("播放时偶尔卡顿");
		feedback.findViewById(R.id.btn_commit_feedback).performClick();
		View list = feedback.findViewById(R.id.feedback_content_layout);
		assertTrue(AppHost.runUntil(() -> list.getVisibility() == View.VISIBLE && AppHost.text(list).contains("播放时偶尔卡顿")));
	}

	@Test
	public void invitingTwoContactsSendsTwoTexts() {
		AppHost.setSim("460030000000001", "13300000001");
		AppHost.setContacts("王小明", "+8613900000001", "李华", "13900000002", "赵雷", "13900000003");
		SystemSettingActivity settings = SettingsTest.openSettings().get();
		settings.findViewById(R.id.invite_friends).performClick();
		InviteFriendsActivity invite = AppHost.startNext(settings, InviteFriendsActivity.class);
		ListView contacts = (ListView) invite.findViewById(R.id.contact_list);
		assertTrue(AppHost.runUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 3));
		for (int i : new int[] { 0, 2 }) {
			((CheckBox) contacts.getAdapter().getView(i, null, contacts).findViewById(R.id.invite_item_ck)).setChecked(true);
		}
		invite.findViewById(R.id.invite_send).performClick();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		assertTrue(AppHost.runUntil(() -> sms.getLastSentTextMessageParams() != null));
		// The last text, and the sent receipt the app asked for with each of the two.
		assertEquals("13900000003", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals(invite.getString(R.string.invite_friends_content), sms.getLastSentTextMessageParams().getText());
		String[] phones = { "13900000001", "13900000003" };
		for (int i = 0; i < phones.length; i++) {
			PendingIntent receipt = PendingIntent.getBroadcast(invite.getApplicationContext(), i, new Intent("SENT_SMS_ACTION"),
					PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT);
			assertEquals(phones[i], shadowOf(receipt).getSavedIntent().getStringExtra("phone"));
		}
	}

	/** The city cell of this name under the picker's list. */
	private static View city(View view, String name) {
		if (view instanceof TextView && name.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = city(((ViewGroup) view).getChildAt(i), name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void aPickedCityShowsItsForecastInTheWeatherStrip() {
		ActivityController<SystemSettingActivity> screen = SettingsTest.openSettings();
		screen.get().findViewById(R.id.weather_mini).performClick();
		screen.pause().stop();
		CityListActivity picker = AppHost.startNext(screen.get(), CityListActivity.class);
		ExpandableListView provinces = (ExpandableListView) picker.findViewById(R.id.el_expandableListView);
		provinces.expandGroup(1);
		View shanghai = provinces.getExpandableListAdapter().getChildView(1, 0, true, null, provinces);
		city(shanghai, "闵行").performClick();
		assertTrue(picker.isFinishing());
		screen.restart().start().resume();
		String[] forecast = WeatherRulesTest.forecast("101020200");
		View strip = screen.get().findViewById(R.id.weather_mini);
		assertTrue(AppHost.runUntil(() -> AppHost.text(strip).contains(forecast[1] + "°/" + forecast[2] + "°")));
		assertTrue(AppHost.text(strip).contains("闵行"));
	}
}
