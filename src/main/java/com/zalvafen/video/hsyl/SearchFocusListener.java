/*
 * Hides the soft keyboard for a view through AppUtils.hideSoftInput when the view loses focus.
 * Gaining focus does nothing, and the stored SearchActivity is never read.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * 搜索焦点变化监听器
 * 
 */
class SearchFocusListener implements View.OnFocusChangeListener {
	/** 所在组件 */
	final SearchActivity activity;
	
	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            所在组件
	 */
	SearchFocusListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see android.view.View.OnFocusChangeListener#onFocusChange(View, boolean)
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			AppUtils.hideSoftInput(v);
		}
	}
}
