/*
 * Routes the four player-control callbacks to VideoDetailActivity actions with different names:
 * play shares, pause plays, next downloads and previous collects.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.view.VideoViewActionListener;

/**
 * 控制器监听
 *
 */
class VideoDetailActionListener implements VideoViewActionListener{
	VideoDetailActivity activity;
	
	VideoDetailActionListener(VideoDetailActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onPlay(View v) {
		activity.doShare();

	}

	@Override
	public void onPause(View v) {
		activity.doPlay();

	}

	@Override
	public void onNext(View v) {
		activity.doDownload();

	}

	@Override
	public void onPrevious(View v) {
		activity.doCollect();

	}

}
