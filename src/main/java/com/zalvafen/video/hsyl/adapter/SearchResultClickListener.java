/*
 * Opens VideoDetailNewActivity for a search result. It passes the product id, content id, title,
 * the index from SearchResultAdapter as the string "clickParam", and auth_action "play_video".
 * When the product is not free and the user is not logged in, the tap does nothing.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.db.FreeProductIdDao;
import com.zalvafen.video.hsyl.log.AppUtils;

class SearchResultClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    private final VideoEntity.VidoeInfo.VideoBean bean;
    /**
     * Receives the value of resolveTabIndex from SearchResultAdapter.
     */
    private final int position;

    SearchResultClickListener(SearchResultAdapter adapter, VideoEntity.VidoeInfo.VideoBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // 免费产品或已登录时才进入详情页
        if (FreeProductIdDao.hasFreeProduct(adapter.context, bean.getProductID())
                || AppUtils.isLoggedIn(adapter.context)) {
            intent.setClass(adapter.context, VideoDetailNewActivity.class);
            intent.putExtra("productId",
                    bean.getProductID());
            intent.putExtra("contentId", bean.getContentId());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("clickParam", String.valueOf(position));
            Bundle bundle = new Bundle();
            bundle.putString("auth_action", "play_video");
            // putExtras merges the bundle into the intent's extras alongside the values set above.
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
