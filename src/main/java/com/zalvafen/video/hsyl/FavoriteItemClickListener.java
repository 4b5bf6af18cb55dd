/*
 * Opens the favourite at the clicked position: live favourites go to LiveInteractActivity and all
 * others go to VideoDetailNewActivity. Both paths read activity.favouriteBeans by position and
 * launch through the static UserCenterNewActivity.context, and the live path may attach a locally
 * stored free live id.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

	final UserCenterNewActivity activity;

	FavoriteItemClickListener(UserCenterNewActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Logger.debug(activity.tag, "onItemCLick position-->"
				+ position);
		// A null or empty list leaves nothing to open, so the click is ignored; otherwise position
		// is assumed to be valid for the list.
		if (activity.favouriteBeans == null
				|| activity.favouriteBeans.size() == 0) {
			return;
		}
		if (activity.favouriteBeans.get(position).isLiveType()) {
			Bundle b = new Bundle();
			b.putString("contentId",
					activity.favouriteBeans.get(position).getContentId());
			b.putString("auth_action", "comment_play_video");
			b.putString("ptype", "3");
			// FreeLiveIdDao looks the id up by content id; an empty value, or one containing the
			// text "null", is dropped, so the freeliveId key stays absent.
			String freeId = FreeLiveIdDao.getFreeLiveId(
                    UserCenterNewActivity.context, activity.favouriteBeans.get(position)
							.getContentId());
			if (!TextUtils.isEmpty(freeId) && !freeId.contains("null"))
				b.putString("freeliveId", freeId);
			// Live items open only with a free id or when AppUtils.checkLogin allows it.
			// Otherwise the click does nothing.
			if (b.containsKey("freeliveId")
					|| AppUtils.checkLogin(
                            UserCenterNewActivity.context
                    )) {
				Intent liveInteractIntent = new Intent(
                        UserCenterNewActivity.context,
						LiveInteractActivity.class);
				// The content id travels twice, as the liveId extra and as contentId inside the
				// bundle.
				liveInteractIntent.putExtra("liveId",
						activity.favouriteBeans.get(position).getContentId());
				liveInteractIntent.putExtras(b);
                UserCenterNewActivity.context.startActivity(liveInteractIntent);
			}
		} else {
			Intent playVideoIntent = new Intent(
                    UserCenterNewActivity.context,
					VideoDetailNewActivity.class);
			Bundle b = new Bundle();
			// clickParam is added only when a content type exists; categoryId and contentType must
			// then be numeric text, or Integer.valueOf and parseInt throw NumberFormatException.
			if (!TextUtils.isEmpty(activity.favouriteBeans.get(position)
					.getContentType())) {
				int clickParam = RecommendViewUtil.resolveTabIndex(
						Integer.valueOf(activity.favouriteBeans.get(position)
								.getCategoryId()), Integer
								.parseInt(activity.favouriteBeans.get(position)
										.getContentType()));

				// The tab index is stored as a string, so an index of 2 becomes "2".
				b.putString("clickParam", clickParam + "");
			}
			b.putString("auth_action", "play_video");
			playVideoIntent.putExtra("contentId", activity.favouriteBeans.get(position)
					.getContentId());
			playVideoIntent.putExtras(b);
            UserCenterNewActivity.context.startActivity(playVideoIntent);
		}
	}

}
