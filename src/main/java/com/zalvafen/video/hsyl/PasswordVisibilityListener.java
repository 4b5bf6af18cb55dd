/*
 * Switches the login password field between hidden and plain text when the toggle changes: on
 * hides the text, off shows it.
 */
package com.zalvafen.video.hsyl;

import android.text.InputType;

import com.zalvafen.video.hsyl.view.ToggleListener;

class PasswordVisibilityListener implements ToggleListener {
    final LoginAndRegisterActivity activity;

    PasswordVisibilityListener(LoginAndRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean onOff) {
        if (onOff) {
            // Both input types keep TYPE_CLASS_TEXT; only the password variation changes.
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
}
