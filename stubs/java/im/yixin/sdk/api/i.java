/*
 * Stand-in for the Yixin share SDK (im.yixin.sdk), which no package registry serves. Names are
 * spelled as the app's share code uses them (this is the SDK's API factory). Nothing is shared:
 * the stand-in reports Yixin as not installed and sends nothing.
 */
package im.yixin.sdk.api;

import android.content.Context;

/** Makes the share API object for an app id. */
public class i {

	public static d a(Context context, String appId) {
		return new d();
	}
}
