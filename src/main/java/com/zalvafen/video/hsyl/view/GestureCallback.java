package com.zalvafen.video.hsyl.view;

/**
 * Callbacks for showing and hiding.
 */
public interface GestureCallback
{
	public void onShow();
	public void onHide();
}
