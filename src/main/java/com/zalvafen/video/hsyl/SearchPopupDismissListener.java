/*
 * When the popup it is attached to is dismissed, restores the down arrow through
 * SearchActivity.showArrowDown.
 */
package com.zalvafen.video.hsyl;

import android.widget.PopupWindow;

/**
 * 菜单关闭监听器
 * 
 */
class SearchPopupDismissListener implements PopupWindow.OnDismissListener {
	/** 管理器 */
	final SearchActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            管理器
	 */
	SearchPopupDismissListener(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
	 */
	@Override
	public void onDismiss() {
		activity.showArrowDown();
	}
}
