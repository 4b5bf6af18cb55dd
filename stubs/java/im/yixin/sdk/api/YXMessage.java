/*
 * Stand-in for the Yixin share SDK (im.yixin.sdk), which no package registry serves. Names are
 * spelled as the app's share code uses them. Nothing is shared: the stand-in reports Yixin as not
 * installed and sends nothing.
 */
package im.yixin.sdk.api;

/** A message to share: title, description, thumbnail bytes and its content. */
public class YXMessage {

	public String title;
	public String description;
	public byte[] thumbData;
	public YXWebPageMessageData messageData;

	public YXMessage(YXWebPageMessageData messageData) {
		this.messageData = messageData;
	}
}
