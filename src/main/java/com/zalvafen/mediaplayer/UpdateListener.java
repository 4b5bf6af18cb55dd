package com.zalvafen.mediaplayer;

/**
 * 播放器播放时更新进度条和时间
 */
public interface UpdateListener {
	void onUpdate();

}
