/*
 * Caps nickname length after each edit, depending on how many multi-byte characters the text
 * holds.
 */
package com.zalvafen.video.hsyl;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.zalvafen.video.hsyl.log.AppUtils;

import java.io.UnsupportedEncodingException;

class NicknameTextWatcher implements TextWatcher {
	final ModifyNicknameActivity activity;

	NicknameTextWatcher(ModifyNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			// This call can throw UnsupportedEncodingException, which is caught below.
			int count = AppUtils.countMultiByteChars(activity.nicknameEdit.getText().toString());
			if (count > 0 && s.length() > 9) {
				// For example, 12 characters with 2 multi-byte ones gives 10, which is over 9, so
				// the text is cut to its first 10 characters.
				if (s.length() - count > 9) {
					activity.nicknameEdit.setText(s.subSequence(0, s.length() - count));
					activity.nicknameEdit.setSelection(s.length() - count);
				} else {
					// For example, 11 characters with 3 multi-byte ones gives 8, so the text is
					// cut to 9 and limited to 9.
					activity.nicknameEdit.setText(s.subSequence(0, 9));
					activity.nicknameEdit.setSelection(9);
					activity.nicknameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
				}
			} else if (count > 0 && s.length() <= 9) {
				activity.nicknameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
			} else {
				// With no multi-byte characters, the limit is relaxed to 16.
				activity.nicknameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
