package com.zalvafen.video.hsyl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalvafen.video.hsyl.AKeyRegisterActivity;
import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.EmailRegisterActivity;
import com.zalvafen.video.hsyl.FindPasswordByPhoneNumberActivity;
import com.zalvafen.video.hsyl.LoginAndRegisterActivity;
import com.zalvafen.video.hsyl.OneKeyRegisterSuccessByPhoneNumberActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the account jobs rest on: the fields each screen checks before it asks the server,
 * and the server's answers the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	private static <T extends android.app.Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent(AppHost.context(), screen)).setup().get();
	}

	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void emptyPasswordIsRefusedBeforeAskingTheServer() {
		LoginAndRegisterActivity login = open(LoginAndRegisterActivity.class);
		int before = server.calls("requestLogin").size();
		type(login, R.id.account_number, "13800000000");
		login.findViewById(R.id.btn_submit).performClick();
		AppHost.settle();
		assertEquals(login.getString(R.string.dialog_content_input_empty), ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.calls("requestLogin").size());
	}

	@Test
	public void emailRegistrationChecksAddressAndPasswordLength() {
		EmailRegisterActivity register = open(EmailRegisterActivity.class);
		register.onWindowFocusChanged(true);
		int before = server.calls("register").size();
		type(register, R.id.register_email_phonenum, "not-an-address");
		type(register, R.id.register_cj_password, "abc12345");
		register.findViewById(R.id.register_email_button).performClick();
		assertEquals(View.VISIBLE, register.findViewById(R.id.red_about_miss).getVisibility());
		type(register, R.id.register_email_phonenum, "short@example.com");
		type(register, R.id.register_cj_password, "abc12");
		register.findViewById(R.id.register_email_button).performClick();
		assertEquals(register.getString(R.string.dialog_content_register_pwderror_lenght), ShadowToast.getTextOfLatestToast());
		type(register, R.id.register_cj_password, "abc1234567890");
		register.findViewById(R.id.register_email_button).performClick();
		AppHost.settle();
		assertEquals(before, server.calls("register").size());
	}

	@Test
	public void resetByPhoneNeedsAnElevenDigitNumberAndARegisteredOne() {
		FindPasswordByPhoneNumberActivity find = open(FindPasswordByPhoneNumberActivity.class);
		type(find, R.id.edt_phone_number, "1380000");
		find.findViewById(R.id.btn_fetch_Authcode).performClick();
		assertEquals(find.getString(R.string.input_phone_number_illegal), ShadowToast.getTextOfLatestToast());
		type(find, R.id.edt_phone_number, "13999999999");
		find.findViewById(R.id.btn_fetch_Authcode).performClick();
		// Not a registered number: the server sends no code and the screen says so.
		assertTrue(AppHost.runUntil(() -> find.getString(R.string.toast_send_authcode_fail).equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(server.lastSmsCode("13999999999") == null);
	}

	@Test
	public void oneKeyRegistrationOfANumberRegisteredBeforeSignsItIn() {
		AppHost.setSim("460001380000000", "13800000000");
		// The splash opens the device's session, on which the registration signs in.
		assertTrue(AppHost.runUntil(AppHost.launch(new Intent(Intent.ACTION_MAIN)).get()::isFinishing));
		AKeyRegisterActivity oneKey = open(AKeyRegisterActivity.class);
		oneKey.findViewById(R.id.register_button).performClick();
		assertTrue(AppHost.runUntil(AppHost::deliverSms));
		assertTrue(AppHost.runUntil(() -> shadowOf(oneKey).peekNextStartedActivity() != null));
		AppHost.settle();
		assertEquals(oneKey.getString(R.string.dialog_content_onekeyReg_already_exits), ShadowToast.getTextOfLatestToast());
		Intent success = shadowOf(oneKey).getNextStartedActivity();
		assertEquals(OneKeyRegisterSuccessByPhoneNumberActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("13800000000", success.getStringExtra("mobile"));
		assertEquals("U10001", AppUtils.getUserId(oneKey));
	}

	@Test
	public void oneKeyRegistrationWithoutASimSendsNothing() {
		org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) AppHost.context()
				.getSystemService(android.content.Context.TELEPHONY_SERVICE))
				.setSimState(android.telephony.TelephonyManager.SIM_STATE_ABSENT);
		AKeyRegisterActivity oneKey = open(AKeyRegisterActivity.class);
		oneKey.findViewById(R.id.register_button).performClick();
		AppHost.settle();
		assertEquals(oneKey.getString(R.string.toast_no_sim_or_mian_sim_null), ShadowToast.getTextOfLatestToast());
		assertFalse(AppHost.deliverSms());
	}

	@Test
	public void serverCodesOfTheAccountCalls() {
		String phone = "1366" + String.format("%07d", (int) (System.nanoTime() % 10000000));
		assertTrue(server.callAs("U10001", "register", "uname", phone, "upass", "abc123", "code", "000000").contains("30906"));
		server.callAs("U10001", "sendMsg", "uname", phone, "codeType", "register");
		String code = server.lastSmsCode(phone);
		assertTrue(server.callAs("U10001", "register", "uname", phone, "upass", "abc123", "code", code).contains("\"uid\""));
		// A code is used once, and the number is now taken.
		assertTrue(server.callAs("U10001", "register", "uname", phone, "upass", "abc123", "code", code).contains("30905"));
		assertTrue(server.callAs("U10001", "resetUserPwd", "uname", phone, "upass", "new123", "code", code).contains("30906"));
		assertTrue(server.callAs("U10001", "resetUserPwd", "uname", "nobody@example.com").contains("30903"));
		assertTrue(server.callAs("U10001", "resetUserPwd", "uname", "zhou@example.com").contains("\"code\":0"));
		assertTrue(server.smsLog().contains("mail zhou@example.com resetUserPwd"));
		assertTrue(server.callAs("U10001", "modifyUserPwd", "oldPassword", "nope", "newPassword", "x12345").contains("848"));
		assertTrue(server.callAs("U10001", "clientLoginByToken").contains("30907"));
	}
}
