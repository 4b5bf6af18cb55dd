package com.zalvafen.video.stubserver;

import com.google.gson.JsonObject;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * Account routes beyond the login of StartRoutes: registration by e-mail or by phone with its SMS
 * code, the one-key SMS registration (getSmsRegConfig, then clientLoginByToken once the device's
 * SMS has reached the gateway, {@link StubServer#receiveSms}), password reset and change,
 * nickname and the user's info. Everything is kept in {@link Accounts} while the server runs.
 */
final class AccountRoutes {

	private final Accounts accounts;

	AccountRoutes(Accounts accounts) {
		this.accounts = accounts;
	}

	void register(StubServer server) {
		server.route("register", this::registerUser);
		server.route("getSmsRegConfig", this::getSmsRegConfig);
		server.route("clientLoginByToken", this::clientLoginByToken);
		server.route("resetUserPwd", this::resetUserPwd);
		server.route("modifyUserPwd", this::modifyUserPwd);
		server.route("modifyNickName", this::modifyNickName);
		server.route("queryUserInfo", this::queryUserInfo);
	}

	/**
	 * Registers uname (an e-mail address, or a mobile number with the SMS code sent to it) with
	 * password upass and logs the new user in on the caller's session.
	 */
	Reply registerUser(Call call) {
		Accounts.Session session = accounts.session(call.token());
		if (session == null) {
			return Reply.error(917, "会话已失效，请重新登录");
		}
		String name = call.field("uname").trim();
		boolean phone = name.matches("1\\d{10}");
		if (!phone && !name.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
			return Reply.error(30904, "请输入正确的手机号码或邮箱地址");
		}
		if (!call.has("upass")) {
			return Reply.error(30908, "密码不能为空");
		}
		if (accounts.byAccount(name) != null) {
			return Reply.error(30905, phone ? "该手机号已注册" : "该邮箱已注册");
		}
		if (phone && !accounts.useCode(name, call.field("code"))) {
			return Reply.error(30906, "验证码错误");
		}
		Accounts.User user = accounts.register(name, call.field("upass"));
		accounts.logIn(session, user);
		return Reply.info(Accounts.userInfo(user));
	}

	/** Where and how the one-key registration SMS is sent, and how long to wait for it. */
	Reply getSmsRegConfig(Call call) {
		JsonObject data = new JsonObject();
		data.addProperty("businessCode", Accounts.BUSINESS_CODE);
		data.addProperty("mnc", "00");
		data.addProperty("spon", Accounts.SPON);
		data.addProperty("period", 1000);
		data.addProperty("repeatTotal", 15);
		JsonObject o = new JsonObject();
		o.add("data", data);
		return Reply.ok(o);
	}

	/**
	 * Signs the caller's session in as the user whose one-key SMS came from this device: code 0
	 * for a new number, 110 for one registered before; until the SMS has arrived, 30907.
	 */
	Reply clientLoginByToken(Call call) {
		Accounts.Session session = accounts.session(call.token());
		if (session == null) {
			return Reply.error(917, "会话已失效，请重新登录");
		}
		String[] done = accounts.takeOneKey(session.deviceId);
		if (done == null) {
			return Reply.error(30907, "尚未收到注册短信");
		}
		Accounts.User user = accounts.byUid(done[0]);
		accounts.logIn(session, user);
		JsonObject info = new JsonObject();
		info.addProperty("uid", user.uid);
		info.addProperty("bind", Integer.parseInt(user.bind));
		info.addProperty("nickName", user.nickName);
		info.addProperty("phoneStatus", Integer.parseInt(user.phoneStatus));
		info.addProperty("mobile", user.mobile);
		JsonObject o = new JsonObject();
		boolean existing = "existing".equals(done[1]);
		o.addProperty("code", existing ? 110 : 0);
		o.addProperty("msg", existing ? "该手机号已注册" : "OK");
		o.add("info", info);
		return Reply.json(o);
	}

	/**
	 * A forgotten password: for a mobile number, the new password upass with the SMS code sent to
	 * it; for an e-mail address (no upass) a reset mail, logged with the SMS.
	 */
	Reply resetUserPwd(Call call) {
		String name = call.field("uname").trim();
		Accounts.User user = accounts.byAccount(name);
		if (user == null) {
			return Reply.error(30903, "用户不存在");
		}
		if (!name.matches("1\\d{10}")) {
			accounts.sendMail(name, "resetUserPwd");
			return Reply.ok(null);
		}
		if (!call.has("upass")) {
			return Reply.error(30908, "密码不能为空");
		}
		if (!accounts.useCode(name, call.field("code"))) {
			return Reply.error(30906, "验证码错误");
		}
		user.password = call.field("upass");
		return Reply.ok(null);
	}

	/** Changes the logged-in user's password; a wrong old password gives 848. */
	Reply modifyUserPwd(Call call) {
		Accounts.User user = accounts.userOf(call.token());
		if (user == null) {
			return Reply.error(917, "请先登录");
		}
		if (!user.password.equals(call.field("oldPassword"))) {
			return Reply.error(848, "原密码错误");
		}
		if (!call.has("newPassword")) {
			return Reply.error(30908, "密码不能为空");
		}
		user.password = call.field("newPassword");
		return Reply.ok(null);
	}

	Reply modifyNickName(Call call) {
		Accounts.User user = accounts.userOf(call.token());
		if (user == null) {
			return Reply.error(917, "请先登录");
		}
		if (!call.has("nickName")) {
			return Reply.error(30909, "昵称不能为空");
		}
		user.nickName = call.field("nickName").trim();
		return Reply.ok(null);
	}

	/** {"nickname":...} of the logged-in user. */
	Reply queryUserInfo(Call call) {
		Accounts.User user = accounts.userOf(call.token());
		if (user == null) {
			return Reply.error(917, "请先登录");
		}
		JsonObject o = new JsonObject();
		o.addProperty("nickname", user.nickName);
		o.addProperty("uid", user.uid);
		o.addProperty("mobile", user.mobile);
		o.addProperty("email", user.email);
		return Reply.ok(o);
	}
}
