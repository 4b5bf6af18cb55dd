package com.zalvafen.video.hsyl;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

//申请接口
class ApplyPhotoClickListener implements OnClickListener {
	final ApplyActivity activity;
	
	ApplyPhotoClickListener(ApplyActivity a){
		this.activity=a;
	}
	
	@Override
	public void onClick(View v) {
		// The upload screen opens only if the package com.zalvafen.upload is installed; otherwise a
		// long toast asks the user to install it.
		if (activity.isAppInstalled(activity.context, "com.zalvafen.upload")) {
			activity.openUploadActivity();
		} else {
			new ShareDialogHelper(activity.context).showToast("请先安装surfing应用",
					Toast.LENGTH_LONG);
		}
	}

}
