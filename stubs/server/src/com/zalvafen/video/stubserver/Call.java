package com.zalvafen.video.stubserver;

import java.util.Collections;
import java.util.Map;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * One request as a route sees it: HTTP method, path, the form or query fields (UTF-8), the raw
 * body and the base address the client used (http://host:port, for the URLs put in replies).
 */
public final class Call {

	public final String httpMethod;
	public final String path;
	/** The part after "/api/" for API calls, else the path. */
	public final String name;
	public final Map<String, String> fields;
	public final String body;
	public final String base;
	/** The request's headers (set by StubServer). */
	com.sun.net.httpserver.Headers headers;

	Call(String httpMethod, String path, String name, Map<String, String> fields, String body, String base) {
		this.httpMethod = httpMethod;
		this.path = path;
		this.name = name;
		this.fields = Collections.unmodifiableMap(fields);
		this.body = body;
		this.base = base;
	}

	/** A field's value, "" when absent. */
	public String field(String key) {
		String v = fields.get(key);
		return v == null ? "" : v;
	}

	public boolean has(String key) {
		return fields.containsKey(key) && fields.get(key).length() > 0;
	}

	public int intField(String key, int fallback) {
		try {
			return Integer.parseInt(field(key).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** A request header, or null. */
	public String header(String name) {
		return headers == null ? null : headers.getFirst(name);
	}

	public String token() {
		return field("token");
	}

	public String deviceId() {
		return field("deviceId");
	}
}
