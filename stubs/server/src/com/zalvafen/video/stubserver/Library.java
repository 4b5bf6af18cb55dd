package com.zalvafen.video.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * What each user did while the server runs, on named shelves: "played" (addPlayed), "favourites"
 * (addFavourite), "orders" (subscribe). Each shelf keeps its entries by key (a content or
 * product id), newest first; putting a key again moves it to the front.
 */
final class Library {

	static final String PLAYED = "played";
	static final String FAVOURITES = "favourites";
	static final String ORDERS = "orders";

	private final Map<String, LinkedHashMap<String, JsonObject>> shelves = new HashMap<String, LinkedHashMap<String, JsonObject>>();

	private LinkedHashMap<String, JsonObject> shelf(String uid, String name) {
		String key = uid + "|" + name;
		LinkedHashMap<String, JsonObject> shelf = shelves.get(key);
		if (shelf == null) {
			shelf = new LinkedHashMap<String, JsonObject>();
			shelves.put(key, shelf);
		}
		return shelf;
	}

	/** The entries of a user's shelf, newest first (copies). */
	synchronized List<JsonObject> list(String uid, String name) {
		List<JsonObject> result = new ArrayList<JsonObject>();
		for (JsonObject o : shelf(uid, name).values()) {
			result.add(0, o.deepCopy());
		}
		return result;
	}

	synchronized JsonObject get(String uid, String name, String key) {
		JsonObject o = shelf(uid, name).get(key);
		return o == null ? null : o.deepCopy();
	}

	synchronized void put(String uid, String name, String key, JsonObject entry) {
		LinkedHashMap<String, JsonObject> shelf = shelf(uid, name);
		shelf.remove(key);
		shelf.put(key, entry.deepCopy());
	}

	/** Whether the user holds an order of the product that has not ended (its "pend", when set). */
	synchronized boolean ordered(String uid, String productId) {
		JsonObject o = shelf(uid, ORDERS).get(productId);
		return o != null && (!o.has("pend") || o.get("pend").getAsLong() > System.currentTimeMillis());
	}

	/** Removes the entry; false when there was none. */
	synchronized boolean remove(String uid, String name, String key) {
		return shelf(uid, name).remove(key) != null;
	}
}
