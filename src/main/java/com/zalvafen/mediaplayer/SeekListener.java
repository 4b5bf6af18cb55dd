package com.zalvafen.mediaplayer;

/**
 * 视频拖动监听接口
 */
public interface SeekListener {
	/**
	 * 指定视频seek完成
	 * 
	 * @param position
	 *            拖动完成后的位置
	 */
	void onSeekFinished(int position, boolean isFirstPoint);
}
