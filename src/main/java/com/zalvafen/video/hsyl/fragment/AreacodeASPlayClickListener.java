/*
 * Click handler that converts the first data item of the owning AreacodeASFragment's area into a
 * Bundle and, when toBundle returns one, lets RecommendViewUtil.dealWithClickType open it from the
 * fragment's activity; no tracking event is sent.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class AreacodeASPlayClickListener implements View.OnClickListener {
    
    AreacodeASPlayClickListener(AreacodeASFragment areacodeasfragment) {
        fragment = areacodeasfragment;
    }

    final AreacodeASFragment fragment;

    @Override
    public void onClick(View view) {
        Bundle bundle = AppUtils.toBundle(fragment.area.getData().get(0));
        if (bundle != null) {
            RecommendViewUtil.dealWithClickType(fragment.getActivity(), bundle);
        }
    }

}
