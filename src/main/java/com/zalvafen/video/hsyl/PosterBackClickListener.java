package com.zalvafen.video.hsyl;

import android.view.View;

/**
 * 海报关闭监听器
 * 
 */
class PosterBackClickListener implements View.OnClickListener {
	/** 所在组件 */
	final PosterTVActivity activity;
	
	PosterBackClickListener(PosterTVActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see View.OnClickListener#onClick(View)
	 */
	@Override
	public void onClick(View v) {
		// Closes the whole PosterTVActivity, not just the poster view.
		activity.finish();
	}
}
