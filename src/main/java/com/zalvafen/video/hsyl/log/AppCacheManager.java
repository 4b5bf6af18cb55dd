package com.zalvafen.video.hsyl.log;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * Memory cache of the images shown, by URL, holding up to an eighth of the heap. The files the
 * images were loaded from stay on disk (ImageLoadTask), so an image dropped here by clear() or
 * by the size limit is read back from its file, not downloaded again.
 */
public class AppCacheManager {

	private static AppCacheManager instance = null;

	private final LruCache<String, Bitmap> bitmaps;

	private AppCacheManager() {
		int maxBytes = (int) (Runtime.getRuntime().maxMemory() / 8);
		bitmaps = new LruCache<String, Bitmap>(maxBytes) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static synchronized AppCacheManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppCacheManager();
		}
		return instance;
	}

	/**
	 * Keeps the bitmap that view now shows for url, for the next view that shows url.
	 */
	public void cacheBitmap(String url, Bitmap bitmap, MyImageView view) {
		if (url != null && bitmap != null) {
			bitmaps.put(url, bitmap);
		}
	}

	/** The kept bitmap of url, or null. */
	public Bitmap getBitmap(String url) {
		if (url == null) {
			return null;
		}
		Bitmap bitmap = bitmaps.get(url);
		if (bitmap != null && bitmap.isRecycled()) {
			bitmaps.remove(url);
			return null;
		}
		return bitmap;
	}

	/** Drops all kept bitmaps, as a page does before it reloads. */
	public void clear() {
		bitmaps.evictAll();
	}
}
