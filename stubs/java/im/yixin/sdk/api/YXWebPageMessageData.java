/*
 * Stand-in for the Yixin share SDK (im.yixin.sdk), which no package registry serves. Names are
 * spelled as the app's share code uses them. Nothing is shared: the stand-in reports Yixin as not
 * installed and sends nothing.
 */
package im.yixin.sdk.api;

/** A web page to share: its address. */
public class YXWebPageMessageData {

	public String webPageUrl;
}
