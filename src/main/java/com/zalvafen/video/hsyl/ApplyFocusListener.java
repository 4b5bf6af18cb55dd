/*
 * Mirrors a child view's focus onto its parent's selected state, so the parent is selected exactly
 * while the child has focus.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class ApplyFocusListener implements View.OnFocusChangeListener{

	ApplyActivity activity;

	ApplyFocusListener(ApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			((View) v.getParent()).setSelected(true);
		} else {
			((View) v.getParent()).setSelected(false);
		}
		
	}

}
