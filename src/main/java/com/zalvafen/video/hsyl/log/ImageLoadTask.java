package com.zalvafen.video.hsyl.log;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.download.DownloadInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Loads the image at info.contentUrl and returns it as a Bitmap (null when it can't be decoded).
 * The image comes from the memory cache, else from its file at info.filePath when useFile is set,
 * else from the server: the URL's path is fetched from AppConfig.serverUrl, and with useFile the
 * bytes are kept at info.filePath for the next time.
 */
public class ImageLoadTask implements Callable<Bitmap> {

	private static final String TAG = ImageLoadTask.class.getSimpleName();

	private final Context context;
	private final DownloadInfo info;
	private final boolean useFile;

	public ImageLoadTask(Context context, DownloadInfo info, boolean useFile) {
		this.context = context;
		this.info = info;
		this.useFile = useFile;
	}

	@Override
	public Bitmap call() throws Exception {
		Bitmap bitmap = AppCacheManager.getInstance(context).getBitmap(info.contentUrl);
		if (bitmap != null) {
			return bitmap;
		}
		File file = info.filePath == null ? null : new File(info.filePath);
		if (useFile && file != null && file.exists() && file.length() > 0) {
			return BitmapFactory.decodeFile(file.getPath());
		}
		byte[] data = fetch(AppConfig.toServerUrl(info.contentUrl));
		if (useFile && file != null) {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		}
		Logger.debug(TAG, "loaded " + info.contentUrl + " (" + data.length + " bytes)");
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private static byte[] fetch(String address) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new ApiException("HTTP " + status + " " + address, status);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
