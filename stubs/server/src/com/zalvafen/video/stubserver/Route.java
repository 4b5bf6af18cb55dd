package com.zalvafen.video.stubserver;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * Handler of one server method: /api/&lt;name&gt; or another path registered with
 * {@link StubServer#route(String, Route)}.
 */
public interface Route {

	Reply handle(Call call);
}
