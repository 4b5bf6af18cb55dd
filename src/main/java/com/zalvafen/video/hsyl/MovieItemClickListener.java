/*
 * Opens the video detail screen for the tapped movie. It passes "clickParam" (derived from the
 * movie's category id and content type), "contentId" and auth_action "play_video". The screen
 * opens only when the product is recorded as free or the user is logged in; otherwise the tap does
 * nothing.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.db.FreeProductIdDao;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;

class MovieItemClickListener implements AdapterView.OnItemClickListener {
	final MovieListActivity activity;

	MovieItemClickListener(MovieListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VideoEntity.VidoeInfo.VideoBean bean = activity.movies.get(position);
		// getCategoryId must be an integer string, or parseInt throws.
		int typeId = Integer.parseInt(bean.getCategoryId());
		int contentType = bean.getContentType();
		// The category id and content type are mapped to the tab index sent as clickParam.
		int clickParam = RecommendViewUtil.resolveTabIndex(typeId, contentType);
		String productId = null;
		if (TextUtils.isEmpty(bean.getProductId())) {
			productId = bean.getProductID();
		}
		if(FreeProductIdDao.hasFreeProduct(activity.context, productId) || AppUtils.isLoggedIn(activity.context)){
			Intent intent = new Intent();
			intent.setClass(activity.context, VideoDetailNewActivity.class);
			Bundle extra = new Bundle();
			extra.putString("auth_action",
					"play_video");
			intent.putExtra("clickParam", clickParam);
			intent.putExtra("contentId", bean.getContentId());
			intent.putExtras(extra);
			activity.startActivity(intent);
		}
	}
}
