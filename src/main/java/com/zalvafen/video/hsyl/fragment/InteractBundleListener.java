/*
 * Receives a Bundle from LiveInteractContentFrament's items. Only when the network is available,
 * it marks the Bundle as coming from the live interactive page and passes it to
 * RecommendViewUtil.dealWithClickType.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;

import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

class InteractBundleListener implements BundleListener {


    InteractBundleListener(LiveInteractContentFrament fragment) {
        this.fragment = fragment;
    }

    final LiveInteractContentFrament fragment;

    @Override
    public void onDataReceived(Bundle bundle) {
        Logger.verbose(LiveInteractContentFrament.TAG, "bundle-->" + bundle.toString());
        if (AppUtils.isNetworkAvailable(fragment.context)) {
            // clickParam arrives as an int and is written back under the same key as a String,
            // e.g. 5 becomes "5"; a missing key reads as 0 and becomes "0".
            int clickParam = bundle.getInt("clickParam");
            bundle.putString("parentContentid", bundle.getString("parentContentid"));
            bundle.putBoolean("from_live_interactive", true);
            bundle.putString("clickParam", String.valueOf(clickParam));
            RecommendViewUtil.dealWithClickType(fragment.context, bundle);
        }
    }

}
