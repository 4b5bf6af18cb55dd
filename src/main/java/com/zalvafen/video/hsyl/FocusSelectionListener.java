/*
 * Mirrors an input field's focus onto its parent view's selected state: true on gaining focus,
 * false on losing it.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

/**
 * 输入框焦点监听器
 * 
 */
class FocusSelectionListener implements View.OnFocusChangeListener {
	/** 所在组件 */
	final ResetPasswordActivity activity;
	
	FocusSelectionListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see View.OnFocusChangeListener#onFocusChange(View, boolean)
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The parent is cast to View, so a parent that is not a View throws ClassCastException.
		if (hasFocus) {
			((View) v.getParent()).setSelected(true);
		} else {
			((View) v.getParent()).setSelected(false);
		}
	}
}
