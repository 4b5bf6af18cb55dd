package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.AppCacheManager;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.io.File;

/**
 * Empties the app's cache: the image bitmaps kept in memory and the files under the internal and
 * external cache directories (downloaded covers and thumbnails). The settings screen reads the
 * size of those directories through getCache(), after building a task so that the context is
 * known.
 */
public class ClearCacheTask extends AsyncTask<Void, Void, Long> {

	private static final String TAG = ClearCacheTask.class.getSimpleName();

	/**
	 * The application context of the last task built. getCache() has no context argument, so it
	 * measures the directories of this one.
	 */
	private static Context appContext;

	private final Context context;

	public ClearCacheTask(Context context) {
		this.context = context;
		appContext = context.getApplicationContext();
	}

	/**
	 * Total size of the cache directories as text, e.g. "1.5MB". It is "0B" before any task was
	 * built.
	 */
	public static String getCache() {
		long size = 0;
		if (appContext != null) {
			size = sizeOf(appContext.getCacheDir()) + sizeOf(appContext.getExternalCacheDir());
		}
		return AppUtils.formatSize(size);
	}

	@Override
	protected Long doInBackground(Void... params) {
		long freed = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
		Logger.debug(TAG, "cache cleared, " + freed + " bytes");
		return freed;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The bitmaps are dropped on the UI thread, where the views that show them live.
		AppCacheManager.getInstance(context).clear();
	}

	@Override
	protected void onPostExecute(Long freed) {
		super.onPostExecute(freed);
		new ShareDialogHelper(context).showToast("已清除缓存 " + AppUtils.formatSize(freed),
				Toast.LENGTH_SHORT);
	}

	/** Bytes of all files under dir; 0 for a missing directory. */
	private static long sizeOf(File dir) {
		long size = 0;
		if (dir != null && dir.exists()) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					size += file.isDirectory() ? sizeOf(file) : file.length();
				}
			}
		}
		return size;
	}

	/** Deletes everything under dir and keeps dir itself. */
	private static void deleteContents(File dir) {
		if (dir != null && dir.exists()) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.isDirectory()) {
						deleteContents(file);
					}
					if (!file.delete()) {
						Logger.debug(TAG, "could not delete " + file.getPath());
					}
				}
			}
		}
	}
}
