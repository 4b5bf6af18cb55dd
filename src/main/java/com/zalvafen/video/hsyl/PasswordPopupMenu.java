/*
 * Popup menu, tied to an anchor view, for recovering a password. It offers recovery by phone,
 * recovery by email, and cancel. onInit builds three buttons tagged 0, 1 and 2 into an inflated
 * container, and onClick routes by tag. Each choice dismisses the popup, and the first two open
 * their recovery screen first.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.view.PopupHelper;

public class PasswordPopupMenu extends PopupHelper implements
		android.view.View.OnClickListener {
	final ModifyPasswordActivity activity;

	public PasswordPopupMenu(ModifyPasswordActivity activity,
			View v) {
		super(v);
		this.activity = activity;
	}

	@Override
	protected void onInit() {
		// The layout is inflated with the anchor view's context and not attached to a parent.
		ViewGroup view = (ViewGroup) ((LayoutInflater) anchorView.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_sub_menu, null, false);

		// Any children from the layout file are removed, so only the three buttons below remain.
		view.removeAllViews();
		LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// These margins are in pixels and are shared by all three buttons through plp.
		plp.setMargins(20, 20, 20, 20);
		Button btnFindPwdByPhone = new Button(anchorView.getContext());
		btnFindPwdByPhone.setText(R.string.btn_find_pwd_by_phone);
		btnFindPwdByPhone.setGravity(Gravity.CENTER);
		btnFindPwdByPhone.setTextSize(12.5f);
		// onClick reads the tag to pick the action: 0 is phone, 1 is email, 2 is cancel.
		btnFindPwdByPhone.setTag(0);
		btnFindPwdByPhone.setBackgroundResource(R.drawable.btn_reset_pwd_bg);

		btnFindPwdByPhone.setOnClickListener(this);

		Button btnFindPwdByEmail = new Button(anchorView.getContext());
		btnFindPwdByEmail.setText(R.string.btn_find_pwd_by_email);
		btnFindPwdByEmail.setGravity(Gravity.CENTER);
		btnFindPwdByEmail.setTextSize(12.5f);
		btnFindPwdByEmail.setTag(1);
		btnFindPwdByEmail.setBackgroundResource(R.drawable.btn_reset_pwd_bg);

		btnFindPwdByEmail.setOnClickListener(this);

		Button btnCancel = new Button(anchorView.getContext());
		btnCancel.setText(R.string.cancel);
		btnCancel.setGravity(Gravity.CENTER);
		btnCancel.setTextSize(12.5f);
		btnCancel.setTag(2);
		btnCancel.setBackgroundResource(R.drawable.btn_reset_pwd_bg);
		
		btnCancel.setOnClickListener(this);

		view.setBackgroundResource(R.drawable.bg_reset_password);

		view.addView(btnFindPwdByPhone, plp);
		view.addView(btnFindPwdByEmail, plp);
		view.addView(btnCancel, plp);

		// The built container becomes the popup's content, replacing the inflated children.
		this.setContentView(view);
	}

	@Override
	public void onClick(View sender) {
		// Clicks from views other than Buttons are ignored.
		if (sender instanceof Button) {
			// The tag's text form is parsed back to the int set in onInit.
			int index = Integer.parseInt(((Button) sender).getTag().toString()
					.trim());
			if (index == 0) {
				activity.startActivity(new Intent(activity,
						FindPasswordByPhoneNumberActivity.class));
				this.dismiss();
			} else if (index == 1) {
				activity.startActivity(new Intent(activity,
						FindPasswordByEmailActivity.class));
				this.dismiss();
			}else if(index==2){
				this.dismiss();
			}
		}
	}
}
