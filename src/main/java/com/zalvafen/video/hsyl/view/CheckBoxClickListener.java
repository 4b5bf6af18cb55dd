/*
 * Click handler that treats the helper's shared defaultCheckBox field as the single current
 * selection. Clicking the box already recorded there unchecks it and clears the field. Clicking
 * any other box unchecks the old one and records the new one.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
    final ShareDialogHelper owner;
    private final CheckBox cb;

    CheckBoxClickListener(ShareDialogHelper owner, CheckBox cb) {
        this.owner = owner;
        this.cb = cb;
    }

    @Override
    public void onClick(View view) {
        // 如果已经选中则取消
        if (null != owner.defaultCheckBox) {

            // Boxes are matched by view id rather than by reference, so two boxes sharing an id
            // count as the same box.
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

            // With no current selection, the clicked box is checked and becomes the recorded one.
            cb.setChecked(true);
            owner.defaultCheckBox = cb;
        }
    }
}
