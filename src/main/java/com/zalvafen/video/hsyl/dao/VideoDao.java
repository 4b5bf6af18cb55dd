package com.zalvafen.video.hsyl.dao;

/**
 * Marks the object that asked DownloadHelper for a download. DownloadHelper passes it along and
 * calls nothing on it; callback.MarkerListener is one.
 */
public interface VideoDao {
}
