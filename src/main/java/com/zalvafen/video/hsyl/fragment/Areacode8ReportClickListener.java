/*
 * Click handler that reads a Bundle from the clicked view's tag, reports event 10009 with the area
 * label's name and the bundle's "title" when that label exists, and then passes the bundle on to
 * the owning Areacode8Fragment's listener.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class Areacode8ReportClickListener implements View.OnClickListener {

    Areacode8ReportClickListener(Areacode8Fragment areacode8Fragment) {
        this.fragment = areacode8Fragment;
    }

    final Areacode8Fragment fragment;

    @Override
    public void onClick(View view) {
        Bundle bundle = (Bundle) view.getTag();
        if (fragment.area != null && fragment.area.getLabel() != null) {
            AppUtils.trackEvent(10009, fragment.area.getLabel().getName(), bundle.getString("title"));
        }
        fragment.listener.onDataReceived(bundle);
    }

}
