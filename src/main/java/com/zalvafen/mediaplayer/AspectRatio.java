package com.zalvafen.mediaplayer;

/**
 * 视频显示比例类型
 *
 */
public enum AspectRatio {
	/**
	 * 原始比例，视频原始比例填充
	 */
	ORIGINAL,
	/**
	 * 4:3
	 */
	FOUR_RATIO_THREE,
	/**
	 * 16:9
	 */
	SIXTEEN_RATIO_NINE,
	/**
	 * 铺满全屏
	 */
	FULL
}
