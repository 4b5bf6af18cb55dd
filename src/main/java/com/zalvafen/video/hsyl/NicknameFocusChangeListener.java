/*
 * Mirrors the nickname field's focus onto its parent's selected state, so the container shows
 * selection. The parent must be a View.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class NicknameFocusChangeListener implements View.OnFocusChangeListener {
	final ModifyNicknameActivity activity;

	NicknameFocusChangeListener(ModifyNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View sender, boolean hasFocus) {
		if (hasFocus) {
			((View) (sender.getParent())).setSelected(true);
		} else {
			((View) (sender.getParent())).setSelected(false);
		}
	}
}
