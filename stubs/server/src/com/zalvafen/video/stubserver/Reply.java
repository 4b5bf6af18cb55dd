package com.zalvafen.video.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A reply of the stand-in server: HTTP status, content type and body. The API replies use the
 * envelope {"code":int,"msg":String,...}.
 */
public final class Reply {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

	final int status;
	final String contentType;
	final byte[] body;
	/** Extra response headers (Content-Range of a file download). */
	final java.util.Map<String, String> headers = new java.util.LinkedHashMap<String, String>();
	/** When above 0, the body goes out this many bytes at a time with pause ms between. */
	int chunk;
	int pause;
	/** While this holds, the transfer breaks off after its first chunk, as on a lost network. */
	java.util.function.BooleanSupplier cut;

	Reply(int status, String contentType, byte[] body) {
		this.status = status;
		this.contentType = contentType;
		this.body = body;
	}

	/** Any JSON value, status 200. */
	public static Reply json(JsonElement json) {
		return text(200, GSON.toJson(json));
	}

	/** {"code":0,"msg":"OK"} plus the members of extra (may be null). */
	public static Reply ok(JsonObject extra) {
		JsonObject o = new JsonObject();
		o.addProperty("code", 0);
		o.addProperty("msg", "OK");
		if (extra != null) {
			for (String key : extra.keySet()) {
				o.add(key, extra.get(key));
			}
		}
		return json(o);
	}

	/** {"code":0,"msg":"OK","info":info}. */
	public static Reply info(JsonElement info) {
		JsonObject o = new JsonObject();
		o.add("info", info);
		return ok(o);
	}

	/** An error of the service itself: HTTP 200 with a non-zero code, as the app expects. */
	public static Reply error(int code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		return json(o);
	}

	/** An HTTP error; the body is the envelope with the HTTP status as code. */
	public static Reply httpError(int status, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", status);
		o.addProperty("msg", msg);
		return text(status, GSON.toJson(o));
	}

	static Reply text(int status, String json) {
		return new Reply(status, "application/json; charset=utf-8", json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	public static Reply png(byte[] bytes) {
		return new Reply(200, "image/png", bytes);
	}

	public String bodyText() {
		return new String(body, java.nio.charset.StandardCharsets.UTF_8);
	}
}
