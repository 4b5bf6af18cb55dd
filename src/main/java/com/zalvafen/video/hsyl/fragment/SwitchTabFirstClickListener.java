/*
 * Click handler holding one Bundle: it tracks event 10511 with the Bundle's areaCode, title and
 * name, then passes the same Bundle to RecommendViewUtil.dealWithClickType from the fragment's
 * activity.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class SwitchTabFirstClickListener implements View.OnClickListener {
    final AreacodeSwitchTabFragment fragment;
    private final Bundle bundle;

    SwitchTabFirstClickListener(AreacodeSwitchTabFragment fragment,Bundle bundle){
        this.fragment=fragment;
        this.bundle=bundle;
    }

    @Override
    public void onClick(View v) {
        // Bundle getters fall back to defaults, so a missing areaCode is tracked as 0 and missing
        // strings as null.
        AppUtils.trackAreaEvent(10511, bundle.getInt("areaCode"),
                bundle.getString("title"),
                bundle.getString("name"));
        RecommendViewUtil.dealWithClickType(fragment.getActivity(), bundle);
    }
}
