/*
 * Reads the apply form's four text fields and gender radio group into the ApplyActivity's fields,
 * then validates them on the main thread. If a check fails, it shows a toast and submits nothing.
 * If all checks pass, it starts a SubmitApplyTask, which receives the activity and its context.
 */
package com.zalvafen.video.hsyl;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * 申请按钮的事件.
 */
class ApplyClickListener implements View.OnClickListener {

    final ApplyActivity activity;

    ApplyClickListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.name = activity.nameEdit.getText().toString();
        activity.contact = activity.contactEdit.getText().toString();
        activity.area = activity.areaEdit.getText().toString();
        activity.speciality = activity.specialityEdit.getText().toString();

        // With neither radio button checked, gender keeps its previous value.
        if (R.id.rbtn_man == activity.sexGroup.getCheckedRadioButtonId()) {
            activity.gender = 1;
        } else if (R.id.rbtn_woman == activity.sexGroup
                .getCheckedRadioButtonId()) {
            activity.gender = 0;
        }
        // Checks stop at the first failure, in this order: empty name, empty contact, contact
        // rejected by isValidPhone, no gender chosen. Each failure shows one short toast, and only
        // a form passing all four checks is submitted.
        if (TextUtils.isEmpty(activity.name)) {
            new ShareDialogHelper(activity.context).showToast(
                    activity.context.getString(R.string.apply_name_notnull), Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(activity.contact)) {
            new ShareDialogHelper(activity.context).showToast(activity.context.getString(R.string.apply_tel_notnull), Toast.LENGTH_SHORT);
        } else if (!activity.isValidPhone(activity.contact)) {
            new ShareDialogHelper(activity.context).showToast(activity.context.getString(R.string.apply_right_tel), Toast.LENGTH_SHORT);
        }else if (activity.sexGroup.getCheckedRadioButtonId() == View.NO_ID) {
            new ShareDialogHelper(activity.context).showToast(activity.context.getString(R.string.apply_sex_notnull), Toast.LENGTH_SHORT);
        } else {
            SubmitApplyTask task = new SubmitApplyTask(activity, activity.context);
            task.execute(new Void[0]);
        }

    }

}
