/*
 * Axis a scroll gesture is locked to; IDLE means no scroll is in progress.
 */
package com.zalvafen.mediaplayer;

public enum ScrollDirection
{
	IDLE,
	/* 水平滚动 */
	HORIZONTAL,
	/* 垂直滚动 */
	VERTICAL
}
