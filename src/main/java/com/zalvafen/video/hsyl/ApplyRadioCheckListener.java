/*
 * Listens for check changes on a radio group for the apply activity; its callback currently does
 * nothing.
 */
package com.zalvafen.video.hsyl;

import android.widget.RadioGroup;

class ApplyRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final ApplyActivity activity;

	ApplyRadioCheckListener(ApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}
}
