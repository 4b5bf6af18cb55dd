/*
 * Opens a recommended item from the ZiXun detail page. The item's category and content type give a
 * tab index. Mode 5 runs ZiXunDetailTask with the content id and close_self set. Any other mode
 * starts VideoDetailActivity with that index as clickParam.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.ZiXunDetailTask;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.fragment.OnVideoItemClickListener;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.Logger;

class ZiXunDetailItemClickListener implements OnVideoItemClickListener {

	ZiXunDetailActivity activity;
	ZiXunDetailItemClickListener(ZiXunDetailActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onVideoClick(View v, VideoEntity.VidoeInfo.VideoBean info) {
		Logger.debug(activity.tag, info.toString());
		Logger.debug("memory", "total:"
				+ Runtime.getRuntime().totalMemory() + "freeMomory:"
				+ Runtime.getRuntime().freeMemory());

		Bundle bundle = new Bundle();
		// getCategoryId must parse as an int; a null or non-numeric id throws
		// NumberFormatException before anything opens.
		int clickMode = RecommendViewUtil.resolveTabIndex(
				Integer.parseInt(info.getCategoryId()),
				info.getContentType());
		if (clickMode == 5) {
			// The key is spelled contentid here but contentId for VideoDetailActivity, so each
			// receiver reads its own spelling.
			bundle.putString("contentid",
					info.getContentId());
			bundle.putBoolean("close_self", true);
			ZiXunDetailTask detailTask = new ZiXunDetailTask(
					activity.context);
			detailTask.execute(bundle);
		} else {
			Intent intent = new Intent(activity,
					VideoDetailActivity.class);
			bundle.putString("contentId", info.getContentId());
			bundle.putInt("clickParam",
					clickMode);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		
	}

}
