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
	/** deviceId to the one-key registration its SMS made: {uid, "new" or "existing"}. */
	private final Map<String, String[]> oneKey = new ConcurrentHashMap<String, String[]>();
	/** The SP number and business code a one-key registration SMS must carry. */
	static final String SPON = "106580001234";
	static final String BUSINESS_CODE = "HSYLZC";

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

	/** A mail to address (e.g. a password reset link), written to the SMS log as "mail ...". */
	void sendMail(String address, String kind) {
		smsLog.add("mail " + address + " " + kind);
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

	/** A new user with this mobile number or e-mail address and password. */
	User register(String name, String password) {
		User u = new User();
		boolean phone = name.matches("1\\d{10}");
		synchronized (users) {
			u.uid = "U" + (10001 + users.size());
			u.account = name;
			u.password = password;
			u.nickName = "";
			u.mobile = phone ? name : "";
			u.email = phone ? "" : name;
			u.bind = phone ? "1" : "0";
			u.phoneStatus = phone ? "1" : "0";
			users.add(u);
		}
		return u;
	}

	/**
	 * The SMS gateway: a text from phone number from (on device deviceId) to number to. A one-key
	 * registration text "businessCode,107020410015,mnc,IMSI" sent to SPON registers the number
	 * (or finds the user who has it) and binds it to the sending device, whose next
	 * clientLoginByToken signs in. Other texts are only logged.
	 */
	void receiveSms(String deviceId, String from, String to, String text) {
		smsLog.add("from " + from + " to " + to + " " + text);
		String[] parts = text == null ? new String[0] : text.split(",");
		if (!SPON.equals(to) || parts.length != 4 || !BUSINESS_CODE.equals(parts[0]) || !from.matches("1\\d{10}")) {
			return;
		}
		User user = byAccount(from);
		boolean existing = user != null;
		if (user == null) {
			// No password yet: one nobody knows, until the user sets one with an SMS code.
			user = register(from, UUID.randomUUID().toString());
		}
		oneKey.put(deviceId, new String[] { user.uid, existing ? "existing" : "new" });
	}

	/** The one-key registration waiting for deviceId ({uid, "new"|"existing"}), taken once; or null. */
	String[] takeOneKey(String deviceId) {
		return deviceId == null ? null : oneKey.remove(deviceId);
	}

	/** Takes the code sent to phone if it is code; a code can be used once. */
	boolean useCode(String phone, String code) {
		return code != null && !code.isEmpty() && smsCodes.remove(phone, code);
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
