package com.zalvafen.video.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * The programme catalogue (catalog.json) as the app searches it: programSearch and getSeries
 * (conditions as form fields, paged by pno/psize, reply {"info":{"total","data"}}) and
 * getProgramInfo. A series' "contentid" condition gives its episodes (newest first); programme items carry the
 * image fields the app asks for, pointing at this server's placeholder images. The items of a
 * programSearch list carry their product as "productID" beside "productId", and as "productID"
 * alone when the request's field list names only that spelling. News items
 * (news.json, contentType 102) are searched only by a contentType 102 condition.
 */
final class CatalogRoutes {

	private final JsonObject catalog;
	private final JsonArray news;

	CatalogRoutes(StubData data) {
		this.catalog = data.json("catalog.json").getAsJsonObject();
		this.news = data.json("news.json").getAsJsonObject().getAsJsonArray("programs");
	}

	void register(StubServer server) {
		server.route("programSearch", this::programSearch);
		server.route("getSeries", this::programSearch);
		server.route("getProgramInfo", this::getProgramInfo);
	}

	/** The programme (or series episode) with this id, as a reply item; null when unknown. */
	JsonObject program(String contentId, String base) {
		for (JsonElement e : catalog.getAsJsonArray("programs")) {
			JsonObject p = e.getAsJsonObject();
			if (p.get("contentId").getAsString().equals(contentId)) {
				return item(p, base);
			}
			if (p.has("episodes")) {
				JsonArray episodes = p.getAsJsonArray("episodes");
				for (int i = 0; i < episodes.size(); i++) {
					if (episodes.get(i).getAsJsonObject().get("contentId").getAsString().equals(contentId)) {
						return episode(p, i, base);
					}
				}
			}
		}
		for (JsonObject n : news(base)) {
			if (n.get("contentId").getAsString().equals(contentId)) {
				return n;
			}
		}
		return null;
	}

	/** The news items, as reply items. */
	private List<JsonObject> news(String base) {
		List<JsonObject> result = new ArrayList<JsonObject>();
		for (JsonElement e : news) {
			result.add(item(JsonParser.parseString(e.toString().replace(StubData.BASE, base)).getAsJsonObject(), base));
		}
		return result;
	}

	/** Every programme of the catalogue, as reply items. */
	List<JsonObject> programs(String base) {
		List<JsonObject> result = new ArrayList<JsonObject>();
		for (JsonElement e : catalog.getAsJsonArray("programs")) {
			result.add(item(e.getAsJsonObject(), base));
		}
		return result;
	}

	/** A catalogue object ("products", "live", "categories") by its id member. */
	JsonObject find(String list, String idName, String id) {
		for (JsonElement e : catalog.getAsJsonArray(list)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(idName) && o.get(idName).getAsString().equals(id)) {
				return o.deepCopy();
			}
		}
		return null;
	}

	/** {"info":{"total":n,"data":[page pno (from 1) of psize items]}}. */
	static Reply page(List<JsonObject> items, Call call) {
		int psize = Math.max(1, call.intField("psize", 20));
		int pno = Math.max(1, call.intField("pno", 1));
		JsonArray data = new JsonArray();
		for (int i = (pno - 1) * psize; i < items.size() && i < pno * psize; i++) {
			data.add(items.get(i));
		}
		JsonObject info = new JsonObject();
		info.addProperty("total", items.size());
		info.add("data", data);
		return Reply.info(info);
	}

	Reply programSearch(Call call) {
		List<JsonObject> items = new ArrayList<JsonObject>();
		if (call.has("contentid")) {
			JsonObject p = rawProgram(call.field("contentid"));
			if (p != null && p.has("episodes")) {
				// Newest episode first, as the clients number them (EpisodesLoader, the detail's
				// episode grid reverses the list).
				for (int i = p.getAsJsonArray("episodes").size() - 1; i >= 0; i--) {
					items.add(episode(p, i, call.base));
				}
			} else if (p != null) {
				items.add(item(p, call.base));
			}
			return page(items, call);
		}
		List<String> fields = Arrays.asList(call.field("fields").split(","));
		for (JsonObject item : "102".equals(call.field("contentType")) ? news(call.base) : programs(call.base)) {
			if (matches(item, "categoryId", call.field("cid")) && matches(item, "categoryName", call.field("categoryname"))
					&& matches(item, "productId", call.field("productid")) && matches(item, "contentType", call.field("contentType"))) {
				item.add("productID", item.get("productId"));
				if (fields.contains("productID") && !fields.contains("productId")) {
					item.remove("productId");
				}
				items.add(item);
			}
		}
		if ("createtime".equals(call.field("orderby"))) {
			items.sort(Comparator.comparing((JsonObject o) -> o.get("releasyear").getAsString()).reversed());
		} else if ("playcount".equals(call.field("orderby"))) {
			items.sort(Comparator.comparingInt((JsonObject o) -> o.get("playCount").getAsInt()).reversed());
		}
		return page(items, call);
	}

	Reply getProgramInfo(Call call) {
		JsonObject item = program(call.field("contentId"), call.base);
		return item == null ? Reply.error(707002, "节目不存在") : Reply.info(item);
	}

	private JsonObject rawProgram(String contentId) {
		for (JsonElement e : catalog.getAsJsonArray("programs")) {
			if (e.getAsJsonObject().get("contentId").getAsString().equals(contentId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** An empty condition matches everything. */
	private static boolean matches(JsonObject item, String name, String value) {
		return value.isEmpty() || (item.has(name) && item.get(name).getAsString().equals(value));
	}

	private JsonObject item(JsonObject p, String base) {
		JsonObject o = p.deepCopy();
		o.remove("episodes");
		o.remove("cover");
		String cover = base + "/img/" + p.get("cover").getAsString();
		o.addProperty("imgM7", cover + "_300x400.png");
		o.addProperty("himgM7", cover + "_400x225.png");
		o.addProperty("imgM6", cover + "_240x320.png");
		o.addProperty("himgM6", cover + "_320x180.png");
		o.addProperty("imgnormal", cover + "_160x120.png");
		o.addProperty("cover", cover + "_320x180.png");
		int episodes = p.has("episodes") ? p.getAsJsonArray("episodes").size() : 1;
		o.addProperty("nowseriescount", episodes);
		o.addProperty("ismulti", episodes > 1 ? 1 : 0);
		o.addProperty("playCount", p.has("playCount") ? p.get("playCount").getAsInt() : 100 * p.get("length").getAsInt() / 60);
		JsonObject product = find("products", "productId", p.get("productId").getAsString());
		o.addProperty("productName", product == null ? "" : product.get("productName").getAsString());
		o.addProperty("ptype", "1");
		return o;
	}

	/** Episode i of a series: the series' item with the episode's id, title, length and number (issueNo, and seriesId, which the episode lists show). */
	private JsonObject episode(JsonObject series, int i, String base) {
		JsonObject e = series.getAsJsonArray("episodes").get(i).getAsJsonObject();
		JsonObject o = item(series, base);
		o.addProperty("mbcontentid", series.get("contentId").getAsString());
		o.addProperty("contentId", e.get("contentId").getAsString());
		o.addProperty("title", e.get("title").getAsString());
		o.addProperty("length", e.get("length").getAsInt());
		o.addProperty("issueNo", i + 1);
		o.addProperty("seriesId", i + 1);
		return o;
	}
}
