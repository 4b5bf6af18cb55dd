/*
 * Fetches a weather forecast off the UI thread and shows it in a WeatherMini view. In the
 * background it renews the access token when the stored expiry is within one minute. It then
 * requests the forecast for the type in the first parameter and parses the JSON into a Bundle. Any
 * exception yields a Bundle with -- temperatures. On the UI thread, a Bundle with an error key
 * hides the view. Otherwise the icon and max/min text are set through WeatherMini's static views.
 */
package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.JsonBundleParser;

import org.json.JSONObject;

/**
 * 获取天气显示在UI上的Task
 * <p>
 */
public class WeatherTask extends AsyncTask<String, Integer, Bundle> {
    final WeatherMini weatherMini;

    /**
     * 构造天气显示任务，传入显示内容的mini View
     * 
     * @param weatherMini
     *            天气组件
     * @param context
     *            应用的上下文
     */
    public WeatherTask(WeatherMini weatherMini, Context context) {
        super();
        this.weatherMini = weatherMini;
        this.context = context;
    }

    /**
     * Context used for reading and saving the token and expiry and for both API requests.
     */
    private Context context;

    /**
     * Writes -- into TMAX and TMIN so the temperature text shows placeholders.
     */
    private void fillDefaultTemperatures(Bundle result) {
        result.putString("TMAX", "--");
        result.putString("TMIN", "--");
    }

    @Override
    protected Bundle doInBackground(String... params) {

        // Runs on the background thread. All network work and parsing happen in fetchWeather.
        return fetchWeather(params);
    }

    /**
     * 异步获取天气并且解析为Bundle用于在UI线程显示
     * 
     * @param params
     *            参数
     * @return 构造好的Bundle数据
     */
    protected Bundle fetchWeather(String... params) {
        Bundle data = null;
        try {
            // 是否需要重新认证考虑过期时间，提前一分钟就算作失效，需要重新认证
            if (System.currentTimeMillis() + 60000L
                    - AppUtils.getTokenExpiry(context) > 0L) {

                // 重新获取token并且使用
                String jsonToken =
                        new ApiRequestBuilder(context).fetchAccessToken();

                // A res_code other than 0, or a missing one, which reads as -1, leaves the stored
                // token and expiry unchanged. The forecast is still requested. Example: expires_in
                // 7200 stores now plus 7,200,000 ms.
                JSONObject authJson = new JSONObject(jsonToken);
                int resCode = authJson.optInt("res_code", -1);

                if (resCode == 0) {
                    // 获取access_token
                    String access_token = authJson.optString("access_token", "");
                    AppUtils.setAccessToken(context, access_token);
                    // 获取过期时间
                    long expires_in = authJson.optLong("expires_in", 0L);
                    // expires_in is in seconds; the end time is stored.
                    AppUtils.setTokenExpiry(context, System.currentTimeMillis() + expires_in * 1000L);
                }
            }
            // 如果token已经存在则直接使用
            String weatherType = params[0];
            // An empty params array makes params[0] throw. That falls into the catch and returns
            // default temperatures.
            String jsonWeather = new ApiRequestBuilder(context).getWeatherForecast(context, weatherType);

            Logger.debug(WeatherMini.TAG, jsonWeather);
            Logger.debug(WeatherMini.TAG, "params[0]=" + params[0]);

            // 解析得到的数据
            data = new JsonBundleParser().parse(jsonWeather);

            // An error Bundle keeps its error entry and gains placeholder temperatures.
            // showWeather still hides the view for it.
            if (data.containsKey("error")) {
                // 发生错误
                Logger.error(WeatherMini.TAG, "error " + data.getString("error"));
                fillDefaultTemperatures(data);
            }
        } catch (Exception e) {
            // token验证失败或者其他原因，使用默认温度
            data = new Bundle();
            // This Bundle has no error key, so showWeather takes the display branch. It shows
            // --°/--° and passes a null WEA to getWeatherIcon.
            fillDefaultTemperatures(data);
        }
        return data;
    }

    @Override
    protected void onPostExecute(Bundle data) {
        // Runs on the UI thread with the Bundle from doInBackground.
        showWeather(data);
    }

    /**
     * 使用Bundle显示UI
     * 
     * @param data
     *            数据封装包
     */
    protected void showWeather(Bundle data) {

        super.onPostExecute(data);
        // A null Bundle leaves the view unchanged.
        if (data != null) {

            if (data.containsKey("error")) {
                // 发生错误
                Logger.error(WeatherMini.TAG, "error " + data.getString("error"));
                // Hides the whole widget instead of showing partial data.
                weatherMini.setVisibility(View.GONE);

            } else {

                // Example: TMAX 28 and TMIN 19 produce the text 28°/19°, and the icon resource
                // comes from getWeatherIcon for the WEA value.
                Logger.debug(WeatherMini.TAG, "data.getString(name)=" + data.getString("name"));
                Logger.debug(WeatherMini.TAG, "温度=" + data.getString("TMAX") + "°/"
                        + data.getString("TMIN") + "°");
                Logger.debug(WeatherMini.TAG,
                        "天气data.getString(WEA)=" + data.getString("WEA"));

                // 获取到的json设置值到对应的View里面
                WeatherMini.weatherIcon.setImageResource(
                        WeatherMini.getWeatherIcon(weatherMini, data.getString("WEA")));
                // 显示气温
                WeatherMini.temperatureText.setText(data.getString("TMAX") + "°/"
                        + data.getString("TMIN") + "°");

            }
        }
    }
}
