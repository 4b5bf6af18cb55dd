/*
 * Three plain playback constants, with no fields or behaviour of their own.
 */
package com.zalvafen.video.hsyl.fragment;

/**
 * 播放状态
 */
public enum PlayState {
	PLAY,

	PAUSE,

	STOP;
	
	
}
