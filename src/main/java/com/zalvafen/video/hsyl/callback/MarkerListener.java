package com.zalvafen.video.hsyl.callback;

import com.zalvafen.video.hsyl.dao.VideoDao;

/**
 * A callback without methods; its holder keeps a reference to the adapter that made it.
 */
public interface MarkerListener extends VideoDao {
}
