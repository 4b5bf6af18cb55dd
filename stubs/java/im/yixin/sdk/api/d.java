/*
 * Stand-in for the Yixin share SDK (im.yixin.sdk), which no package registry serves. Names are
 * spelled as the app's share code uses them (this is the SDK's API object). Nothing is shared:
 * the stand-in reports Yixin as not installed and sends nothing.
 */
package im.yixin.sdk.api;

/** The share API that i.a makes for an app id. */
public class d {

	/** Registers the app with Yixin; false: Yixin is not installed. */
	public boolean a() {
		return false;
	}

	/** Sends the request to Yixin; false: Yixin is not installed, nothing is sent. */
	public boolean a(g request) {
		return false;
	}
}
