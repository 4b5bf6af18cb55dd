/*
 * Click handler shared by RecommendFocusAdapter items that reads a Bundle from the clicked view's
 * tag, logs it with the adapter's display type and title, then routes it.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;

class BundleTagClickListener implements View.OnClickListener {
    final RecommendFocusAdapter owner;

    BundleTagClickListener(RecommendFocusAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must already hold a Bundle; any other tag fails this cast.
        Bundle tag = (Bundle) v.getTag();
        AppUtils.trackEvent(this.owner.displayType, this.owner.title, tag
                .getString("title"));
        RecommendViewUtil.dealWithClickType(this.owner.context, tag);
    }

}
