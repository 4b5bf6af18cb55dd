package com.zalvafen.video.hsyl.response;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flattens a JSON object into a Bundle: every value is put as a String under its own key, and the
 * members of nested objects are put into the same Bundle under their own keys.
 */
public class JsonBundleParser {

	public Bundle parse(String json) throws JSONException {
		Bundle bundle = new Bundle();
		put(bundle, new JSONObject(json));
		return bundle;
	}

	private void put(Bundle bundle, JSONObject object) {
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = object.opt(key);
			if (value instanceof JSONObject) {
				put(bundle, (JSONObject) value);
			} else {
				bundle.putString(key, String.valueOf(value));
			}
		}
	}
}
