/*
 * Validates the nickname before starting the change task. The checks run in order: not empty, no
 * illegal characters, then a minimum length.
 */
package com.zalvafen.video.hsyl;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class NicknameSubmitClickListener implements View.OnClickListener {
	final ModifyNicknameActivity activity;

	NicknameSubmitClickListener(ModifyNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String newNickname = activity.nicknameEdit.getText().toString();
		if (TextUtils.isEmpty(newNickname)) {
			new ShareDialogHelper(activity).showToast("错误提示：昵称不能为空！",
					Toast.LENGTH_SHORT);
			return;
		}

		if (!AppUtils.isLegalText(newNickname)) {
			new ShareDialogHelper(activity).showToast("错误提示：请勿输入非法字符！",
					Toast.LENGTH_SHORT);
		} else {
			// Single-byte-only text needs at least 4 characters; other text needs 2. For example,
			// "abc" fails with 3 characters, while two Chinese characters pass.
			if (AppUtils.isSingleByteText(newNickname)) {
				if (newNickname.length() < 4) {
					new ShareDialogHelper(activity).showToast(
							"错误提示：昵称长度不够！", Toast.LENGTH_SHORT);
					return;
				}
			} else {
				if (newNickname.length() < 2) {

					new ShareDialogHelper(activity).showToast(
							"错误提示：昵称长度不够！", Toast.LENGTH_SHORT);
					return;
				}
			}

			// The task is started only after every check has passed.
			new ModifyNicknameTask(activity).execute(newNickname);
		}
	}
}
