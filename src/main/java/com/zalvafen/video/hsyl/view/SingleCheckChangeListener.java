/*
 * Checked-change listener that records the newly checked box in the helper's defaultCheckBox field
 * and unchecks the box recorded before. Unchecking clears the field.
 */
package com.zalvafen.video.hsyl.view;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class SingleCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ShareDialogHelper owner;
    private final CheckBox cb;

    SingleCheckChangeListener(ShareDialogHelper owner, CheckBox cb) {
        this.owner = owner;
        this.cb = cb;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            if (null != owner.defaultCheckBox) {
                // 如果有checked项，则取消
                owner.defaultCheckBox.setChecked(false);
                owner.defaultCheckBox = null;
            }

            owner.defaultCheckBox = cb;
        } else {

            // The uncheck branch works on the box stored in the field, not necessarily the one
            // that fired the event.
            owner.defaultCheckBox.setChecked(false);
            owner.defaultCheckBox = null;

        }
    }
}
