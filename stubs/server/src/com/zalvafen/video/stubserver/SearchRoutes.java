package com.zalvafen.video.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * keywordSearch: the programmes of catalog.json whose title holds the keyword (case ignored), in
 * catalogue order, paged by pno/psize as programSearch is. A "productid" other than "0" is a
 * category of the search menu (khudv5/3) and keeps the programmes of that categoryId. No match is
 * code 707002. Items carry the fields the app asks for: "productID" beside "productId", and
 * contentMode 1, as every catalogue programme is on demand.
 */
final class SearchRoutes {

	private final CatalogRoutes catalog;

	SearchRoutes(CatalogRoutes catalog) {
		this.catalog = catalog;
	}

	void register(StubServer server) {
		server.route("keywordSearch", this::keywordSearch);
	}

	Reply keywordSearch(Call call) {
		String keyword = call.field("keyword").trim().toLowerCase(Locale.ROOT);
		String category = call.field("productid");
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonObject item : catalog.programs(call.base)) {
			boolean inCategory = category.isEmpty() || "0".equals(category)
					|| category.equals(item.get("categoryId").getAsString());
			if (inCategory && item.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
				item.addProperty("productID", item.get("productId").getAsString());
				item.addProperty("contentMode", 1);
				items.add(item);
			}
		}
		if (items.isEmpty()) {
			return Reply.error(707002, "没有找到相关节目");
		}
		return CatalogRoutes.page(items, call);
	}
}
