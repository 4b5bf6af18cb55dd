package com.zalvafen.video.hsyl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zalvafen.video.hsyl.AKeyRegisterActivity;
import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.EmailRegisterActivity;
import com.zalvafen.video.hsyl.FindPasswordByPhoneNumberActivity;
import com.zalvafen.video.hsyl.LoginAndRegisterActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.ModifyHeadimgActivity;
import com.zalvafen.video.hsyl.ModifyNicknameActivity;
import com.zalvafen.video.hsyl.ModifyPasswordActivity;
import com.zalvafen.video.hsyl.OneKeyRegisterSuccessByMailActivity;
import com.zalvafen.video.hsyl.OneKeyRegisterSuccessByPhoneNumberActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.UserCenterNewActivity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Log in, register by e-mail, one-key SMS registration with its success screen,
 * reset a forgotten password and change it, each reached from the user tab's login prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/** A phone number of its own for each test: the server keeps its users while it runs. */
	private static final AtomicInteger numbers = new AtomicInteger();

	private StubServer server;
	private MainActivity main;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	static String newNumber() {
		return String.format("1390%07d", numbers.incrementAndGet() + (int) (System.nanoTime() % 1000) * 1000);
	}

	/** From the splash to the user tab, whose login prompt leads to the login screen. */
	private LoginAndRegisterActivity openLogin() {
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		main = AppHost.startNext(splash, MainActivity.class);
		// The first-run guide it opened is not gone through here.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		main.selectMenu(R.id.rbtn_menu_user);
		AppHost.settle();
		assertEquals(UserCenterNewActivity.class, BaseActivity.getCurrentActivity().getClass());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_factory_bt_opt).performClick();
		LoginAndRegisterActivity login = AppHost.startNext(main, LoginAndRegisterActivity.class);
		assertNotNull(login);
		return login;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The field is masked as its switch starts (on), and one tap on the switch shows it as text. */
	private static void maskedUntilTapped(Activity a, int field, int toggle) {
		EditText edit = (EditText) a.findViewById(field);
		assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
		a.findViewById(toggle).performClick();
		assertFalse(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
		assertEquals(InputType.TYPE_CLASS_TEXT, edit.getInputType() & InputType.TYPE_MASK_CLASS);
	}

	private static boolean toastIs(String text) {
		return AppHost.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String dialogText() {
		return AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	/** The user comes back to the main screen, as the system resumes it. */
	private void backToMain() {
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		AppHost.settle();
	}

	/** One SMS registers the SIM's number; then a password with an SMS code and a nickname. */
	@Test
	public void oneKeyRegistrationSignsInAndSetsPasswordAndNickname() {
		String phone = newNumber();
		AppHost.setSim("46000" + phone.substring(1), phone);
		LoginAndRegisterActivity login = openLogin();
		login.findViewById(R.id.register_button).performClick();
		AKeyRegisterActivity oneKey = AppHost.startNext(login, AKeyRegisterActivity.class);
		oneKey.findViewById(R.id.register_button).performClick();
		assertTrue(AppHost.runUntil(AppHost::deliverSms));
		assertTrue(AppHost.runUntil(() -> shadowOf(oneKey).peekNextStartedActivity() != null));
		OneKeyRegisterSuccessByPhoneNumberActivity success = AppHost.startNext(oneKey,
				OneKeyRegisterSuccessByPhoneNumberActivity.class);
		assertTrue(AppUtils.isLoggedIn(success));
		// The password's switch says what it does (on, as it starts: the password hidden).
		assertEquals("隐藏密码\n", AppHost.text((android.view.View) success.findViewById(R.id.btn_email_continue).getParent()));
		assertTrue(AppHost.runUntil(login::isFinishing));

		success.findViewById(R.id.btn_fetch_Authcode).performClick();
		assertTrue(AppHost.runUntil(() -> server.lastSmsCode(phone) != null));
		type(success, R.id.edt_register_password, "lin12345");
		maskedUntilTapped(success, R.id.edt_register_password, R.id.btn_email_continue);
		type(success, R.id.edt_certified_authcode, server.lastSmsCode(phone));
		success.findViewById(R.id.btn_register_finish).performClick();
		assertTrue(toastIs(success.getString(R.string.toast_reset_password)));

		success.findViewById(R.id.img_user_head).performClick();
		ModifyHeadimgActivity head = AppHost.startNext(success, ModifyHeadimgActivity.class);
		head.findViewById(R.id.headimg_3).performClick();
		assertTrue(head.isFinishing());
		assertEquals(3, AppUtils.getHeadIndex(success));

		success.findViewById(R.id.btn_alter_nickName).performClick();
		ModifyNicknameActivity nickname = AppHost.startNext(success, ModifyNicknameActivity.class);
		type(nickname, R.id.modify_userid_userid, "小林同学");
		nickname.findViewById(R.id.submit_userid).performClick();
		assertTrue(AppHost.runUntil(nickname::isFinishing));
		backToMain();
		assertTrue(AppHost.runUntil(() -> AppHost.text(BaseActivity.getCurrentActivity().getWindow().getDecorView())
				.contains("小林同学")));
		assertTrue(server.callAs(AppUtils.getUserId(success), "queryUserInfo").contains("小林同学"));
		assertTrue(server.callAs("U10001", "requestLogin", "account", phone, "password", "lin12345").contains("\"code\":0"));
		// the code's countdown ends here, so that its timer does not tick into the next test
		success.stopCountdown();
	}

	/** Log in with the password; a wrong one is refused with the server's message. */
	@Test
	public void logInWithPasswordAndWrongPasswordIsRefused() {
		LoginAndRegisterActivity login = openLogin();
		type(login, R.id.account_number, "13800000000");
		type(login, R.id.edt_register_password, "wrong1");
		maskedUntilTapped(login, R.id.edt_register_password, R.id.btn_email_continue);
		login.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("30902")));
		assertTrue(!AppUtils.isLoggedIn(login));

		type(login, R.id.edt_register_password, "123456");
		login.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppHost.runUntil(login::isFinishing));
		assertTrue(AppUtils.isLoggedIn(login));
		backToMain();
		assertTrue(AppHost.text(BaseActivity.getCurrentActivity().getWindow().getDecorView()).contains("小周"));
		// on the app's next start the server names the number signed in on this phone; the
		// change-password screen shows it with its middle four digits masked
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		MainActivity again = AppHost.startNext(splash, MainActivity.class);
		again.selectMenu(R.id.rbtn_menu_user);
		AppHost.settle();
		BaseActivity.getCurrentActivity().findViewById(R.id.user_center_password).performClick();
		ModifyPasswordActivity change = AppHost.startNext(again, ModifyPasswordActivity.class);
		assertEquals("138XXXX0000", ((TextView) change.findViewById(R.id.account_number)).getText().toString());
	}

	/** Register by e-mail; the address then can't be registered again. */
	@Test
	public void registerByEmailThenTheAddressIsTaken() {
		String mail = "u" + newNumber() + "@example.com";
		LoginAndRegisterActivity login = openLogin();
		login.findViewById(R.id.register_email_button).performClick();
		EmailRegisterActivity register = AppHost.startNext(login, EmailRegisterActivity.class);
		// The screen binds its views once its window has the focus, as the system gives it.
		register.onWindowFocusChanged(true);
		type(register, R.id.register_email_phonenum, mail);
		type(register, R.id.register_cj_password, "mail1234");
		// this switch starts off (the password shown): a first tap hides it
		register.findViewById(R.id.btn_email_continue).performClick();
		maskedUntilTapped(register, R.id.register_cj_password, R.id.btn_email_continue);
		register.findViewById(R.id.register_email_button).performClick();
		assertTrue(AppHost.runUntil(register::isFinishing));
		assertNotNull(AppHost.startNext(register, OneKeyRegisterSuccessByMailActivity.class));
		assertTrue(AppUtils.isLoggedIn(register));
		assertTrue(login.isFinishing());

		assertTrue(server.callAs("U10001", "register", "uname", mail, "upass", "other123").contains("30905"));
	}

	/** Forgotten password reset by phone with the SMS code, then logged in with it. */
	@Test
	public void resetForgottenPasswordByPhoneAndLogIn() {
		String phone = newNumber();
		server.callAs("U10001", "sendMsg", "uname", phone, "codeType", "register");
		server.callAs("U10001", "register", "uname", phone, "upass", "first123", "code", server.lastSmsCode(phone));
		LoginAndRegisterActivity login = openLogin();
		login.findViewById(R.id.tv_forgetpwd).performClick();
		shadowOf(AppHost.context()).getLatestPopupWindow().getContentView().findViewWithTag(0).performClick();
		FindPasswordByPhoneNumberActivity find = AppHost.startNext(login, FindPasswordByPhoneNumberActivity.class);
		type(find, R.id.edt_phone_number, phone);
		find.findViewById(R.id.btn_fetch_Authcode).performClick();
		assertTrue(AppHost.runUntil(() -> server.smsLog().toString().contains(phone + " getResetPwdCode")));
		type(find, R.id.edt_certified_authcode, "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000");
		type(find, R.id.edt_new_password, "second12");
		find.findViewById(R.id.btn_find_confirm).performClick();
		assertTrue(AppHost.runUntil(() -> dialogText().contains("验证码错误")));

		type(find, R.id.edt_certified_authcode, server.lastSmsCode(phone));
		find.findViewById(R.id.btn_find_confirm).performClick();
		assertTrue(AppHost.runUntil(() -> AppUtils.isLoggedIn(find)));
		assertEquals("second12", AppUtils.getPassword(find));
		// the code's countdown ends here, so that its timer does not tick into the next test
		find.stopCountdown();
	}

	/** Change the password in the user centre; a wrong old password is refused. */
	@Test
	public void changePasswordChecksTheOldOne() {
		String phone = newNumber();
		server.callAs("U10001", "sendMsg", "uname", phone, "codeType", "register");
		server.callAs("U10001", "register", "uname", phone, "upass", "first123", "code", server.lastSmsCode(phone));
		LoginAndRegisterActivity login = openLogin();
		type(login, R.id.account_number, phone);
		type(login, R.id.edt_register_password, "first123");
		login.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppHost.runUntil(login::isFinishing));
		backToMain();
		BaseActivity.getCurrentActivity().findViewById(R.id.user_center_password).performClick();
		ModifyPasswordActivity change = AppHost.startNext(main, ModifyPasswordActivity.class);
		type(change, R.id.modify_passwd_old_passwd, "nottheold");
		maskedUntilTapped(change, R.id.modify_passwd_old_passwd, R.id.btn_old_continue);
		type(change, R.id.modify_passwd_new_passwd, "third123");
		// the new password's switch starts off (shown): a first tap hides it
		change.findViewById(R.id.btn_email_continue).performClick();
		maskedUntilTapped(change, R.id.modify_passwd_new_passwd, R.id.btn_email_continue);
		change.findViewById(R.id.submit_modify_passwd).performClick();
		assertTrue(AppHost.runUntil(() -> dialogText().contains("旧密码输入错误")));
		type(change, R.id.modify_passwd_old_passwd, "first123");
		change.findViewById(R.id.submit_modify_passwd).performClick();
		assertTrue(AppHost.runUntil(change::isFinishing));
		assertEquals("third123", AppUtils.getPassword(change));
		assertTrue(server.callAs("U10001", "requestLogin", "account", phone, "password", "third123").contains("\"code\":0"));
	}
}
