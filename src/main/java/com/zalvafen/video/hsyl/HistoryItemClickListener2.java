/*
 * Reopens an item from the viewing history at the clicked position. Content types "3" and "2" take
 * the live path to LiveInteractActivity with a bundle of ids, cover, title and, when known, a free
 * live id. Every other type goes to VideoDetailNewActivity with cover, title, content id and an
 * optional tab index. Both launches go through the static UserCenterNewActivity.context.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.beans.HistoryEntity.HistoryBean;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

/**
 * 内容类型为 "3" 或 "2" 时走直播流程
 */

class HistoryItemClickListener2 implements AdapterView.OnItemClickListener {

	final UserCenterNewActivity activity;

	HistoryItemClickListener2(UserCenterNewActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Logger.debug(activity.tag, "onItemCLick position-->"
				+ position);
		// historyBeans is indexed directly, so it must hold an item for every position the list
		// view reports.
		HistoryBean bean = activity.historyBeans.get(position);
		if ("3".equals(bean.getContentType()) || "2".equals(bean.getContentType())) {
			Bundle b = new Bundle();
			// The same content id is written under liveid, liveId and contentId, so the receiving
			// screen finds it under any of these keys.
			b.putString("liveid", bean.getContentId());
			b.putString("cover", bean.getHimgM7());
			b.putString("liveId", bean.getContentId());
			b.putString("contentId", bean.getContentId());
			b.putString("title", bean.getTitle());
			b.putString("auth_action", "comment_play_video");
			b.putString("ptype", "3");
			b.putBoolean("recommend", false);
			String freeId = FreeLiveIdDao.getFreeLiveId(
                    UserCenterNewActivity.context, bean.getContentId());
			if (!TextUtils.isEmpty(freeId) && !freeId.contains("null"))
				b.putString("freeliveId", freeId);
			// Without a free live id, the live screen opens only if AppUtils.checkLogin allows
			// it, and otherwise nothing happens.
			if (b.containsKey("freeliveId")
					|| AppUtils.checkLogin(
                            UserCenterNewActivity.context
                    )) {
				Intent LiveInteractIntent = new Intent(
                        UserCenterNewActivity.context,
						LiveInteractActivity.class);
				// This replaces the earlier comment_play_video value, so the live screen receives
				// play_video.
				b.putString("auth_action", "play_video");
				LiveInteractIntent.putExtras(b);
                UserCenterNewActivity.context.startActivity(LiveInteractIntent);
			}
		} else {
			Intent playVideoIntent = new Intent(
                    UserCenterNewActivity.context,
					VideoDetailNewActivity.class);
			int clickParam = 0;
			String contentType = bean.getContenttype();
			if (!TextUtils.isEmpty(contentType)) {
				// A missing category id falls back to 0 instead of failing, but contentType must
				// still be numeric text or parseInt throws NumberFormatException.
				int categoryId = 0;
				if (!(TextUtils.isEmpty(bean.getCategoryId()))) {
					categoryId = Integer.valueOf(bean.getCategoryId());
				}
				clickParam = RecommendViewUtil.resolveTabIndex(categoryId,
						Integer.parseInt(contentType));
				// clickParam goes out as an int extra, and only when a content type exists; with
				// no type, no clickParam extra is set.
				playVideoIntent.putExtra("clickParam",
						clickParam != 0 ? clickParam : 0);
			}
			Bundle b = new Bundle();
			b.putString("cover", bean.getHimgM7());
			b.putString("title", bean.getTitle());
			b.putString("auth_action", "play_video");
			playVideoIntent.putExtras(b);
			playVideoIntent.putExtra("contentId", bean.getContentId());
            UserCenterNewActivity.context.startActivity(playVideoIntent);
		}
	}

}
