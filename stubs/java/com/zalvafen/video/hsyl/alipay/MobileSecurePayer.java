/*
 * Stand-in for the Alipay mobile secure payment client's payer (com.zalvafen.video.hsyl.alipay),
 * which no package registry serves. No payment is made: every order is answered "unpaid"
 * (resultStatus 6001, the client's "cancelled by the user"). Only a test may make the next answer
 * "paid" (9000) with answerNextPaid(); a paid order is then notified, as the payment service does,
 * to the order's notify_url (moved onto AppConfig.serverUrl) with its out_trade_no and
 * trade_status TRADE_SUCCESS.
 */
package com.zalvafen.video.hsyl.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zalvafen.video.hsyl.config.AppConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hands an order to the payment client; its answer comes back to the handler as a message with the
 * given what and the result text as obj.
 */
public class MobileSecurePayer {

	private static final String UNPAID = "resultStatus={6001};memo={unpaid};result={}";
	private static final String PAID = "resultStatus={9000};memo={paid};result={}";

	private static boolean nextPaid = false;

	/** For tests only: the next order is answered as paid. */
	public static synchronized void answerNextPaid() {
		nextPaid = true;
	}

	public void pay(String orderInfo, Handler handler, int what, Activity activity) {
		String result;
		synchronized (MobileSecurePayer.class) {
			result = nextPaid ? PAID : UNPAID;
			nextPaid = false;
		}
		if (result == PAID) {
			notifyPaid(orderInfo);
		}
		Message msg = handler.obtainMessage(what, result);
		handler.sendMessage(msg);
	}

	/** Posts the trade's success to the order's notify_url. */
	private static void notifyPaid(String orderInfo) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.toServerUrl(field(orderInfo, "notify_url"))).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = c.getOutputStream();
			out.write(("out_trade_no=" + URLEncoder.encode(field(orderInfo, "out_trade_no"), "UTF-8")
					+ "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
			out.close();
			c.getResponseCode();
			c.disconnect();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	/** The value of name="value" in the order text. */
	private static String field(String orderInfo, String name) {
		Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(orderInfo);
		return m.find() ? m.group(1) : "";
	}
}
