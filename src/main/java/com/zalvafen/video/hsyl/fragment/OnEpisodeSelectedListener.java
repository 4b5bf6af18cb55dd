package com.zalvafen.video.hsyl.fragment;

/**选集*/
public interface OnEpisodeSelectedListener {
	/**
	 * 选集点击回调
	 * @param id
	 */
	public boolean onEpisodeSelected(String id);
}
