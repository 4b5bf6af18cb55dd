/*
 * Opens the content behind a tapped tab item. The Bundle stored in the view's tag is first logged
 * under event id 10038 and then handed to RecommendViewUtil.dealWithClickType.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;

class TabOpenClickListener implements View.OnClickListener {

    final PagerTabAdapter adapter;
    private final LiveInteractTab tab;

    TabOpenClickListener(PagerTabAdapter adapter, LiveInteractTab tab) {
        this.adapter = adapter;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = (Bundle) view.getTag();
        // The event label is areaLabel-name when the tab has an area label and just the name
        // otherwise, e.g. label Sports and name Live give Sports-Live; the bundle's title goes as
        // the third argument.
        AppUtils.trackEvent(
                10038,
                new StringBuilder()
                        .append(TextUtils.isEmpty(tab.getAreaLable()) ? "" : tab.getAreaLable())
                        .append(TextUtils.isEmpty(tab.getAreaLable()) ? "" : "-")
                        .append(tab.getName()).toString(),
                bundle.getString("title"));
        RecommendViewUtil.dealWithClickType(adapter.context, bundle);
    }
}
