/*
 * Click handler with the same logic as the other check box click listener, built around the
 * helper's defaultCheckBox field. A click on the selected box deselects it. A click on another box
 * moves the check mark and the field to that box.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggleListener implements View.OnClickListener {
    final ShareDialogHelper owner;
    private final CheckBox cb;

    CheckBoxToggleListener(ShareDialogHelper owner, CheckBox cb) {
        this.owner = owner;
        this.cb = cb;
    }

    @Override
    public void onClick(View view) {
        // 如果已经选中则取消
        if (null != owner.defaultCheckBox) {

            // The comparison is by getId, so distinct boxes with equal ids are handled as a click
            // on the selected box.
            if (cb.getId() == owner.defaultCheckBox.getId()) {
                // 当选择自己则取消
                owner.defaultCheckBox.setChecked(false);
                owner.defaultCheckBox = null;

            } else {
                // 当选择他人则跟随
                owner.defaultCheckBox.setChecked(false);
                cb.setChecked(true);
                owner.defaultCheckBox = cb;

            }
        } else {

            cb.setChecked(true);
            owner.defaultCheckBox = cb;
        }
    }
}
