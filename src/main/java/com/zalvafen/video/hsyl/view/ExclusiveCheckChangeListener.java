/*
 * Checked-change listener that keeps the helper's defaultCheckBox field pointing at the most
 * recently checked box and unchecks the one it replaces. An uncheck clears the field.
 */
package com.zalvafen.video.hsyl.view;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class ExclusiveCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ShareDialogHelper owner;
    private final CheckBox cb;

    ExclusiveCheckChangeListener(ShareDialogHelper owner, CheckBox cb) {
        this.owner = owner;
        this.cb = cb;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            if (null != owner.defaultCheckBox) {
                // Unchecking the previous box can fire that box's own change listener. The field
                // is assigned to this box afterwards, so this box ends up recorded.
                owner.defaultCheckBox.setChecked(false);
                owner.defaultCheckBox = null;
            }

            owner.defaultCheckBox = cb;
        } else {

            // The uncheck branch acts on whatever box the field holds, not on the box that fired
            // the event.
            owner.defaultCheckBox.setChecked(false);
            owner.defaultCheckBox = null;

        }
    }
}
