/*
 * On a tap, uses the view's id as an index into the adapter's items. It logs a tracking event with
 * that item's name, then passes the item as a Bundle to RecommendViewUtil.dealWithClickType.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.view.View;

import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;

class ImageItemClickListener implements View.OnClickListener {
    final ImageAdapter1 adapter;

    ImageItemClickListener(ImageAdapter1 adp) {
        adapter = adp;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.items && null != adapter.items.get(v.getId())) {
            AppUtils.trackEvent(10001, "KV", adapter.items.get(v.getId()).getName());
        }
        RecommendViewUtil.dealWithClickType(adapter.context, AppUtils.toBundle(adapter.items.get(v.getId())));
    }
}
