package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/** 上传组件安装点击监听器 */
class ApplyInstallClickListener implements View.OnClickListener {
	/** 管理器 */
	final ApplyActivity activity;
	
	/**
	 * 构造函数
	 * 
	 * @param activity 管理器
	 */
	ApplyInstallClickListener(ApplyActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see android.view.View.OnClickListener#onClick(View)
	 */
	@Override
	public void onClick(View v) {
		// Opens the upload screen only if the package com.zalvafen.upload is installed; otherwise a
		// long toast asks for installation.
		if (activity.isAppInstalled(activity.context, "com.zalvafen.upload")) {
			activity.openUploadActivity();
		} else {
			ShareDialogHelper dialogHelper = new ShareDialogHelper(activity.context);
			dialogHelper.showToast("请先安装surfing应用", Toast.LENGTH_LONG);
		}
	}
}
