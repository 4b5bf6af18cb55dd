/*
 * Checks the new password and starts the change task. The old password is sent as typed and is
 * never checked here.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class PasswordSubmitClickListener implements View.OnClickListener {
	final ModifyPasswordActivity activity;

	PasswordSubmitClickListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String oldPwd = activity.oldPwdEdit.getText().toString();
		String newPwd = activity.newPwdEdit.getText().toString();
		// 输入框判空
		if (TextUtils.isEmpty(newPwd)) {
			new ShareDialogHelper(activity.context).showToast(
					activity.context.getString(R.string.dialog_content_input_empty), Toast.LENGTH_SHORT);
			return;
		}
		// Lengths 6 to 12 pass: for example, 5 characters is rejected and 12 is accepted.
		if (newPwd.length() < 6 || newPwd.length() > 12) {
			new ShareDialogHelper(activity.context).showToast(
					activity.context.getString(R.string.dialog_content_register_pwderror_lenght), Toast.LENGTH_SHORT);
			return;
		}
		// The keys "upass" and "newpassword" are the ones ModifyPasswordTask reads.
		Bundle bundle = new Bundle();
		bundle.putString("upass", oldPwd);
		bundle.putString("newpassword", newPwd);
		new ModifyPasswordTask(activity).execute(bundle);
	}
}
