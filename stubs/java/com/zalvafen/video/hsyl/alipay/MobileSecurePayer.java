/*
 * Stand-in for the Alipay mobile secure payment client's payer (com.zalvafen.video.hsyl.alipay),
 * which no package registry serves. No payment is made: every order is answered "unpaid"
 * (resultStatus 6001, the client's "cancelled by the user"). Only a test may make the next answer
 * "paid" (9000) with answerNextPaid().
 */
package com.zalvafen.video.hsyl.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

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
		Message msg = handler.obtainMessage(what, result);
		handler.sendMessage(msg);
	}
}
