/*
 * Stand-in for the Alipay mobile secure payment client's helper (com.zalvafen.video.hsyl.alipay),
 * which no package registry serves. It does not install or update anything: it reports that no
 * update of the payment client is needed.
 */
package com.zalvafen.video.hsyl.alipay;

import android.content.Context;

/**
 * Checks whether the payment client must be installed or updated before paying. The answer comes on
 * a thread of its own, as the real check's does (the caller prepares a Looper on it).
 */
public class MobileSecurePayHelper {

	/** Told whether the payment client needs an update. */
	public interface AlipayUpdateCallBack {
		void onResult(boolean need_update);
	}

	public MobileSecurePayHelper(Context context) {
	}

	public void updateMobile_sp(final AlipayUpdateCallBack callBack) {
		new Thread("MobileSecurePayHelper") {
			@Override
			public void run() {
				callBack.onResult(false);
			}
		}.start();
	}
}
