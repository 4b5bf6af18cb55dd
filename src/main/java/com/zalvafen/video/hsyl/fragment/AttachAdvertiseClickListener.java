/*
 * Click handler that converts the first entry of the fragment's recommendArea data to a Bundle and
 * dispatches it through RecommendViewUtil.dealWithClickType.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.BaseApplication;
import com.zalvafen.video.hsyl.beans.ActionReport;
import com.zalvafen.video.hsyl.log.AppUtils;

class AttachAdvertiseClickListener implements View.OnClickListener {
    final AttachAdvertiseFragment fragment;

    AttachAdvertiseClickListener(AttachAdvertiseFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View arg0) {
        Bundle b;
        b = AppUtils.toBundle(fragment.recommendArea.getData()
                .get(0));
        // A null Bundle skips both the dispatch and the ActionReport with code 55.
        if (b != null) {
            RecommendViewUtil.dealWithClickType(fragment.getActivity(), b);
            BaseApplication.getInstance().getActionReports().add(new ActionReport(55, null));
        }
    }
}
