package com.zalvafen.video.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * Routes of the app's start and session: the device handshake, login, SMS codes, the update
 * check, the start-up data, push polling and the report uploads.
 */
final class StartRoutes {

	private final StubData data;
	private final Accounts accounts;

	/** Push messages: those of push.json, then those added while running. */
	private final List<JsonObject> pushMessages = Collections.synchronizedList(new ArrayList<JsonObject>());
	/** "receiver|message id" of each message already handed out. */
	private final Set<String> delivered = Collections.synchronizedSet(new HashSet<String>());
	final List<String> openedPushes = Collections.synchronizedList(new ArrayList<String>());
	final List<String> uploads = Collections.synchronizedList(new ArrayList<String>());

	StartRoutes(StubData data, Accounts accounts) {
		this.data = data;
		this.accounts = accounts;
		for (JsonElement e : data.json("push.json").getAsJsonArray()) {
			pushMessages.add(e.getAsJsonObject());
		}
	}

	void register(StubServer server) {
		server.route("requestLoading", this::requestLoading);
		server.route("requestLogin", this::requestLogin);
		server.route("sendMsg", this::sendMsg);
		server.route("requestUpdate", this::requestUpdate);
		server.route("getJsonPath", this::getJsonPath);
		server.route("getPushMessages", this::getPushMessages);
		server.route("logForPush", this::logForPush);
		server.route("uploadLog", this::upload);
		server.route("updateReport", this::upload);
		server.route("logAction", this::upload);
	}

	void addPushMessage(JsonObject message) {
		pushMessages.add(message);
	}

	/**
	 * Device handshake: a new token for the device. When a user is bound to the device (it logged
	 * in there before), the session starts logged in and the reply names uid, bind, phoneStatus and
	 * the user's mobile number as phone.
	 */
	Reply requestLoading(Call call) {
		String deviceId = call.deviceId();
		if (deviceId.isEmpty()) {
			Accounts.Session old = accounts.session(call.token());
			deviceId = old == null ? "" : old.deviceId;
		}
		Accounts.Session session = accounts.open(deviceId);
		JsonObject o = new JsonObject();
		o.addProperty("token", session.token);
		o.addProperty("phone", "");
		Accounts.User user = accounts.boundTo(deviceId);
		if (user != null) {
			accounts.logIn(session, user);
			o.addProperty("uid", user.uid);
			o.addProperty("bind", user.bind);
			o.addProperty("phoneStatus", user.phoneStatus);
			o.addProperty("phone", user.mobile);
		}
		return Reply.ok(o);
	}

	/** Login by account (mobile number or e-mail) and password on the caller's session. */
	Reply requestLogin(Call call) {
		Accounts.Session session = accounts.session(call.token());
		if (session == null) {
			return Reply.error(917, "会话已失效，请重新登录");
		}
		Accounts.User user = accounts.byAccount(call.field("account"));
		if (user == null) {
			return Reply.error(30902, "用户不存在");
		}
		if (!user.password.equals(call.field("password"))) {
			return Reply.error(30902, "用户名或密码错误");
		}
		accounts.logIn(session, user);
		return Reply.info(Accounts.userInfo(user));
	}

	/** Sends an SMS code to uname; a reset code only to a registered number. */
	Reply sendMsg(Call call) {
		String phone = call.field("uname");
		if (!phone.matches("1\\d{10}")) {
			return Reply.error(30904, "手机号码格式不正确");
		}
		String codeType = call.field("codeType");
		if ("getResetPwdCode".equals(codeType) && accounts.byAccount(phone) == null) {
			return Reply.error(30903, "该手机号尚未注册");
		}
		accounts.sendCode(phone, codeType);
		return Reply.ok(null);
	}

	/** Offers the release of update.json when the client's build number ("version") is below the release's "build". */
	Reply requestUpdate(Call call) {
		JsonObject release = data.json("update.json").getAsJsonObject();
		String latest = release.get("version").getAsString();
		JsonObject info = new JsonObject();
		if (compareVersions(call.field("version"), release.get("build").getAsString()) < 0) {
			JsonObject entry = new JsonObject();
			entry.add("appid", release.get("appid"));
			entry.add("appName", release.get("appName"));
			entry.addProperty("version", latest);
			entry.add("isupdate", release.get("isupdate"));
			entry.addProperty("path", call.base + "/apk/" + release.get("file").getAsString());
			entry.add("description", release.get("description"));
			entry.add("updatemodel", release.get("updatemodel"));
			JsonArray list = new JsonArray();
			list.add(entry);
			info.add("list", list);
		}
		return Reply.info(info);
	}

	/** Start-up data: splash image URLs on this server, service numbers, refresh period. */
	Reply getJsonPath(Call call) {
		JsonObject init = data.json("init.json").getAsJsonObject();
		String size = "_" + init.get("splashWidth").getAsInt() + "x" + init.get("splashHeight").getAsInt();
		JsonArray srclist = new JsonArray();
		for (JsonElement name : init.getAsJsonArray("splash")) {
			srclist.add(call.base + "/img/" + name.getAsString() + size + ".png");
		}
		JsonObject imagelist = new JsonObject();
		imagelist.add("srclist", srclist);
		imagelist.add("start", init.get("start"));
		imagelist.add("end", init.get("end"));
		JsonObject info = new JsonObject();
		info.add("imagelist", imagelist);
		info.add("path", init.get("path"));
		info.add("phoneNum", init.get("phoneNum"));
		info.add("RoundTime", init.get("RoundTime"));
		return Reply.info(info);
	}

	/** The push messages this session (or device, without a token) has not been given yet. */
	Reply getPushMessages(Call call) {
		String receiver = call.token().isEmpty() ? "device:" + call.deviceId() : call.token();
		JsonArray info = new JsonArray();
		synchronized (pushMessages) {
			for (JsonObject m : pushMessages) {
				if (delivered.add(receiver + "|" + m.get("id").getAsString())) {
					info.add(m);
				}
			}
		}
		return Reply.info(info);
	}

	/** Records that a push message was opened. */
	Reply logForPush(Call call) {
		if (!call.has("pushId")) {
			return Reply.error(-1, "缺少参数pushId");
		}
		openedPushes.add(call.field("pushId"));
		return Reply.ok(null);
	}

	/** Log and report uploads: kept as "name field=value&...". */
	Reply upload(Call call) {
		uploads.add(call.name + " " + StubServer.formatFields(call.fields));
		return Reply.ok(null);
	}

	/** Compares dotted version (or build) numbers; a missing or non-numeric part counts as 0. */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D.*$", "")) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
