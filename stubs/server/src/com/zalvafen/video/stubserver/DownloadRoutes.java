package com.zalvafen.video.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * Downloads: getDownloadInfo gives a programme's (or episode's) download URL on this server when
 * the user may have it (its product is free, or the user ordered the product: Library ORDERS),
 * and GET /files/&lt;contentId&gt;.mp4 serves that file. The file's bytes are computed from the
 * content id (a few hundred kilobytes); they go out in paced chunks with their length, and a
 * "Range: bytes=n-" request gets the rest from byte n (206 with Content-Range), so a download
 * shows progress and can be paused and resumed.
 */
public final class DownloadRoutes {

	/** Bytes sent at a time, and the pause after each, in ms. */
	static final int CHUNK = 4 * 1024;
	static final int PAUSE = 80;

	private final CatalogRoutes catalog;
	private final Accounts accounts;
	private final Library library;
	/** While set, file transfers break off after their first chunk (a lost network). */
	private volatile boolean cut;
	/** The file requests served, as "&lt;name&gt; from &lt;first byte&gt;". */
	final java.util.List<String> served = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());

	DownloadRoutes(CatalogRoutes catalog, Accounts accounts, Library library) {
		this.catalog = catalog;
		this.accounts = accounts;
		this.library = library;
	}

	void register(StubServer server) {
		server.route("getDownloadInfo", this::getDownloadInfo);
		server.route("/files/", this::file);
	}

	/** The bytes of the file of contentId: 192 to 319 KB, each byte from the id and its offset. */
	public static byte[] fileBytes(String contentId) {
		int seed = contentId.hashCode();
		byte[] bytes = new byte[(192 + Math.floorMod(seed, 128)) * 1024];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (seed + i * 31 + (i >> 10));
		}
		return bytes;
	}

	/** Breaks off (true) or lets through (false) the file transfers, as a network lost and back. */
	void cutFiles(boolean cut) {
		this.cut = cut;
	}

	Reply getDownloadInfo(Call call) {
		String contentId = call.field("contentId");
		JsonObject program = catalog.program(contentId, call.base);
		if (program == null) {
			return Reply.error(707002, "节目不存在");
		}
		if (!authorised(call, program.get("productId").getAsString())) {
			return Reply.error(136, "该节目需要订购后才能下载");
		}
		JsonObject video = new JsonObject();
		video.addProperty("vid", contentId);
		video.addProperty("quality", "hd");
		video.addProperty("length", program.get("length").getAsInt());
		video.addProperty("playUrl", call.base + "/files/" + contentId + ".mp4");
		JsonArray videos = new JsonArray();
		videos.add(video);
		JsonObject info = new JsonObject();
		info.addProperty("title", program.get("title").getAsString());
		info.add("videos", videos);
		return Reply.info(info);
	}

	/** A free product, or one the user of the call's token ordered. */
	private boolean authorised(Call call, String productId) {
		JsonObject product = catalog.find("products", "productId", productId);
		if (product != null && product.has("free") && product.get("free").getAsBoolean()) {
			return true;
		}
		Accounts.User user = accounts.userOf(call.token());
		return user != null && library.ordered(user.uid, productId);
	}

	Reply file(Call call) {
		String name = call.path.substring("/files/".length());
		if (!name.endsWith(".mp4") || catalog.program(name.substring(0, name.length() - 4), call.base) == null) {
			return Reply.httpError(404, "not found: " + call.path);
		}
		byte[] all = fileBytes(name.substring(0, name.length() - 4));
		long from = 0;
		String range = call.header("Range");
		if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
			from = Long.parseLong(range.substring(6, range.length() - 1));
		}
		if (from >= all.length) {
			Reply reply = Reply.httpError(416, "range not satisfiable");
			reply.headers.put("Content-Range", "bytes */" + all.length);
			return reply;
		}
		served.add(name + " from " + from);
		byte[] body = java.util.Arrays.copyOfRange(all, (int) from, all.length);
		Reply reply = new Reply(from > 0 ? 206 : 200, "video/mp4", body);
		reply.headers.put("Accept-Ranges", "bytes");
		if (from > 0) {
			reply.headers.put("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
		}
		reply.chunk = CHUNK;
		reply.pause = PAUSE;
		reply.cut = () -> cut;
		return reply;
	}
}
