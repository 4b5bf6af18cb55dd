/*
 * Declares a click listener and retry callback whose handlers are empty, and sets no log tag.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.fragment.RetryCallback;

public class CommentPlayerActivity extends BaseActivity implements View.OnClickListener, RetryCallback {
	
	@Override
	protected void initLogTag() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRetry() {
		
	};
}
