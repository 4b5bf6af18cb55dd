package com.zalvafen.video.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * Routes of the settings' tools and the widgets: feedback (problemBack, queryByPhone), the weather
 * service (token and forecast, from weather.json) and the widgets' home index (getHomeIndex, from
 * the recommended tab's pages).
 */
final class ToolRoutes {

	/** The recommended tab's page list, whose blocks the widgets show. */
	static final String HOME_INDEX = "/clt4/brand/hsyl/khudv5/index.json";

	private final StubData data;
	private final Accounts accounts;

	/** Feedback texts of each sender (user's mobile, or "device:" + deviceId), oldest first. */
	private final Map<String, List<JsonObject>> feedbacks = new ConcurrentHashMap<String, List<JsonObject>>();
	/** Weather access tokens and their end times (ms). */
	private final Map<String, Long> weatherTokens = new ConcurrentHashMap<String, Long>();

	ToolRoutes(StubData data, Accounts accounts) {
		this.data = data;
		this.accounts = accounts;
	}

	void register(StubServer server) {
		server.route("problemBack", this::problemBack);
		server.route("queryByPhone", this::queryByPhone);
		server.route("getHomeIndex", this::getHomeIndex);
		server.route("/weather/token", this::weatherToken);
		server.route("/weather/forecast", this::weatherForecast);
	}

	private String sender(Call call) {
		Accounts.User user = accounts.userOf(call.token());
		return user != null ? user.mobile : "device:" + call.deviceId();
	}

	/** Keeps one feedback text of the sender; an empty one is refused. */
	Reply problemBack(Call call) {
		if (call.field("content").trim().isEmpty()) {
			return Reply.error(-1, "反馈内容不能为空");
		}
		JsonObject item = new JsonObject();
		item.addProperty("user_reply_message", call.field("content"));
		item.addProperty("reply_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		feedbacks.computeIfAbsent(sender(call), k -> java.util.Collections.synchronizedList(new ArrayList<JsonObject>())).add(item);
		return Reply.ok(null);
	}

	/** One page (page from 1, size) of the sender's feedback, newest first, as list_arr. */
	Reply queryByPhone(Call call) {
		List<JsonObject> all = new ArrayList<JsonObject>(feedbacks.getOrDefault(sender(call), new ArrayList<JsonObject>()));
		java.util.Collections.reverse(all);
		int size = Math.max(1, call.intField("size", 10));
		int from = (Math.max(1, call.intField("page", 1)) - 1) * size;
		JsonArray list = new JsonArray();
		for (int i = from; i < Math.min(all.size(), from + size); i++) {
			list.add(all.get(i));
		}
		JsonObject o = new JsonObject();
		o.addProperty("total", all.size());
		o.add("list_arr", list);
		return Reply.ok(o);
	}

	/**
	 * The widgets' items: the programmes of the first block of the recommended tab's pages that
	 * has any (title, description, contentId, productId, clickType, clickParam).
	 */
	Reply getHomeIndex(Call call) {
		try {
			JsonObject index = com.google.gson.JsonParser.parseString(data.oms(HOME_INDEX, call.base)).getAsJsonObject();
			for (JsonElement page : index.getAsJsonArray("data")) {
				String text = data.oms(page.getAsJsonObject().get("path").getAsString(), call.base);
				if (text == null) {
					continue;
				}
				JsonObject block = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
				JsonArray items = new JsonArray();
				if (block.has("data")) {
					for (JsonElement e : block.getAsJsonArray("data")) {
						JsonObject item = e.getAsJsonObject();
						if (item.has("contentId") && item.get("clickType").getAsInt() == 0) {
							JsonObject bean = new JsonObject();
							for (String key : new String[] { "title", "description", "contentId", "productId", "clickType", "clickParam" }) {
								bean.addProperty(key, item.has(key) ? item.get(key).getAsString() : "");
							}
							items.add(bean);
						}
					}
				}
				if (items.size() > 0) {
					JsonObject o = new JsonObject();
					o.addProperty("areaCode", block.get("areaCode").getAsString());
					o.add("data", items);
					return Reply.ok(o);
				}
			}
			return Reply.error(-1, "首页没有节目");
		} catch (java.io.IOException e) {
			return Reply.httpError(500, e.toString());
		}
	}

	/** A new weather access token: {res_code, access_token, expires_in (s)}. */
	Reply weatherToken(Call call) {
		long seconds = data.json("weather.json").getAsJsonObject().get("expires_in").getAsLong();
		String token = "W" + UUID.randomUUID().toString().replace("-", "");
		weatherTokens.put(token, System.currentTimeMillis() + seconds * 1000L);
		JsonObject o = new JsonObject();
		o.addProperty("res_code", 0);
		o.addProperty("access_token", token);
		o.addProperty("expires_in", seconds);
		return Reply.json(o);
	}

	/**
	 * Today's forecast of the city (type = city id) from weather.json, the day's entry chosen by
	 * the day of the year: {city:{id,name}, forecast:{WEA,TMAX,TMIN}}; {"error":...} for a missing
	 * or expired access_token or an unknown city.
	 */
	Reply weatherForecast(Call call) {
		Long end = weatherTokens.get(call.field("access_token"));
		JsonObject o = new JsonObject();
		if (end == null || end < System.currentTimeMillis()) {
			o.addProperty("error", "invalid access_token");
			return Reply.json(o);
		}
		JsonObject city = data.json("weather.json").getAsJsonObject().getAsJsonObject("cities").getAsJsonObject(call.field("type"));
		if (city == null) {
			o.addProperty("error", "unknown city " + call.field("type"));
			return Reply.json(o);
		}
		JsonArray days = city.getAsJsonArray("days");
		JsonObject c = new JsonObject();
		c.addProperty("id", call.field("type"));
		c.add("name", city.get("name"));
		o.add("city", c);
		o.add("forecast", days.get(LocalDate.now().getDayOfYear() % days.size()));
		return Reply.json(o);
	}
}
