/*
 * Switches the new-password field between masked and visible text. Pressed means masked.
 */
package com.zalvafen.video.hsyl;

import android.text.InputType;

import com.zalvafen.video.hsyl.view.ToggleListener;

class NewPasswordVisibilityListener implements ToggleListener {
	final ModifyPasswordActivity activity;

	NewPasswordVisibilityListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggle(boolean pressed) {
		if (pressed) {
			activity.newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			activity.newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		// Changing the input type can move the cursor, so it is put back at the end of the text.
		activity.newPwdEdit.setSelection(activity.newPwdEdit.length());
	}
}
