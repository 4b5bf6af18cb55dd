/*
 * Declares a player activity whose click handler and initLogTag both do nothing, so it sets no log
 * tag.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		
	}
	@Override
	protected void initLogTag() {	
		
	}

}
