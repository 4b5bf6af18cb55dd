package com.zalvafen.video.hsyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the start-up jobs rest on: the server's error codes, the splash's reply checks and
 * when the mobile-data notice shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

	private Context context;

	@Before
	public void setUp() {
		AppHost.prepare();
		context = AppHost.context();
	}

	private static int code(ThrowingCall call) {
		try {
			call.run();
		} catch (ApiException e) {
			return e.getCode();
		}
		fail("no ApiException");
		return 0;
	}

	interface ThrowingCall {
		void run() throws ApiException;
	}

	@Test
	public void serverErrorsAndBadRepliesBecomeApiExceptionCodes() throws ApiException {
		ApiRequestBuilder api = new ApiRequestBuilder(context);
		ResponseParser parser = ResponseParser.getInstance();
		assertEquals(404, code(() -> api.getOmsContent(context, "/no/such/index.json")));
		AppUtils.saveToken(context, "");
		assertEquals(917, code(() -> parser.parseUserInfo(api.requestLogin(context, "13800000000", "123456"))));
		AppUtils.saveToken(context, parser.parseLogin(api.requestLoading(context)).getString("token"));
		assertEquals(30902, code(() -> parser.parseUserInfo(api.requestLogin(context, "13800000000", "bad"))));
		assertEquals(5901, code(() -> parser.parseLogin("")));
		assertEquals(5902, code(() -> parser.parseLogin("{\"code\":0,\"phone\":\"1\"}")));
		AppHost.setNetwork(-1);
		assertEquals(ApiException.NO_NETWORK, code(() -> api.requestLoading(context)));
	}

	@Test
	public void mobileDataNoticeFollowsTheWarningSetting() {
		assertFalse(AppUtils.shouldShowNetRemind(context));
		AppHost.setNetwork(ConnectivityManager.TYPE_MOBILE);
		assertTrue(AppUtils.shouldShowNetRemind(context));
		AppUtils.setShowAgreement(context, false);
		assertFalse(AppUtils.shouldShowNetRemind(context));
		AppUtils.setNetWarningMode(context, "3");
		assertTrue(AppUtils.shouldShowNetRemind(context));
		AppUtils.setNetWarningMode(context, "2");
		assertFalse(AppUtils.shouldShowNetRemind(context));
	}
}
