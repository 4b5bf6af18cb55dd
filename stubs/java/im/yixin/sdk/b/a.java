/*
 * Stand-in for the Yixin share SDK (im.yixin.sdk), which no package registry serves. Names are
 * spelled as the app's share code uses them (this is the SDK's bitmap utility).
 */
package im.yixin.sdk.b;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Bitmap helpers. */
public class a {

	/** The bitmap as JPEG bytes, for a message thumbnail; recycles it when asked. */
	public static byte[] a(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
