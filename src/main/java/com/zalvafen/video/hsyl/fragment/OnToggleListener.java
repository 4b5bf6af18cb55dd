package com.zalvafen.video.hsyl.fragment;

/**
 * 控制层显隐回调
 */
public interface OnToggleListener {
	/**
	 * @param isVisible
	 */
	public boolean onToggle(boolean isVisible);
}
