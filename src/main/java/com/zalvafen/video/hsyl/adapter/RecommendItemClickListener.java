/*
 * On a recommendation row click, reads the row's Bundle tag and records a tracking event with the
 * adapter's category and the item's "title". It then hands the Bundle to RecommendViewUtil to act
 * on the item's click type.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * 精彩推荐点击事件监听
 */
class RecommendItemClickListener implements View.OnClickListener {
    final RecommendAdapter2 adapter;

    RecommendItemClickListener(RecommendAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Bundle data = (Bundle) v.getTag();
        AppUtils.trackEvent(adapter.categoryId, adapter.categoryName, data.getString("title"));
        RecommendViewUtil.dealWithClickType(adapter.context, data);
    }
}
