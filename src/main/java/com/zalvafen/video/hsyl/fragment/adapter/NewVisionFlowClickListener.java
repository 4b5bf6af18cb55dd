/*
 * Forwards a banner tap to the adapter's BundleListener, passing the Bundle the adapter stored in
 * the tapped view's tag.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.os.Bundle;
import android.view.View;

/**
 * 新视频 画面推荐点击事件
 *
 */
class NewVisionFlowClickListener implements View.OnClickListener {

    final NewVisionFlowAdapter adapter;

    NewVisionFlowClickListener(NewVisionFlowAdapter fragment) {
        this.adapter = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = (Bundle) v.getTag();
        adapter.clickListener.onDataReceived(bundle);
    }

}
