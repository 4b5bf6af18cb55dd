package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.log.AppCacheManager;
import com.zalvafen.video.hsyl.log.ExecutorHolder;
import com.zalvafen.video.hsyl.log.ImageLoadTask;
import com.zalvafen.video.hsyl.log.Logger;

/**
 * An ImageView that shows the image at a URL. A bitmap still in the memory cache (AppCacheManager)
 * is shown at once; otherwise the loading picture is shown and the image is loaded on the image
 * thread pool (ExecutorHolder) by ImageLoadTask, which keeps the file on disk at the path
 * DownloadInfo(context, url, true) gives for the URL. The result reaches the view through
 * ImageLoadHandler, which caches it and shows it, the first time with a 300 ms fade-in from the
 * loading picture.
 */
public class MyImageView extends ImageView {

	private static final String TAG = MyImageView.class.getSimpleName();

	/**
	 * With this load mode the load is a list row's: it is registered with ExecutorHolder under
	 * the row's position and runs when the list's scroll listener asks for that row.
	 */
	private static final int LOAD_MODE_ROW = 1;

	/** The context the view was made with; also the key of its loads in ExecutorHolder. */
	Context context;

	/** URL of the image shown or being loaded. A finished load for another URL is dropped. */
	String imageUrl;

	/** Set until an image has faded in; later images are shown without a fade. */
	boolean fadeInPending = true;

	/** Whether images may fade in at all (setUseAnima). */
	boolean fadeEnabled = true;

	/** The last loaded bitmap, null when the last load failed. */
	Bitmap currentBitmap;

	private final ImageLoadHandler handler;

	/** Size the last image was asked for (0: as loaded), for refresh(). */
	private int requestedWidth;
	private int requestedHeight;

	public MyImageView(Context context) {
		super(context);
		this.context = context;
		handler = new ImageLoadHandler(this);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		handler = new ImageLoadHandler(this);
	}

	/**
	 * Shows the image at url; null or "" shows the loading picture.
	 */
	public void setImage(String url) {
		load(url, 0, 0, 0, 0);
	}

	/**
	 * @param fadeIn whether this image fades in from the loading picture
	 */
	public void setImage(String url, boolean fadeIn) {
		fadeInPending = fadeIn;
		load(url, 0, 0, 0, 0);
	}

	/**
	 * Shows the image at url, scaled down to fit within width x height pixels when it is larger.
	 */
	public void setImage(String url, int width, int height) {
		load(url, width, height, 0, 0);
	}

	/**
	 * @param fadeIn whether this image fades in from the loading picture (null: no)
	 * @param options the caller's image options; images are always loaded through ImageLoadTask,
	 *            so they change nothing here
	 */
	public void setImage(String url, Boolean fadeIn, Object options) {
		fadeInPending = fadeIn != null && fadeIn.booleanValue();
		load(url, 0, 0, 0, 0);
	}

	/**
	 * Shows the image at url. The image loader, options or load listener that fragments and
	 * adapters pass along change nothing here: images are always loaded through ImageLoadTask
	 * and shown by this view.
	 */
	public void setImage(String url, Object first, Object second) {
		load(url, 0, 0, 0, 0);
	}

	/**
	 * The image of a list row.
	 *
	 * @param fadeIn whether this image fades in from the loading picture
	 * @param options the caller's image options; they change nothing here
	 * @param loadMode 1: load when the list's scroll listener asks for the row (ExecutorHolder
	 *            .loadItem); otherwise at once
	 * @param position the row's position in the list
	 */
	public void setImage(String url, boolean fadeIn, Object options, int loadMode, int position) {
		fadeInPending = fadeIn;
		load(url, 0, 0, loadMode, position);
	}

	/**
	 * The image of a list row, scaled down to fit within width x height pixels when it is larger.
	 *
	 * @param loadMode 1: load when the list's scroll listener asks for the row (ExecutorHolder
	 *            .loadItem); otherwise at once
	 * @param position the row's position in the list
	 */
	public void setImage(String url, int width, int height, int loadMode, int position) {
		load(url, width, height, loadMode, position);
	}

	/**
	 * Shows the image again after the view was detached and re-attached: the last bitmap when it
	 * is still usable, else the image at the last URL, loaded again.
	 */
	public void refresh() {
		if (currentBitmap != null && !currentBitmap.isRecycled()) {
			setImageBitmap(currentBitmap);
		} else if (!TextUtils.isEmpty(imageUrl)) {
			load(imageUrl, requestedWidth, requestedHeight, 0, 0);
		}
	}

	/**
	 * @param useAnima false shows every image directly, without the fade-in
	 */
	public void setUseAnima(boolean useAnima) {
		fadeEnabled = useAnima;
	}

	private void load(String url, int width, int height, int loadMode, int position) {
		imageUrl = url;
		requestedWidth = width;
		requestedHeight = height;
		if (TextUtils.isEmpty(url)) {
			currentBitmap = null;
			setImageResource(R.drawable.loading_pic);
			return;
		}
		Bitmap cached = AppCacheManager.getInstance(context).getBitmap(url);
		if (cached != null) {
			currentBitmap = cached;
			setImageBitmap(cached);
			return;
		}
		setImageResource(R.drawable.loading_pic);
		Runnable task = new LoadRunnable(url, width, height);
		if (loadMode == LOAD_MODE_ROW) {
			ExecutorHolder.getInstance().register(context.toString(), position, task);
		} else {
			ExecutorHolder.getInstance().submit(context.toString(), task);
		}
	}

	/**
	 * Scales bitmap down to fit within width x height, keeping its aspect; a smaller bitmap, or a
	 * size of 0, leaves it as it is.
	 */
	private static Bitmap fit(Bitmap bitmap, int width, int height) {
		if (bitmap == null || width <= 0 || height <= 0
				|| (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
			return bitmap;
		}
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	/**
	 * Loads one image on the pool, then hands it to ImageLoadHandler on the main thread if the
	 * view still shows that URL.
	 */
	private class LoadRunnable implements Runnable {
		private final String url;
		private final int width;
		private final int height;

		LoadRunnable(String url, int width, int height) {
			this.url = url;
			this.width = width;
			this.height = height;
		}

		@Override
		public void run() {
			Bitmap bitmap = null;
			try {
				DownloadInfo info = new DownloadInfo(context, url, true);
				bitmap = fit(new ImageLoadTask(context, info, true).call(), width, height);
			} catch (Exception e) {
				Logger.warn(TAG, "image " + url + " not loaded: " + e);
			}
			// a load cancelled by ExecutorHolder shows nothing
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			final Bitmap result = bitmap;
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (url.equals(imageUrl)) {
						handler.dispatchMessage(handler.obtainMessage(1, result));
					}
				}
			});
		}
	}
}
