package com.zalvafen.video.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * The user centre's routes, on the logged-in user's shelves of {@link Library}: play history
 * (filled by addPlayed), favourites (addFavourite) and orders (subscribe), listed with the
 * catalogue's titles and images and deleted or unsubscribed here; and the free subscriptions to
 * products ("follows": toSubscribe, unSubscribe, getInfoByUid, getSubscribeList). Without a
 * logged-in user every route answers 917.
 */
final class UserRoutes {

	/** Shelf of the products a user follows (toSubscribe). */
	static final String FOLLOWS = "follows";

	private final JsonArray products;
	private final Accounts accounts;
	private final Library library;
	private final CatalogRoutes catalog;

	UserRoutes(StubData data, Accounts accounts, Library library, CatalogRoutes catalog) {
		this.products = data.json("catalog.json").getAsJsonObject().getAsJsonArray("products");
		this.accounts = accounts;
		this.library = library;
		this.catalog = catalog;
	}

	void register(StubServer server) {
		server.route("getPlayedList", this::getPlayedList);
		server.route("delPlayed", this::delPlayed);
		server.route("getFavouriteList", this::getFavouriteList);
		server.route("delFavourites", this::delFavourites);
		server.route("getUserSubscription", this::getUserSubscription);
		server.route("unSubscribeInstant", this::unSubscribeInstant);
		server.route("toSubscribe", this::toSubscribe);
		server.route("unSubscribe", this::unSubscribe);
		server.route("getInfoByUid", this::getInfoByUid);
		server.route("getSubscribeList", this::getSubscribeList);
	}

	private String uid(Call call) {
		Accounts.User user = accounts.userOf(call.token());
		return user == null ? null : user.uid;
	}

	private static Reply notLoggedIn() {
		return Reply.error(917, "请先登录");
	}

	/** The play type of a shelf entry ("1" vod, "2" replay, "3" live), "1" when it has none. */
	private static String type(JsonObject entry) {
		for (String name : new String[] { "contentType", "ptype", "type" }) {
			if (entry.has(name) && !entry.get(name).isJsonNull() && !entry.get(name).getAsString().isEmpty()) {
				return entry.get(name).getAsString();
			}
		}
		return "1";
	}

	private static String text(JsonObject o, String name, String fallback) {
		return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : fallback;
	}

	private static long number(JsonObject o, String name) {
		try {
			return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsLong() : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Title, description, images, length and category of a programme or live channel. */
	private JsonObject describe(String contentId, String type, String base) {
		JsonObject item = catalog.program(contentId, base);
		if (item == null) {
			JsonObject live = catalog.find("live", "liveId", contentId);
			item = new JsonObject();
			item.addProperty("title", live == null ? contentId : live.get("title").getAsString());
			String cover = base + "/img/" + (live == null ? contentId : live.get("cover").getAsString());
			item.addProperty("cover", cover + "_320x180.png");
			item.addProperty("himgM7", cover + "_400x225.png");
			item.addProperty("description", live == null ? "" : live.get("liveCategory").getAsString());
			item.addProperty("categoryId", "");
			item.addProperty("length", 0);
		}
		return item;
	}

	/** Page pno (from 1) of psize history entries, newest first: {"info":[HistoryBean]}. */
	Reply getPlayedList(Call call) {
		String uid = uid(call);
		if (uid == null) {
			return notLoggedIn();
		}
		List<JsonObject> entries = library.list(uid, Library.PLAYED);
		int psize = Math.max(1, call.intField("psize", 20));
		int pno = Math.max(1, call.intField("pno", 1));
		JsonArray info = new JsonArray();
		for (int i = (pno - 1) * psize; i < entries.size() && i < pno * psize; i++) {
			JsonObject e = entries.get(i);
			String contentId = text(e, "contentId", "");
			JsonObject item = describe(contentId, type(e), call.base);
			JsonObject o = new JsonObject();
			o.addProperty("contentId", contentId);
			o.addProperty("title", text(item, "title", ""));
			o.addProperty("contentType", type(e));
			o.addProperty("contenttype", type(e));
			o.addProperty("categoryId", text(item, "categoryId", ""));
			o.addProperty("description", text(item, "description", ""));
			o.addProperty("himgM7", text(item, "himgM7", ""));
			o.addProperty("length", number(item, "length"));
			o.addProperty("playedtime", e.has("playTime") ? number(e, "playTime") : number(e, "playedtime"));
			o.addProperty("time", number(e, "time"));
			info.add(o);
		}
		return Reply.info(info);
	}

	/** Deletes the comma-joined contentIds of play type ptype, or all of that type when empty. */
	Reply delPlayed(Call call) {
		String uid = uid(call);
		if (uid == null) {
			return notLoggedIn();
		}
		String ptype = call.has("ptype") ? call.field("ptype") : "1";
		List<String> ids = ids(call.field("contentIds"));
		for (JsonObject e : library.list(uid, Library.PLAYED)) {
			String id = text(e, "contentId", "");
			if (type(e).equals(ptype) && (ids.isEmpty() || ids.contains(id))) {
				library.remove(uid, Library.PLAYED, id);
			}
		}
		return Reply.ok(null);
	}

	/** Favourites of contentType ("1" vod, "3" live), paged: {"info":{"total","data"}}. */
	Reply getFavouriteList(Call call) {
		String uid = uid(call);
		if (uid == null) {
			return notLoggedIn();
		}
		String wanted = call.has("contentType") ? call.field("contentType") : "1";
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject e : library.list(uid, Library.FAVOURITES)) {
			if (!type(e).equals(wanted)) {
				continue;
			}
			String contentId = text(e, "contentId", "");
			JsonObject item = describe(contentId, wanted, call.base);
			JsonObject o = new JsonObject();
			o.addProperty("contentId", contentId);
			o.addProperty("contentType", wanted);
			o.addProperty("title", text(item, "title", ""));
			o.addProperty("cover", text(item, "cover", ""));
			o.addProperty("categoryId", text(item, "categoryId", ""));
			o.addProperty("description", text(item, "description", ""));
			o.addProperty("himgM7", text(item, "himgM7", ""));
			o.addProperty("himgM4", text(item, "himgM7", ""));
			o.addProperty("length", number(item, "length"));
			items.add(o);
		}
		return CatalogRoutes.page(items, call);
	}

	/** Deletes the comma-joined contentIds from the favourites (of contentType, when given). */
	Reply delFavourites(Call call) {
		String uid = uid(call);
		if (uid == null) {
			return notLoggedIn();
		}
		List<String> ids = ids(call.field("contentIds"));
		if (ids.isEmpty()) {
			return Reply.error(-1, "缺少参数contentIds");
		}
		int removed = 0;
		for (JsonObject e : library.list(uid, Library.FAVOURITES)) {
			String id = text(e, "contentId", "");
			if (ids.contains(id) && (!call.has("contentType") || type(e).equals(call.field("contentType")))) {
				removed += library.remove(uid, Library.FAVOURITES, id) ? 1 : 0;
			}
		}
		return removed == 0 ? Reply.error(30911, "收藏不存在") : Reply.ok(null);
	}

	/** The user's orders: {"info":[OrderBean]} with the product's name and fee. */
	Reply getUserSubscription(Call call) {
		String uid = uid(call);
		if (uid == null) {
			return notLoggedIn();
		}
		JsonArray info = new JsonArray();
		for (JsonObject e : library.list(uid, Library.ORDERS)) {
			String productId = text(e, "productId", "");
			JsonObject product = catalog.find("products", "productId", productId);
			int purchaseType = Integer.parseInt(text(e, "purchaseType", text(product, "purchaseType", "0")));
			JsonObject o = new JsonObject();
			o.addProperty("productId", productId);
			o.addProperty("productName", text(product, "productName", productId));
			o.addProperty("fee", Integer.parseInt(text(e, "fee", text(product, "fee", "0"))));
			long pstart = e.has("pstart") ? number(e, "pstart") : parseTime(text(e, "time", ""));
			o.addProperty("pstart", pstart);
			o.addProperty("pend", e.has("pend") ? number(e, "pend") : validUntil(pstart, purchaseType));
			o.addProperty("payMode", (int) number(e, "payMode"));
			o.addProperty("payModeName", text(e, "payModeName", "支付宝"));
			o.addProperty("purchaseType", purchaseType);
			o.addProperty("unsubscribed", (int) number(e, "unsubscribed"));
			o.addProperty("subId", text(e, "subId", ""));
			info.add(o);
		}
		return Reply.info(info);
	}

	/** Order time "yyyy-MM-dd HH:mm:ss" (or ms) as ms; 0 when unreadable. */
	private static long parseTime(String time) {
		try {
			return time.matches("\\d+") ? Long.parseLong(time)
					: new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (java.text.ParseException e) {
			return 0;
		}
	}

	/** A monthly order (purchaseType 0) is valid to the end of its month, one per use for a day. */
	static long validUntil(long pstart, int purchaseType) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTimeInMillis(pstart);
		if (purchaseType == 0) {
			c.set(java.util.Calendar.DAY_OF_MONTH, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
			c.set(java.util.Calendar.HOUR_OF_DAY, 23);
			c.set(java.util.Calendar.MINUTE, 59);
			c.set(java.util.Calendar.SECOND, 59);
		} else {
			c.add(java.util.Calendar.DAY_OF_MONTH, 1);
		}
		return c.getTimeInMillis();
	}

	/**
	 * Cancels the order subId of productId at once: it stays listed with unsubscribed 1 and ends
	 * now, so the order screens offer to order it again.
	 */
	Reply unSubscribeInstant(Call call) {
		String uid = uid(call);
		if (uid == null) {
			return notLoggedIn();
		}
		String productId = call.field("productId");
		JsonObject order = library.get(uid, Library.ORDERS, productId);
		if (order == null || !text(order, "subId", "").equals(call.field("subId"))) {
			return Reply.error(30910, "订购关系不存在");
		}
		if (number(order, "unsubscribed") == 1) {
			return Reply.error(30912, "已退订");
		}
		order.addProperty("unsubscribed", 1);
		if (!order.has("pstart")) {
			order.addProperty("pstart", parseTime(text(order, "time", "")));
		}
		order.addProperty("pend", System.currentTimeMillis());
		library.put(uid, Library.ORDERS, productId, order);
		return Reply.ok(null);
	}

	/** Follows a product of the catalogue (free). */
	Reply toSubscribe(Call call) {
		String uid = uid(call);
		if (uid == null) {
			return notLoggedIn();
		}
		String productId = call.field("productId");
		if (catalog.find("products", "productId", productId) == null) {
			return Reply.error(30913, "产品不存在");
		}
		if (library.get(uid, FOLLOWS, productId) != null) {
			return Reply.error(30914, "已订阅");
		}
		JsonObject e = new JsonObject();
		e.addProperty("productId", productId);
		e.addProperty("time", System.currentTimeMillis());
		library.put(uid, FOLLOWS, productId, e);
		return Reply.ok(null);
	}

	Reply unSubscribe(Call call) {
		String uid = uid(call);
		if (uid == null) {
			return notLoggedIn();
		}
		return library.remove(uid, FOLLOWS, call.field("productId")) ? Reply.ok(null) : Reply.error(30910, "未订阅该产品");
	}

	/** The products the user follows: {"info":[SubscriptionBean]}. */
	Reply getInfoByUid(Call call) {
		String uid = uid(call);
		if (uid == null) {
			return notLoggedIn();
		}
		JsonArray info = new JsonArray();
		for (JsonObject e : library.list(uid, FOLLOWS)) {
			JsonObject product = catalog.find("products", "productId", text(e, "productId", ""));
			if (product != null) {
				info.add(subscription(product, call.base));
			}
		}
		return Reply.info(info);
	}

	/** Every product of the catalogue, as recommended subscriptions. */
	Reply getSubscribeList(Call call) {
		if (uid(call) == null) {
			return notLoggedIn();
		}
		JsonArray info = new JsonArray();
		for (JsonElement p : products) {
			info.add(subscription(p.getAsJsonObject(), call.base));
		}
		return Reply.info(info);
	}

	/** SubscriptionBean of a product: name, image, description and its number of programmes. */
	private JsonObject subscription(JsonObject product, String base) {
		String productId = product.get("productId").getAsString();
		int count = 0;
		for (JsonObject p : catalog.programs(base)) {
			count += productId.equals(text(p, "productId", "")) ? 1 : 0;
		}
		JsonObject o = new JsonObject();
		o.addProperty("productId", productId);
		o.addProperty("productName", product.get("productName").getAsString());
		o.addProperty("imgPath", base + "/img/" + productId + "_160x120.png");
		o.addProperty("description", text(product, "productDesc", ""));
		o.addProperty("subtoal", count);
		o.addProperty("type", 1);
		o.addProperty("isAggre", 0);
		return o;
	}

	private static List<String> ids(String joined) {
		List<String> ids = new ArrayList<String>();
		for (String id : joined.split(",")) {
			if (!id.trim().isEmpty()) {
				ids.add(id.trim());
			}
		}
		return ids;
	}
}
