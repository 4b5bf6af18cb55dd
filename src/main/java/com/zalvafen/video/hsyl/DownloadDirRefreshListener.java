/*
 * Click handler that passes straight to the directory-setting activity's saveAndExit.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class DownloadDirRefreshListener implements
		View.OnClickListener {

	final DownloadDirSettingActivity activity;
	
	DownloadDirRefreshListener(DownloadDirSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		this.activity.saveAndExit();
	}
}
