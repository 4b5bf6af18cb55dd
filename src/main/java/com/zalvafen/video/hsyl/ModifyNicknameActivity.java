/*
 * Shows the account, with a stored phone number masked, and pre-fills an editable nickname from
 * the stored user name. Text changes, focus changes, back and submit are each handled by a
 * separate listener class that is given this activity. The text watcher is created in a field
 * initializer, so it exists before onCreate attaches it.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.io.UnsupportedEncodingException;

public class ModifyNicknameActivity extends BaseActivity {
	private TextView titleText;
	private TextView backBtn;
	private TextView accountText;
	private Button submitButton;

	EditText nicknameEdit;

	TextWatcher watcher = new NicknameTextWatcher(this);

	@Override
	public void initLogTag() {
		tag = ModifyNicknameActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nickname_set);

		accountText = (TextView) findViewById(R.id.account_number);
		// The user name is shown when no phone number is stored, and it is also the starting
		// nickname.
		String strTemp = AppUtils.getUserName(this);
		String strName = AppUtils.getPhoneNumber(this);
		// Masks the characters at positions 3 to 6, e.g. "13812345678" becomes "138XXXX5678". The
		// number must have at least 7 characters.
		if (AppUtils.getPhoneNumber(this).trim() != null && AppUtils.getPhoneNumber(this).trim().length() > 0) {
			String strreplace = strName.substring(3, 7);
			strName = strName.substring(0, 3) + "XXXX" + strName.substring(3 + strreplace.length());
			accountText.setText(strName);
		} else {
			accountText.setText(strTemp);
		}

		backBtn = (TextView) findViewById(R.id.title_back_btn);
		titleText = (TextView) findViewById(R.id.ty_title_tv);
		titleText.setText(getResources().getString(R.string.title_modify_id));
		submitButton = (Button) findViewById(R.id.submit_userid);
		nicknameEdit = (EditText) findViewById(R.id.modify_userid_userid);
		nicknameEdit.addTextChangedListener(watcher);
		nicknameEdit.setOnFocusChangeListener(new NicknameFocusChangeListener(this));
		try {
			// Cuts the name to 16 characters, then to 9 if it holds any multi-byte character. A
			// 12-character name with one Chinese character ends as its first 9 characters.
			if (strTemp.length() > 16) {
				strTemp = strTemp.substring(0, 16);
			}
			if (AppUtils.countMultiByteChars(strTemp) > 0 && strTemp.length() > 9) {
				strTemp = strTemp.substring(0, 9);
			}

			nicknameEdit.setText(strTemp);
			// Places the cursor after the pre-filled text; this is skipped for an empty name.
			if (!TextUtils.isEmpty(strTemp)) {
				nicknameEdit.setSelection(strTemp.length());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		backBtn.setOnClickListener(new NicknameCloseClickListener(this));

		submitButton.setOnClickListener(new NicknameSubmitClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.debug(tag, "onDestroy()");
	}

}
