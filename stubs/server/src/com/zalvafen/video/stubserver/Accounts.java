package com.zalvafen.video.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * Users, sessions and SMS codes, kept in memory while the server runs. Users are seeded from
 * users.json. A session is made by each requestLoading and named by its token; a device (the
 * deviceId field) whose user logged in stays bound to that user, so its next handshake comes back
 * logged in.
 */
final class Accounts {

	/** One user account. */
	static final class User {
		String uid;
		String account;
		String password;
		String nickName;
		String mobile;
		String email;
		String bind;
		String phoneStatus;
	}

	/** One session: its token, the device that opened it and the user logged in on it. */
	static final class Session {
		final String token;
		final String deviceId;
		volatile String uid;

		Session(String token, String deviceId) {
			this.token = token;
			this.deviceId = deviceId;
		}
	}

	private final SecureRandom random = new SecureRandom();
	private final List<User> users = Collections.synchronizedList(new ArrayList<User>());
	private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
	/** deviceId to uid of the user last logged in on that device. */
	private final Map<String, String> deviceUsers = new ConcurrentHashMap<String, String>();
	private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
	private final List<String> smsLog = Collections.synchronizedList(new ArrayList<String>());

	Accounts(StubData data) {
		for (JsonElement e : data.json("users.json").getAsJsonArray()) {
			users.add(Reply.GSON.fromJson(e, User.class));
		}
	}

	/** Opens a session for deviceId under a new token. */
	Session open(String deviceId) {
		Session s = new Session("T" + UUID.randomUUID().toString().replace("-", ""), deviceId);
		sessions.put(s.token, s);
		return s;
	}

	/** The session of token, or null. */
	Session session(String token) {
		return token == null ? null : sessions.get(token);
	}

	/** The user logged in on the session of token, or null. */
	User userOf(String token) {
		Session s = session(token);
		return s == null || s.uid == null ? null : byUid(s.uid);
	}

	/** The user last logged in on deviceId, or null. */
	User boundTo(String deviceId) {
		String uid = deviceId == null || deviceId.isEmpty() ? null : deviceUsers.get(deviceId);
		return uid == null ? null : byUid(uid);
	}

	/** Logs user in on session s and binds the session's device to the user. */
	void logIn(Session s, User user) {
		s.uid = user.uid;
		if (s.deviceId != null && !s.deviceId.isEmpty()) {
			deviceUsers.put(s.deviceId, user.uid);
		}
	}

	/** The user whose account name, mobile number or e-mail is name, or null. */
	User byAccount(String name) {
		if (name == null || name.isEmpty()) {
			return null;
		}
		synchronized (users) {
			for (User u : users) {
				if (name.equals(u.account) || name.equals(u.mobile) || name.equalsIgnoreCase(u.email)) {
					return u;
				}
			}
		}
		return null;
	}

	User byUid(String uid) {
		synchronized (users) {
			for (User u : users) {
				if (u.uid.equals(uid)) {
					return u;
				}
			}
		}
		return null;
	}

	/**
	 * Makes a 6-digit code for phone, keeps it as the phone's current code and writes it to the
	 * SMS log, as a gateway would send it.
	 */
	String sendCode(String phone, String codeType) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		smsLog.add(phone + " " + codeType + " " + code);
		return code;
	}

	/** The last code sent to phone, or null. */
	String codeFor(String phone) {
		return smsCodes.get(phone);
	}

	List<String> smsLog() {
		synchronized (smsLog) {
			return new ArrayList<String>(smsLog);
		}
	}

	/** {uid, bind, nickName} of user. */
	static JsonObject userInfo(User user) {
		JsonObject info = new JsonObject();
		info.addProperty("uid", user.uid);
		info.addProperty("bind", user.bind);
		info.addProperty("nickName", user.nickName);
		return info;
	}
}
