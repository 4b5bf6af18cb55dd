package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 报名页面
 * 
 */
public class ApplyActivity extends BaseActivity {

	private Button backButton, commitButton;
	Context context;
	RadioGroup sexGroup;
	EditText nameEdit, contactEdit, areaEdit, specialityEdit;
	private EditText mediaEdit, photoEdit;
	private TextView mediaCommitView, photoCommitView;
	String name, contact, area, speciality;
	int gender, checkedId, activityId;
	/** Sign-up type sent with the application; nothing sets it, so it goes as null. */
	String applyType;
	/**
	 * Accepts exactly 11 digits starting with 13x, 15x except 154, or 180 or 185 to 189. For
	 * example, 13812345678 matches, while 15412345678 and 1381234567 do not.
	 */
	final boolean isValidPhone(String number) {
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher m = p.matcher(number);
		return m.matches();
	}

	private void initViews() {
		context = this;
		// activityId stays 0 when the intent has no extras or no "activityid" entry. The event
		// screen (EventDetails1Fragment) puts the id as a String.
		if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("activityid"))) {
			activityId = Integer.parseInt(getIntent().getExtras().getString("activityid"));
		}
		backButton = (Button) findViewById(R.id.btn_apply_back);
		backButton.setOnClickListener(new ApplyCloseListener(this));
		commitButton = (Button) findViewById(R.id.btn_commit);
		nameEdit = (EditText) findViewById(R.id.et_name);
		contactEdit = (EditText) findViewById(R.id.et_contact);
		areaEdit = (EditText) findViewById(R.id.et_area);
		specialityEdit = (EditText) findViewById(R.id.et_speciality);
		mediaEdit = (EditText) findViewById(R.id.et_media);
		photoEdit = (EditText) findViewById(R.id.et_photo);
		mediaCommitView = (TextView) findViewById(R.id.btn_commit_media);
		photoCommitView = (TextView) findViewById(R.id.tv_commit_photo);
		
		// Each field gets its own focus listener instance, all built around this activity.
		nameEdit.setOnFocusChangeListener(new ApplyFocusListener(this));
		contactEdit.setOnFocusChangeListener(new ApplyFocusListener(this));
		areaEdit.setOnFocusChangeListener(new ApplyFocusListener(this));
		specialityEdit.setOnFocusChangeListener(new ApplyFocusListener(this));
		mediaEdit.setOnFocusChangeListener(new ApplyFocusListener(this));
		photoEdit.setOnFocusChangeListener(new ApplyFocusListener(this));
		
		sexGroup = (RadioGroup) findViewById(R.id.radioGroup_sex);
		sexGroup.setOnCheckedChangeListener(new ApplyRadioCheckListener(this));
		commitButton.setOnClickListener(new ApplyClickListener(this));
		mediaCommitView.setOnClickListener(new ApplyInstallClickListener(this));
		photoCommitView.setOnClickListener(new ApplyPhotoClickListener(this));
	}

	/**
	 * Only the text fields are emptied. The gender selection and the name, contact, area and
	 * speciality fields are left as they are.
	 */
	final void clearForm() {
		nameEdit.setText("");
		contactEdit.setText("");
		areaEdit.setText("");
		specialityEdit.setText("");
		mediaEdit.setText("");
		photoEdit.setText("");
	}

	@Override
	protected void initLogTag() {
		tag = ApplyActivity.class.getSimpleName();

	}

	/**
	 * 此方法用来判断目标应用包是否在用户手机中存在,<br>
	 * 存在返回true,不存在返回false
	 */
	public boolean isAppInstalled(Context context, String packageName) {
		PackageInfo packageInfo;
		// A missing package surfaces as NameNotFoundException, which is logged and mapped to
		// false.
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			packageInfo = null;
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Starts an activity in another package by its explicit class name. startActivity throws
	 * ActivityNotFoundException when that package is not installed.
	 */
	public void openUploadActivity() {
		Bundle bundle = new Bundle();
		// All extras are fixed values; none come from the form or from activityId.
		bundle.putInt("activityID", 1);
		bundle.putString("authID", "10000001");
		bundle.putString("nickName", "Surfing");
		bundle.putString("terminal", "Android");
		Intent in = new Intent();
		in.setClassName("com.zalvafen.upload", "com.zalvafen.upload.MainActivity");
		in.putExtras(bundle);
		startActivity(in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_layout);
		initViews();
	}

}
