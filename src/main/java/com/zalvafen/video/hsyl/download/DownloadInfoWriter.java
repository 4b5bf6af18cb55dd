package com.zalvafen.video.hsyl.download;

import android.content.Context;
import android.os.AsyncTask;

import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads info.contentUrl into info.filePath + "temp", resuming from the bytes already there, and
 * renames it to info.filePath when all bytes are in. It keeps info.currentBytes, totalBytes and
 * status (1 downloading, 2 paused, 3 finished, 4 deleted, -1 failed) and tells the listener on the
 * main thread. stop() pauses it, delete() also removes its files.
 */
public class DownloadInfoWriter extends AsyncTask<Void, Boolean, ApiException> {

	private static final String TAG = DownloadInfoWriter.class.getSimpleName();

	/** Least time between two progress reports, in ms. */
	private static final long PROGRESS_INTERVAL = 500;

	private final Context context;
	private final DownloadInfo info;
	private final DownloadListener2 listener;

	private boolean stopped = false;
	private boolean deleted = false;

	public DownloadInfoWriter(Context context, DownloadInfo info, DownloadListener2 listener) {
		this.context = context;
		this.info = info;
		this.listener = listener;
	}

	/** A writer that only records the info's progress on disk (write()); it downloads nothing. */
	public DownloadInfoWriter(Context context, DownloadInfo info) {
		this(context, info, null);
	}

	/**
	 * Sets info.currentBytes to the bytes of its partial file on disk, where a resumed download
	 * goes on from, and saves the info in the download table.
	 */
	public void write() {
		File temp = new File(info.filePath + "temp");
		if (temp.exists()) {
			info.currentBytes = temp.length();
			DownloadDao.updateDownload(context, info);
		}
	}

	/** Pauses the download (status 2); the partial file stays for a later resume. */
	public void stop() {
		stopped = true;
		cancel(true);
		info.status = 2;
		if (listener != null) {
			listener.updateProcess(info);
		}
	}

	/** Ends the download (status 4) and removes its partial and finished files. */
	public void delete() {
		deleted = true;
		cancel(true);
		info.status = 4;
		deleteFiles();
		if (listener != null) {
			listener.updateProcess(info);
		}
	}

	private void deleteFiles() {
		new File(info.filePath + "temp").delete();
		new File(info.filePath).delete();
	}

	@Override
	protected ApiException doInBackground(Void... params) {
		File temp = new File(info.filePath + "temp");
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			if (temp.getParentFile() != null) {
				temp.getParentFile().mkdirs();
			}
			long start = temp.exists() ? temp.length() : 0;
			conn = (HttpURLConnection) new URL(info.contentUrl).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (start > 0) {
				conn.setRequestProperty("Range", "bytes=" + start + "-");
			}
			int code = conn.getResponseCode();
			if (code == 416 && start > 0) {
				// the partial file already holds every byte
				info.currentBytes = start;
				info.totalBytes = start;
			} else {
				if (code == HttpURLConnection.HTTP_OK) {
					// the server sends the whole file, so start again
					start = 0;
				} else if (code != HttpURLConnection.HTTP_PARTIAL) {
					return new ApiException("HTTP " + code, code);
				}
				long length = conn.getContentLength();
				info.currentBytes = start;
				info.totalBytes = length < 0 ? 0 : start + length;
				publishProgress(Boolean.TRUE);

				in = conn.getInputStream();
				out = new FileOutputStream(temp, start > 0);
				byte[] buf = new byte[8192];
				long lastReport = System.currentTimeMillis();
				int n;
				while ((n = in.read(buf)) != -1) {
					if (isCancelled()) {
						return null;
					}
					out.write(buf, 0, n);
					info.currentBytes += n;
					if (System.currentTimeMillis() - lastReport >= PROGRESS_INTERVAL) {
						lastReport = System.currentTimeMillis();
						publishProgress(Boolean.FALSE);
					}
				}
				out.close();
				out = null;
				if (info.totalBytes == 0) {
					info.totalBytes = info.currentBytes;
				}
				if (info.currentBytes != info.totalBytes) {
					return new ApiException("incomplete: " + info.currentBytes + " of "
							+ info.totalBytes + " bytes");
				}
			}
			File target = new File(info.filePath);
			target.delete();
			if (!temp.renameTo(target)) {
				return new ApiException("can't rename " + temp + " to " + target);
			}
			return null;
		} catch (IOException e) {
			Logger.error(TAG, info.contentId + ": " + e);
			return new ApiException(e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				Logger.error(TAG, e.toString());
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** TRUE: the download started; FALSE: more bytes are in. */
	@Override
	protected void onProgressUpdate(Boolean... started) {
		if (isCancelled()) {
			return;
		}
		info.status = 1;
		if (listener != null) {
			if (started[0]) {
				listener.preDownload(info);
			} else {
				listener.updateProcess(info);
			}
		}
	}

	@Override
	protected void onPostExecute(ApiException error) {
		if (error == null) {
			info.status = 3;
			Logger.info(TAG, "finished " + info.contentId + " " + info.currentBytes + " bytes");
			if (listener != null) {
				listener.finishDownload(info);
			}
		} else {
			info.status = -1;
			Logger.error(TAG, "failed " + info.contentId + ": " + error.getMessage());
			if (listener != null) {
				listener.errorDownload(info, error);
			}
		}
	}

	/** Cancelled without stop() or delete() (all downloads stopped): the download is paused. */
	@Override
	protected void onCancelled() {
		if (deleted) {
			// the worker may have written after delete() removed the files
			deleteFiles();
		} else if (!stopped) {
			info.status = 2;
			if (listener != null) {
				listener.updateProcess(info);
			}
		}
	}
}
