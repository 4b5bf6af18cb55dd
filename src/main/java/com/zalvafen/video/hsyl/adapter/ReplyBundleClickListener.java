/*
 * On each click, passes the Bundle captured at construction and the adapter's context to
 * RecommendViewUtil.dealWithClickType; the same Bundle object is reused every time.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;

class ReplyBundleClickListener implements View.OnClickListener {
    private final Bundle bundle;
    final AsyncAdapter adapter;

    ReplyBundleClickListener(AsyncAdapter adapter, Bundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        RecommendViewUtil.dealWithClickType(this.adapter.context, this.bundle);
    }
}
