package com.zalvafen.video.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, on this machine only (loopback). Routes:
 * <ul>
 * <li>POST /api/&lt;method&gt; — the app's API calls, form fields as in ApiRequestBuilder; each
 * method is a {@link Route} in a map (see {@link #route(String, Route)}); replies use the envelope
 * {"code","msg",...}. An unknown method is HTTP 404.</li>
 * <li>GET /oms/&lt;path&gt; — static files of the content system from data/oms (404 when
 * missing).</li>
 * <li>GET /img/&lt;name&gt;.png — placeholder images.</li>
 * <li>GET /apk/&lt;file&gt; — the release file offered by requestUpdate (placeholder bytes).</li>
 * <li>GET /files/&lt;contentId&gt;.mp4 — a programme's download file, in paced chunks, with Range
 * ({@link DownloadRoutes}).</li>
 * <li>POST /v2/... — statistics reports, accepted and recorded.</li>
 * </ul>
 * Every request is recorded for tests ({@link #requests()}, {@link #calls(String)}), and SMS codes
 * go to {@link #smsLog()} as a gateway would send them.
 */
public final class StubServer {

	private final HttpServer http;
	private final ExecutorService workers;
	private final StubData data = new StubData();
	private final Placeholders images = new Placeholders();
	private final Accounts accounts;
	private final Library library = new Library();
	private final CatalogRoutes catalog;
	private final StartRoutes start;
	private final DownloadRoutes downloads;
	private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();

	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
	private final List<String> stats = Collections.synchronizedList(new ArrayList<String>());
	private final java.util.Set<String> removedOms = ConcurrentHashMap.newKeySet();

	private StubServer(int port) throws IOException {
		System.setProperty("java.awt.headless", "true");
		accounts = new Accounts(data);
		start = new StartRoutes(data, accounts);
		start.register(this);
		catalog = new CatalogRoutes(data);
		catalog.register(this);
		new SearchRoutes(catalog).register(this);
		new InteractRoutes(data, accounts).register(this);
		new AccountRoutes(accounts).register(this);
		new UserRoutes(data, accounts, library, catalog).register(this);
		new ToolRoutes(data, accounts).register(this);
		new DetailRoutes(data, accounts, library, catalog).register(this);
		downloads = new DownloadRoutes(catalog, accounts, library);
		downloads.register(this);
		new LiveRoutes(data).register(this);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		workers = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(workers);
		http.createContext("/", this::handle);
	}

	/** Starts a server on port (0 = any free port) of the loopback address. */
	public static StubServer start(int port) {
		try {
			StubServer server = new StubServer(port);
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException("stub server on port " + port, e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** http://127.0.0.1:port — the value for AppConfig.serverUrl. */
	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
		workers.shutdownNow();
	}

	/**
	 * Adds or replaces the handler of an API method (/api/name), or of a path when name starts
	 * with "/".
	 */
	public void route(String name, Route route) {
		routes.put(name, route);
	}

	/** The handler of an API method or path, so that a test can put it back after replacing it. */
	public Route route(String name) {
		return routes.get(name);
	}

	/** Every request so far, as "METHOD /path field=value&...". */
	public List<String> requests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	/** The fields of each call of API method name (or of the path, for names starting "/"). */
	public List<Map<String, String>> calls(String name) {
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		synchronized (calls) {
			for (Call c : calls) {
				if (c.name.equals(name)) {
					result.add(c.fields);
				}
			}
		}
		return result;
	}

	/** Every SMS sent, as "phone codeType code". */
	public List<String> smsLog() {
		return accounts.smsLog();
	}

	/** The last SMS code sent to phone, or null. */
	public String lastSmsCode(String phone) {
		return accounts.codeFor(phone);
	}

	/**
	 * The SMS gateway: a text that the device deviceId, whose SIM has the number from, sent to the
	 * number to. A one-key registration text registers or finds that number and binds it to the
	 * device (see AccountRoutes).
	 */
	public void receiveSms(String deviceId, String from, String to, String text) {
		accounts.receiveSms(deviceId, from, to, text);
	}

	/**
	 * For tests: runs the API method with these fields ("name", "value", ...) on a new session of
	 * user uid, as that user's app would call it, and returns the reply's text.
	 */
	public String callAs(String uid, String method, String... keyValues) {
		Accounts.Session session = accounts.open("host");
		accounts.logIn(session, accounts.byUid(uid));
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			fields.put(keyValues[i], keyValues[i + 1]);
		}
		fields.put("token", session.token);
		Call call = new Call("POST", "/api/" + method, method, fields, "", baseUrl());
		return routes.get(method).handle(call).bodyText();
	}

	/** The statistics reports received on /v2/..., as "path body". */
	public List<String> stats() {
		synchronized (stats) {
			return new ArrayList<String>(stats);
		}
	}

	/** Log and report uploads received (uploadLog, updateReport). */
	public List<String> uploads() {
		synchronized (start.uploads) {
			return new ArrayList<String>(start.uploads);
		}
	}

	/** Push ids reported as opened (logForPush). */
	public List<String> openedPushes() {
		synchronized (start.openedPushes) {
			return new ArrayList<String>(start.openedPushes);
		}
	}

	/**
	 * The content system drops the file at this OMS path (HTTP 404) until {@link #restoreOms}; for
	 * tests of how the app takes a page that is gone.
	 */
	public void removeOms(String path) {
		removedOms.add(path);
	}

	public void restoreOms(String path) {
		removedOms.remove(path);
	}

	/**
	 * Breaks off file downloads after their first chunk (true) or lets them through (false), as a
	 * network lost and back.
	 */
	public void cutFiles(boolean cut) {
		downloads.cutFiles(cut);
	}

	/** The download files served, as "&lt;contentId&gt;.mp4 from &lt;first byte&gt;" (the Range asked for). */
	public List<String> fileRequests() {
		synchronized (downloads.served) {
			return new ArrayList<String>(downloads.served);
		}
	}

	/** Queues one more push message (shape of push.json) for every receiver. */
	public void addPushMessage(JsonObject message) {
		start.addPushMessage(message);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getRawPath();
			String query = exchange.getRequestURI().getRawQuery();
			String body = readBody(exchange.getRequestBody());
			Map<String, String> fields = new LinkedHashMap<String, String>();
			parseForm(query, fields);
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
				parseForm(body, fields);
			}
			String host = exchange.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
			String decodedPath = URLDecoder.decode(path, "UTF-8");
			String name = decodedPath.startsWith("/api/") ? decodedPath.substring(5) : decodedPath;
			Call call = new Call(method, decodedPath, name, fields, body, base);
			call.headers = exchange.getRequestHeaders();
			calls.add(call);
			requests.add(method + " " + decodedPath + (fields.isEmpty() ? (body.isEmpty() ? "" : " " + body) : " " + formatFields(fields)));
			send(exchange, dispatch(call));
		} catch (RuntimeException e) {
			send(exchange, Reply.httpError(500, String.valueOf(e)));
		}
	}

	private Reply dispatch(Call call) throws IOException {
		String path = call.path;
		if (path.startsWith("/api/")) {
			Route route = routes.get(call.name);
			return route == null ? Reply.httpError(404, "unknown method: " + call.name) : route.handle(call);
		}
		if (path.startsWith("/oms/")) {
			String text = removedOms.contains(path.substring(4)) ? null : data.oms(path.substring(4), call.base);
			return text == null ? Reply.httpError(404, "not found: " + path.substring(4)) : Reply.text(200, text);
		}
		if (path.startsWith("/img/") && path.endsWith(".png")) {
			return Reply.png(images.png(path.substring(5, path.length() - 4)));
		}
		if (path.startsWith("/apk/")) {
			// The release file that requestUpdate offers: placeholder bytes of a fixed size.
			return new Reply(200, "application/vnd.android.package-archive", new byte[64 * 1024]);
		}
		if (path.equals("/v2") || path.startsWith("/v2/")) {
			stats.add(path + " " + (call.fields.isEmpty() ? call.body : formatFields(call.fields)));
			return Reply.ok(null);
		}
		Route route = routes.get(path);
		if (route == null) {
			// a route for a folder ("/files/") takes the paths under it
			route = routes.get(path.substring(0, path.indexOf('/', 1) + 1));
		}
		return route == null ? Reply.httpError(404, "not found: " + path) : route.handle(call);
	}

	private static void send(HttpExchange exchange, Reply reply) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", reply.contentType);
		reply.headers.forEach(exchange.getResponseHeaders()::set);
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		OutputStream out = exchange.getResponseBody();
		try {
			int step = reply.chunk > 0 ? reply.chunk : Math.max(1, reply.body.length);
			for (int off = 0; off < reply.body.length; off += step) {
				if (off > 0 && reply.cut != null && reply.cut.getAsBoolean()) {
					throw new IOException("transfer cut");
				}
				out.write(reply.body, off, Math.min(step, reply.body.length - off));
				if (reply.chunk > 0) {
					out.flush();
					try {
						Thread.sleep(reply.pause);
					} catch (InterruptedException e) {
						throw new IOException(e);
					}
				}
			}
		} finally {
			out.close();
		}
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		in.transferTo(buffer);
		return buffer.toString(StandardCharsets.UTF_8);
	}

	/** Adds the fields of an x-www-form-urlencoded text; the first value of a name wins. */
	private static void parseForm(String text, Map<String, String> fields) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			fields.putIfAbsent(key, value);
		}
	}

	static String formatFields(Map<String, String> fields) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : fields.entrySet()) {
			if (text.length() > 0) {
				text.append('&');
			}
			text.append(e.getKey()).append('=').append(e.getValue());
		}
		return text.toString();
	}

	/** Runs the server in the foreground; port from the first argument, default 8618. */
	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8618;
		StubServer server = start(port);
		System.out.println("stub server on " + server.baseUrl() + " (data " + server.data.dir + ")");
	}
}
