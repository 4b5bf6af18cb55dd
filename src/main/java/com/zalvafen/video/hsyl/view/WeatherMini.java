package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.CityListActivity;
import com.zalvafen.video.hsyl.R;

/**
 * Small weather strip: the city chosen in the city picker (stored in the "WEATHER" preferences as
 * now_city_name and now_city_id), an icon and "max°/min°". A tap opens the city picker;
 * {@link #refresh()}, called by the screen showing the strip when it resumes, starts a WeatherTask
 * that writes into the icon and text.
 */
public class WeatherMini extends LinearLayout {

	public static final String TAG = WeatherMini.class.getSimpleName();

	/** The icon of the strip last built or refreshed; WeatherTask writes into it. */
	static ImageView weatherIcon;
	/** The temperature text of the strip last built or refreshed; WeatherTask writes into it. */
	static TextView temperatureText;

	/** This strip's own icon and temperature text. */
	private ImageView icon;
	private TextView temperature;

	public WeatherMini(Context context) {
		super(context);
		init(context);
	}

	public WeatherMini(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/** "天气城市" and the chosen city's name. */
	private TextView cityText;

	private void init(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);
		cityText = new TextView(context);
		addView(cityText);
		weatherIcon = icon = new ImageView(context);
		addView(weatherIcon);
		temperatureText = temperature = new TextView(context);
		temperatureText.setText("--°/--°");
		addView(temperatureText);
	}

	/** Shows the chosen city and fetches its weather; without a city only the caption shows. */
	public void refresh() {
		SharedPreferences prefs = getContext().getSharedPreferences("WEATHER", Context.MODE_PRIVATE);
		String cityId = prefs.getString("now_city_id", null);
		String cityName = prefs.getString("now_city_name", "");
		cityText.setText(getContext().getString(R.string.setting_weather_city) + "：" + cityName + " ");
		if (!TextUtils.isEmpty(cityId)) {
			setVisibility(VISIBLE);
			weatherIcon = icon;
			temperatureText = temperature;
			new WeatherTask(this, getContext()).execute(cityId);
		}
	}

	/** Opens the city picker, naming the city chosen now. */
	@Override
	public boolean performClick() {
		super.performClick();
		Intent intent = new Intent(getContext(), CityListActivity.class);
		intent.putExtra("city", getContext().getSharedPreferences("WEATHER", Context.MODE_PRIVATE).getString("now_city_name", null));
		getContext().startActivity(intent);
		return true;
	}

	/**
	 * The icon for a weather description such as "多云转小雨": the first of snow, rain, fog,
	 * cloud and sun that it names, in that order.
	 */
	static int getWeatherIcon(WeatherMini view, String wea) {
		if (wea == null) {
			return R.drawable.weather_unknown;
		}
		if (wea.contains("雪")) {
			return R.drawable.weather_snow;
		}
		if (wea.contains("雨")) {
			return R.drawable.weather_rain;
		}
		if (wea.contains("雾") || wea.contains("霾")) {
			return R.drawable.weather_fog;
		}
		if (wea.contains("云") || wea.contains("阴")) {
			return R.drawable.weather_cloudy;
		}
		if (wea.contains("晴")) {
			return R.drawable.weather_sunny;
		}
		return R.drawable.weather_unknown;
	}
}
