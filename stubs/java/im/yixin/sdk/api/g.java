/*
 * Stand-in for the Yixin share SDK (im.yixin.sdk), which no package registry serves. Names are
 * spelled as the app's share code uses them (this is the SDK's send request). Nothing is shared:
 * the stand-in reports Yixin as not installed and sends nothing.
 */
package im.yixin.sdk.api;

/** A send request: a = transaction id, b = the message, c = scene (0 chat, 1 timeline). */
public class g {

	public String a;
	public YXMessage b;
	public int c;
}
