package com.zalvafen.mediaplayer;

public enum PlayerState {
	/**
	 * 播放器初始出现的状态
	 */
	IDLE,
	/**
	 * 播放器开始准备mediaPlayer，进入缓冲状态。
	 */
	PREPARE,
	/**
	 * 当mediaplayer缓冲完成，进入准备完成状态
	 */
	PREPARED,
	/**
	 * 播放器调用seek到播放start（）状态
	 */
	SEEKING,
	/**
	 * 播放器出现异常时的状态
	 */
	ERROR;
}
