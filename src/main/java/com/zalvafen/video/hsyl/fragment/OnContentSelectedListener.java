package com.zalvafen.video.hsyl.fragment;

/**选集*/
public interface OnContentSelectedListener {
	/**
	 * 选集点击回调
	 * @param id
	 */
	public boolean onContentSelected(String id);
}
