/*
 * Three buffering states; the controller sets BUFFERING when MediaPlayer starts buffering.
 */
package com.zalvafen.mediaplayer;

public enum BufferState
{
	IDLE,
	/*视频播放无需缓冲*/
	NONEEDBUFFERING, 
	/*视频播放正在缓冲*/
	BUFFERING
}
