package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

/**
 * Small weather strip: an icon and "max°/min°" for the city chosen in the city picker (stored in
 * the "WEATHER" preferences as now_city_id). A WeatherTask fetches it when the strip is attached
 * to a window and writes into the icon and text.
 */
public class WeatherMini extends LinearLayout {

	public static final String TAG = WeatherMini.class.getSimpleName();

	/** The icon of the strip last built; WeatherTask writes into it. */
	static ImageView weatherIcon;
	/** The temperature text of the strip last built; WeatherTask writes into it. */
	static TextView temperatureText;

	public WeatherMini(Context context) {
		super(context);
		init(context);
	}

	public WeatherMini(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		weatherIcon = new ImageView(context);
		addView(weatherIcon);
		temperatureText = new TextView(context);
		temperatureText.setText("--°/--°");
		addView(temperatureText);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		SharedPreferences prefs = getContext().getSharedPreferences("WEATHER", 0);
		String cityId = prefs.getString("now_city_id", null);
		if (!TextUtils.isEmpty(cityId)) {
			new WeatherTask(this, getContext()).execute(cityId);
		}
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
