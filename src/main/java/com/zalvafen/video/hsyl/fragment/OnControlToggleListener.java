package com.zalvafen.video.hsyl.fragment;

/**
 * 控制层显隐回调
 */
public interface OnControlToggleListener {
	/**
	 * @param isVisible
	 */
	public boolean onToggle(boolean isVisible);
}
