package com.zalvafen.video.hsyl.request;

import android.content.Context;

import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Plain HTTP calls whose replies are read as streams (the quiz XML). The URLs come from string
 * resources; only their path is used, on AppConfig.serverUrl. The reply is read whole and handed
 * back as a stream. No network or an I/O failure throws ApiException(926), an HTTP status other
 * than 200 ApiException with that status.
 */
public class HttpHelper {

	private static final String TAG = HttpHelper.class.getSimpleName();

	private static final int TIMEOUT = 15000;

	private static HttpHelper instance = null;

	private final Context context;

	private HttpHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized HttpHelper getInstance(Context context) {
		if (instance == null) {
			instance = new HttpHelper(context);
		}
		return instance;
	}

	/** GET url with the pairs as its query. */
	public InputStream fetchStream(String url, List<BasicNameValuePair> params) throws ApiException {
		String query = encode(params);
		String target = AppConfig.toServerUrl(url);
		if (query.length() > 0) {
			target += (target.contains("?") ? "&" : "?") + query;
		}
		return send("GET", target, null);
	}

	/** POST the pairs to url as a form. */
	public InputStream post(String url, List<BasicNameValuePair> params) throws ApiException {
		return send("POST", AppConfig.toServerUrl(url), encode(params));
	}

	private static String encode(List<BasicNameValuePair> params) throws ApiException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			try {
				for (BasicNameValuePair pair : params) {
					if (sb.length() > 0) {
						sb.append('&');
					}
					sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
					sb.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
				}
			} catch (IOException e) {
				throw new ApiException(e);
			}
		}
		return sb.toString();
	}

	private InputStream send(String method, String url, String form) throws ApiException {
		if (!AppUtils.isNetworkAvailable(context)) {
			throw new ApiException(ApiException.NO_NETWORK);
		}
		Logger.debug(TAG, method + " " + url);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			if (form != null) {
				byte[] bytes = form.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(bytes);
				} finally {
					out.close();
				}
			}
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new ApiException("HTTP " + status + " " + url, status);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			in.close();
			return new ByteArrayInputStream(body.toByteArray());
		} catch (IOException e) {
			throw new ApiException(e.getMessage(), ApiException.NO_NETWORK);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
