/*
 * Builds a popup anchored to a view that offers password recovery by phone or by email, plus a
 * cancel button. onInit assembles the layout in code. Each button carries an integer tag (0 phone,
 * 1 email, 2 cancel) that onClick reads to choose which recovery activity LoginAndRegisterActivity
 * starts, and every branch dismisses the popup.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.view.PopupHelper;

class ResetPasswordPopup extends PopupHelper implements View.OnClickListener {
    final LoginAndRegisterActivity activity;

    public ResetPasswordPopup(LoginAndRegisterActivity activity, View anchorView) {
        super(anchorView);
        this.activity = activity;
    }

    @Override
    protected void onInit() {
        LayoutInflater inflater = (LayoutInflater) anchorView.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Only the inflated root is kept: its children are removed and the three buttons are added
        // in their place.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.popup_sub_menu, null);
        layout.removeAllViews();
        LinearLayout.LayoutParams btnRegisterParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This one LayoutParams object, with a 20 pixel margin on each side, is shared by all
        // three buttons.
        btnRegisterParams.setMargins(20, 20, 20, 20);

        Button resetPasswordByPhoneBtn = new Button(anchorView.getContext());
        resetPasswordByPhoneBtn.setText(R.string.btn_find_pwd_by_phone);
        resetPasswordByPhoneBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        resetPasswordByPhoneBtn.setTextSize(12.5f);
        resetPasswordByPhoneBtn.setTag(Integer.valueOf(0));
        resetPasswordByPhoneBtn.setBackgroundResource(R.drawable.btn_reset_pwd_bg);
        resetPasswordByPhoneBtn.setOnClickListener(this);

        Button resetPasswordByEmailBtn = new Button(anchorView.getContext());
        resetPasswordByEmailBtn.setText(R.string.btn_find_pwd_by_email);
        resetPasswordByEmailBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        resetPasswordByEmailBtn.setTextSize(12.5f);
        resetPasswordByEmailBtn.setTag(Integer.valueOf(1));
        resetPasswordByEmailBtn.setBackgroundResource(R.drawable.btn_reset_pwd_bg);
        resetPasswordByEmailBtn.setOnClickListener(this);

        Button cancelBtn = new Button(anchorView.getContext());
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        cancelBtn.setTextSize(12.5f);
        cancelBtn.setTag(Integer.valueOf(2));
        cancelBtn.setBackgroundResource(R.drawable.btn_reset_pwd_bg);
        cancelBtn.setOnClickListener(this);

        // The background is set on the container, while each button has its own background
        // drawable.
        layout.setBackgroundResource(R.drawable.bg_reset_password);
        layout.addView(resetPasswordByPhoneBtn, btnRegisterParams);
        layout.addView(resetPasswordByEmailBtn, btnRegisterParams);
        layout.addView(cancelBtn, btnRegisterParams);

        // setContentView hands the finished layout to PopupHelper.
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button) {
            // The tag is read back through toString and parsed, so tags must be integers; views
            // that are not buttons, and tags other than 0, 1 and 2, are ignored.
            int tag = Integer.parseInt(((Button) v).getTag().toString().trim());
            if (tag == 0) {
                activity.startActivity(new Intent(activity, FindPasswordByPhoneNumberActivity.class));
                dismiss();
            } else if (tag == 1) {
                activity.startActivity(new Intent(activity, FindPasswordByEmailActivity.class));
                dismiss();
            } else if (tag == 2) {
                dismiss();
            }
        }
    }
}
