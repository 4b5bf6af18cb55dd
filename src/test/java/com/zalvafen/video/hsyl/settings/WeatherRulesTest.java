package com.zalvafen.video.hsyl.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.SystemSettingActivity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Map;

/**
 * The weather strip's access token: fetched when there is none, sent with each forecast, kept as
 * an end time and fetched again within a minute of it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {

	private StubServer server;
	private Context context;

	@Before
	public void setUp() {
		server = AppHost.prepare();
		context = AppHost.context();
	}

	/** Today's forecast of the city in the server's data: weather, highest, lowest. */
	static String[] forecast(String cityId) {
		try {
			JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/weather.json")),
					StandardCharsets.UTF_8)).getAsJsonObject();
			JsonArray days = data.getAsJsonObject("cities").getAsJsonObject(cityId).getAsJsonArray("days");
			JsonObject day = days.get(LocalDate.now().getDayOfYear() % days.size()).getAsJsonObject();
			return new String[] { day.get("WEA").getAsString(), day.get("TMAX").getAsString(), day.get("TMIN").getAsString() };
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean shows(View strip, String[] forecast) {
		return AppHost.text(strip).contains(forecast[1] + "°/" + forecast[2] + "°");
	}

	@Test
	public void theTokenIsFetchedOnceSentWithEachForecastAndRenewedNearItsEnd() {
		context.getSharedPreferences("WEATHER", 0).edit().putString("now_city_id", "101280101")
				.putString("now_city_name", "广州").commit();
		int tokens = server.calls("/weather/token").size();
		ActivityController<SystemSettingActivity> screen = Robolectric.buildActivity(SystemSettingActivity.class).setup();
		View strip = screen.get().findViewById(R.id.weather_mini);
		String[] guangzhou = forecast("101280101");
		assertTrue(AppHost.runUntil(() -> shows(strip, guangzhou)));
		assertEquals(tokens + 1, server.calls("/weather/token").size());
		long end = AppUtils.getTokenExpiry(context);
		assertTrue(Math.abs(end - (System.currentTimeMillis() + 7200 * 1000L)) < 60000L);

		screen.pause().resume();
		AppHost.settle();
		assertEquals(tokens + 1, server.calls("/weather/token").size());
		java.util.List<Map<String, String>> forecasts = server.calls("/weather/forecast");
		assertEquals(forecasts.get(forecasts.size() - 2).get("access_token"), forecasts.get(forecasts.size() - 1).get("access_token"));

		AppUtils.setTokenExpiry(context, System.currentTimeMillis() + 30000L);
		screen.pause().resume();
		assertTrue(AppHost.runUntil(() -> AppUtils.getTokenExpiry(context) > System.currentTimeMillis() + 3600 * 1000L));
		assertEquals(tokens + 2, server.calls("/weather/token").size());
		assertTrue(AppHost.runUntil(() -> shows(strip, guangzhou)));
	}
}
