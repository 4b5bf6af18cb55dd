/*
 * Switches the old-password field between masked and visible text. Pressed means masked.
 */
package com.zalvafen.video.hsyl;

import android.text.InputType;

import com.zalvafen.video.hsyl.view.ToggleListener;

class OldPasswordVisibilityListener implements ToggleListener {
	final ModifyPasswordActivity activity;

	OldPasswordVisibilityListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggle(boolean pressed) {
		if (pressed) {
			activity.oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			activity.oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		// Changing the input type can move the cursor, so it is put back at the end of the text.
		activity.oldPwdEdit.setSelection(activity.oldPwdEdit.length());
	}
}
