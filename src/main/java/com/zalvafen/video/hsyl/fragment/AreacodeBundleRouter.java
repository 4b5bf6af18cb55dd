/*
 * BundleListener that AreacodeFragmentManager.setContent shares among the blocks it builds; every
 * bundle it receives goes to RecommendViewUtil.dealWithClickType together with the manager's
 * activity.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;

import com.zalvafen.video.hsyl.callback.BundleListener;

class AreacodeBundleRouter implements BundleListener {
    
    AreacodeBundleRouter(AreacodeFragmentManager areacodeFragmentManager) {
        owner = areacodeFragmentManager;
    }

    final AreacodeFragmentManager owner;

    // 处理点击跳转
    @Override
    public void onDataReceived(Bundle data) {
        RecommendViewUtil.dealWithClickType(owner.activity, data);
    }
}
