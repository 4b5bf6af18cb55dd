/*
 * On a recommended video click, reloads VideoDetailActivity's detail for that content with the
 * clicked view's tag as recommendid. The tag must be a String or null, or the cast throws.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.view.View;

import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.fragment.OnVideoItemClickListener;

class VideoDetailRecommendClickListener implements OnVideoItemClickListener{

	VideoDetailActivity activity;
	
	VideoDetailRecommendClickListener(VideoDetailActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onVideoClick(View v, VideoEntity.VidoeInfo.VideoBean info) {
		Intent intent=new Intent();
		intent.putExtra("contentId", info.getContentId());
		intent.putExtra("recommendid", (String)v.getTag());
		activity.loadDetailData(intent);
	}

}
