package com.zalvafen.video.hsyl.download;

import com.zalvafen.video.hsyl.log.ApiException;

/**
 * Events of one download, called by DownloadInfoWriter on the main thread with the download's
 * info (status 1 downloading, 2 paused, 3 finished, 4 deleted, -1 failed).
 */
public interface DownloadListener2 {

	/** The download starts; totalBytes is known. */
	void preDownload(DownloadInfo info);

	/** currentBytes moved on, or the download was paused (status 2) or deleted (status 4). */
	void updateProcess(DownloadInfo info);

	/** All bytes are in and the file is at info.filePath. */
	void finishDownload(DownloadInfo info);

	void errorDownload(DownloadInfo info, ApiException error);
}
