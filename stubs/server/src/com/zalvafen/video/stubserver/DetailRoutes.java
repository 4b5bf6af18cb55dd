package com.zalvafen.video.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * Video detail and playback: the detail with its related and "you may like" lists, play
 * authorisation (free products and ordered products play, a paid product answers 136 with its
 * products, 917 when a paid play needs login), play URLs on this server (GET /media/play.mp4),
 * history (addPlayed, playedTime), favourites, ordering (subscribe; a paid product is paid
 * through Alipay, 709997, and is ordered when the payment gateway notifies a paid trade), and
 * the comments of a programme.
 */
final class DetailRoutes {

	static final String MEDIA = "/media/play.mp4";
	static final String PAY_NOTIFY = "/bmspay/msp/alipay/alipayMspNotify.action";

	/** Quality ids (the client's bit flags) and names of programmes, and of live and replay. */
	private static final String[][] QUALITIES = { { "2", "标清" }, { "8", "高清" }, { "16", "超清" } };
	private static final String[][] LIVE_QUALITIES = { { "2", "流畅" }, { "8", "标清" }, { "1024", "高清" } };

	private final Accounts accounts;
	private final Library library;
	private final CatalogRoutes catalog;

	/** Comments by rid (programme or channel id), oldest first. */
	private final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<String, List<JsonObject>>();
	/** Alipay trades made by alipayPay and not yet notified, by out_trade_no. */
	private final Map<String, JsonObject> trades = new ConcurrentHashMap<String, JsonObject>();
	private final AtomicInteger ids = new AtomicInteger(1000);

	DetailRoutes(StubData data, Accounts accounts, Library library, CatalogRoutes catalog) {
		this.accounts = accounts;
		this.library = library;
		this.catalog = catalog;
		for (JsonElement e : data.json("comments.json").getAsJsonArray()) {
			JsonObject c = e.getAsJsonObject();
			commentsOf(c.get("rid").getAsString()).add(c);
		}
	}

	void register(StubServer server) {
		server.route("getProgramInfoWithRecommend", this::getProgramInfoWithRecommend);
		server.route("getRelatedProgram", this::getRelatedProgram);
		server.route("getRelatedProgramByType", this::getRelatedProgram);
		server.route("likeProgram", this::likeProgram);
		server.route("authProgram", this::authProgram);
		server.route("getPlayInfo", this::getPlayInfo);
		server.route("playedTime", this::playedTime);
		server.route("addPlayed", this::addPlayed);
		server.route("addFavourite", this::addFavourite);
		server.route("subscribe", this::subscribe);
		server.route("subscribeCcg", this::subscribeCcg);
		server.route("alipayPay", this::alipayPay);
		server.route("getCommentList", this::getCommentList);
		server.route("addCommentV2", this::addCommentV2);
		server.route(MEDIA, this::media);
		server.route(PAY_NOTIFY, this::payNotify);
	}

	/** The programme or episode; a programme without a subcategory has its category as its type. */
	Reply getProgramInfoWithRecommend(Call call) {
		JsonObject item = catalog.program(call.field("contentId"), call.base);
		if (item != null && !item.has("subcategoryName") && item.has("categoryName")) {
			item.add("subcategoryName", item.get("categoryName"));
		}
		return item == null ? Reply.error(707002, "节目不存在") : Reply.info(item);
	}

	/** Programmes of the same category, or of the contentType when asked (any category); the programme left out. */
	Reply getRelatedProgram(Call call) {
		JsonObject self = catalog.program(call.field("contentId"), call.base);
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject p : catalog.programs(call.base)) {
			if (self != null && !same(p, self) && (call.has("contentType")
					? call.field("contentType").equals(p.get("contentType").getAsString())
					: p.get("categoryId").equals(self.get("categoryId")))) {
				items.add(p);
			}
		}
		return CatalogRoutes.page(items, call);
	}

	/** The other programmes of the catalogue, most played first. */
	Reply likeProgram(Call call) {
		JsonObject self = catalog.program(call.field("contentId"), call.base);
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject p : catalog.programs(call.base)) {
			if (self == null || !same(p, self)) {
				items.add(p);
			}
		}
		items.sort(Comparator.comparingInt((JsonObject o) -> o.get("playCount").getAsInt()).reversed());
		return CatalogRoutes.page(items, call);
	}

	private static boolean same(JsonObject p, JsonObject self) {
		String id = p.get("contentId").getAsString();
		return id.equals(self.get("contentId").getAsString())
				|| (self.has("mbcontentid") && id.equals(self.get("mbcontentid").getAsString()));
	}

	/**
	 * 0 for a free product, a free live id of the channel, or a product the user ordered; 917 when
	 * a paid product is asked for without login; else 136 with the product to order.
	 */
	Reply authProgram(Call call) {
		JsonObject product = productOf(call.field("productId"), call.field("contentId"));
		if (product == null) {
			return Reply.error(707002, "节目不存在");
		}
		JsonObject channel = catalog.find("live", "liveId", call.field("contentId"));
		boolean freeLive = channel != null && call.has("freeliveId") && channel.has("freeLiveId")
				&& call.field("freeliveId").equals(channel.get("freeLiveId").getAsString());
		JsonObject extra = new JsonObject();
		extra.addProperty("orderType", 0);
		JsonArray products = new JsonArray();
		extra.add("Products", products);
		if (freeLive || product.get("free").getAsBoolean()) {
			return Reply.ok(extra);
		}
		Accounts.User user = accounts.userOf(call.token());
		if (user == null) {
			return Reply.error(917, "请先登录");
		}
		if (library.ordered(user.uid, product.get("productId").getAsString())) {
			return Reply.ok(extra);
		}
		JsonObject offer = new JsonObject();
		offer.addProperty("productID", product.get("productId").getAsString());
		for (String key : new String[] { "productName", "productDesc", "fee", "purchaseType" }) {
			offer.add(key, product.get(key));
		}
		offer.addProperty("secondConfirm", product.has("secondConfirm") ? product.get("secondConfirm").getAsInt() : 0);
		products.add(offer);
		JsonObject reply = new JsonObject();
		reply.addProperty("code", 136);
		reply.addProperty("msg", "需订购" + product.get("productName").getAsString() + "后观看");
		for (String key : extra.keySet()) {
			reply.add(key, extra.get(key));
		}
		return Reply.json(reply);
	}

	/**
	 * Play URLs on this server for a programme, an episode or a live channel (ptype 2 replay and 3
	 * live name the channel); playLimit while the product is paid and not ordered.
	 */
	Reply getPlayInfo(Call call) {
		String id = call.field("contentId");
		JsonObject content = contentOf(id, call.base);
		if (content == null) {
			return Reply.error(707002, "节目不存在");
		}
		JsonObject info = new JsonObject();
		info.addProperty("title", content.get("title").getAsString());
		info.addProperty("tags", content.has("categoryName") ? content.get("categoryName").getAsString() : "");
		info.addProperty("productid", content.get("productId").getAsString());
		JsonObject product = catalog.find("products", "productId", content.get("productId").getAsString());
		Accounts.User user = accounts.userOf(call.token());
		boolean allowed = product == null || product.get("free").getAsBoolean()
				|| (user != null && library.ordered(user.uid, product.get("productId").getAsString()));
		info.addProperty("playLimit", !allowed);
		info.addProperty("playLimitDesc", allowed ? "" : "需订购" + product.get("productName").getAsString() + "后观看");
		JsonArray videos = new JsonArray();
		if (allowed) {
			int length = content.has("length") ? content.get("length").getAsInt() : 0;
			boolean live = "2".equals(call.field("ptype")) || "3".equals(call.field("ptype"));
			for (String[] q : live ? LIVE_QUALITIES : QUALITIES) {
				JsonObject v = new JsonObject();
				v.addProperty("vid", id + "_" + q[0]);
				v.addProperty("quality", q[1]);
				v.addProperty("qualityid", q[0]);
				v.addProperty("length", length);
				v.addProperty("size", 0);
				v.addProperty("playUrl", call.base + MEDIA + "?contentId=" + id + "&qualityid=" + q[0]
						+ (call.has("pId") ? "&pId=" + call.field("pId") : ""));
				videos.add(v);
			}
		}
		info.add("videos", videos);
		return Reply.info(info);
	}

	Reply playedTime(Call call) {
		Accounts.User user = accounts.userOf(call.token());
		JsonArray info = new JsonArray();
		JsonObject entry = user == null ? null : library.get(user.uid, Library.PLAYED, call.field("contentId"));
		if (entry != null) {
			JsonObject o = new JsonObject();
			o.add("contentId", entry.get("contentId"));
			o.add("playedtime", entry.get("playedtime"));
			o.add("time", entry.get("time"));
			info.add(o);
		}
		JsonObject extra = new JsonObject();
		extra.addProperty("total", info.size());
		extra.add("info", info);
		return Reply.ok(extra);
	}

	/** Keeps the programme (or channel) on the user's history with the position reached. */
	Reply addPlayed(Call call) {
		Accounts.User user = accounts.userOf(call.token());
		if (user == null) {
			return Reply.error(917, "请先登录");
		}
		JsonObject entry = contentOf(call.field("contentId"), call.base);
		if (entry == null) {
			return Reply.error(707002, "节目不存在");
		}
		entry.addProperty("contentType", call.field("ptype"));
		entry.addProperty("contenttype", call.field("ptype"));
		entry.addProperty("playedtime", Math.max(0, call.intField("playTime", 0)));
		entry.addProperty("duration", Math.max(0, call.intField("duration", 0)));
		entry.addProperty("time", System.currentTimeMillis());
		library.put(user.uid, Library.PLAYED, call.field("contentId"), entry);
		return Reply.ok(null);
	}

	Reply addFavourite(Call call) {
		Accounts.User user = accounts.userOf(call.token());
		if (user == null) {
			return Reply.error(917, "请先登录");
		}
		JsonObject entry = contentOf(call.field("contentId"), call.base);
		if (entry == null) {
			return Reply.error(707002, "节目不存在");
		}
		entry.addProperty("contentType", call.field("contentType"));
		entry.addProperty("time", System.currentTimeMillis());
		library.put(user.uid, Library.FAVOURITES, call.field("contentId"), entry);
		return Reply.ok(null);
	}

	/**
	 * Orders a product: a free one at once; a paid one is paid through Alipay first (709997) and
	 * is ordered when the payment gateway notifies the trade as paid.
	 */
	Reply subscribe(Call call) {
		Accounts.User user = accounts.userOf(call.token());
		if (user == null) {
			return Reply.error(917, "请先登录");
		}
		JsonObject product = catalog.find("products", "productId", call.field("productId"));
		if (product == null) {
			return Reply.error(707002, "产品不存在");
		}
		String productId = product.get("productId").getAsString();
		if (library.get(user.uid, Library.ORDERS, productId) == null && !product.get("free").getAsBoolean()) {
			return Reply.error(709997, "请使用支付宝支付");
		}
		JsonObject order = order(user.uid, product, call.has("purchaseType") ? call.field("purchaseType") : product.get("purchaseType").getAsString());
		JsonObject extra = new JsonObject();
		extra.add("subId", order.get("subId"));
		return Reply.ok(extra);
	}

	/** Carrier (phone bill) ordering: not offered to any user here. */
	Reply subscribeCcg(Call call) {
		if (accounts.userOf(call.token()) == null) {
			return Reply.error(917, "请先登录");
		}
		return Reply.error(709998, "话费订购暂未开通");
	}

	/**
	 * A signed trade for the product, numbered &lt;token&gt;-&lt;productId&gt;; it stays unpaid until
	 * the gateway notifies it.
	 */
	Reply alipayPay(Call call) {
		Accounts.User user = accounts.userOf(call.token());
		if (user == null) {
			return Reply.error(917, "请先登录");
		}
		JsonObject product = catalog.find("products", "productId", call.field("productId"));
		if (product == null) {
			return Reply.error(707002, "产品不存在");
		}
		// One open trade per session and product: a new one replaces it.
		String tradeNo = call.token() + "-" + product.get("productId").getAsString();
		JsonObject trade = new JsonObject();
		trade.addProperty("uid", user.uid);
		trade.addProperty("productId", product.get("productId").getAsString());
		trade.addProperty("purchaseType", product.get("purchaseType").getAsString());
		trade.addProperty("fee", call.field("price"));
		trades.put(tradeNo, trade);
		JsonObject extra = new JsonObject();
		extra.addProperty("out_trade_no", tradeNo);
		extra.addProperty("sign", Integer.toHexString((tradeNo + "|" + call.field("price")).hashCode()));
		return Reply.ok(extra);
	}

	/**
	 * The payment gateway's notification (out_trade_no, trade_status): a trade notified as
	 * TRADE_SUCCESS becomes the user's order.
	 */
	Reply payNotify(Call call) {
		JsonObject trade = trades.get(call.field("out_trade_no"));
		if (trade == null || !"TRADE_SUCCESS".equals(call.field("trade_status"))) {
			return Reply.text(200, "fail");
		}
		trades.remove(call.field("out_trade_no"));
		JsonObject product = catalog.find("products", "productId", trade.get("productId").getAsString());
		order(trade.get("uid").getAsString(), product, trade.get("purchaseType").getAsString());
		return Reply.text(200, "success");
	}

	private JsonObject order(String uid, JsonObject product, String purchaseType) {
		JsonObject order = new JsonObject();
		order.add("productId", product.get("productId"));
		order.add("productName", product.get("productName"));
		order.addProperty("fee", Integer.parseInt(product.get("fee").getAsString()));
		order.addProperty("purchaseType", Integer.parseInt(purchaseType));
		order.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		order.addProperty("subId", "S" + ids.incrementAndGet());
		library.put(uid, Library.ORDERS, product.get("productId").getAsString(), order);
		return order;
	}

	/** Top-level comments (parentID their own id) of rid, newest first, each with its latest reply; paged by page/size. */
	Reply getCommentList(Call call) {
		List<JsonObject> top = new ArrayList<JsonObject>();
		List<JsonObject> all = commentsOf(call.field("rid"));
		synchronized (all) {
			for (JsonObject c : all) {
				if (c.get("parentID").getAsString().equals(c.get("id").getAsString())) {
					top.add(0, c.deepCopy());
				}
			}
		}
		int size = Math.max(1, call.intField("size", 20));
		int page = Math.max(1, call.intField("page", 1));
		JsonArray data = new JsonArray();
		for (int i = (page - 1) * size; i < top.size() && i < page * size; i++) {
			data.add(top.get(i));
		}
		JsonObject list = new JsonObject();
		list.add("data", data);
		list.addProperty("page", page);
		list.addProperty("pagetotal", (top.size() + size - 1) / size);
		list.addProperty("size", size);
		list.addProperty("total", top.size());
		JsonObject extra = new JsonObject();
		extra.add("commentList", list);
		return Reply.ok(extra);
	}

	/**
	 * A comment by the logged-in user, sort 9999 (first level, its own id as the parentID that the
	 * replies of its thread carry); with parentId it is a reply (sort 1, as the client's reply
	 * rows) and also the parent's latest reply.
	 */
	Reply addCommentV2(Call call) {
		Accounts.User user = accounts.userOf(call.token());
		if (user == null) {
			return Reply.error(917, "请先登录");
		}
		String text = call.field("comment").trim();
		if (text.isEmpty()) {
			return Reply.error(1001, "评论内容不能为空");
		}
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		JsonObject c = new JsonObject();
		c.addProperty("id", "M" + ids.incrementAndGet());
		c.addProperty("rid", call.field("rid"));
		c.addProperty("comment", text);
		c.addProperty("commentType", call.intField("commentType", 1));
		c.addProperty("createTime", now);
		c.addProperty("checkState", 1);
		c.addProperty("userID", user.uid);
		c.addProperty("userName", user.nickName);
		c.addProperty("rName", call.field("title"));
		c.addProperty("parentID", call.has("parentId") ? call.field("parentId") : c.get("id").getAsString());
		c.addProperty("sort", call.has("parentId") ? 1 : 9999);
		List<JsonObject> all = commentsOf(call.field("rid"));
		synchronized (all) {
			for (JsonObject parent : all) {
				if (call.has("parentId") && parent.get("id").getAsString().equals(call.field("parentId"))) {
					parent.addProperty("reply", text);
					parent.addProperty("replyer", user.nickName);
					parent.addProperty("replyTime", now);
				}
			}
			all.add(c);
		}
		return Reply.info(c);
	}

	/** Any small bytes as the video file of a play URL. */
	Reply media(Call call) {
		if (contentOf(call.field("contentId"), call.base) == null) {
			return Reply.httpError(404, "not found: " + call.field("contentId"));
		}
		return new Reply(200, "video/mp4", new byte[16 * 1024]);
	}

	private List<JsonObject> commentsOf(String rid) {
		return comments.computeIfAbsent(rid, k -> java.util.Collections.synchronizedList(new ArrayList<JsonObject>()));
	}

	/** The product of the programme or channel, else the product asked for. */
	private JsonObject productOf(String productId, String contentId) {
		JsonObject content = contentOf(contentId, "");
		return catalog.find("products", "productId", content != null ? content.get("productId").getAsString() : productId);
	}

	/** A programme or episode item, else a live channel (by liveId) as an item; null when unknown. */
	private JsonObject contentOf(String id, String base) {
		JsonObject item = catalog.program(id, base);
		if (item != null) {
			return item;
		}
		JsonObject channel = catalog.find("live", "liveId", id);
		if (channel == null) {
			return null;
		}
		channel.addProperty("contentId", id);
		channel.addProperty("cover", base + "/img/" + channel.get("cover").getAsString() + "_320x180.png");
		channel.addProperty("himgM7", base + "/img/" + id + "_400x225.png");
		return channel;
	}
}
