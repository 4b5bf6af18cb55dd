/*
 * Click handler that converts the first element of its list with AppUtils.toBundle and hands the
 * Bundle to the fragment's callback, then tracks event 10041 with the fragment's areaCode and that
 * element's title.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.List;

class Areacode10ClickListener2 implements View.OnClickListener {
    final Areacode10Fragment fragment;
    private final List list;

    Areacode10ClickListener2(Areacode10Fragment fragment,List list){
        this.fragment=fragment;
        this.list=list;
    }

    @Override
    public void onClick(View arg0) {
        // Only element 0 is read, so a non-null list must hold at least one item.
        if (list != null) {
            fragment.callback.onDataReceived(AppUtils
                    .toBundle((RecommendData) list.get(0)));
        }
        // Tracking also requires element 0 to be non-null before its title is read.
        if (list != null && list.get(0) != null) {
            AppUtils
                    .trackEvent(
                            10041,
                            fragment.areaCode,
                            ((RecommendData) list.get(0))
                                    .getTitle());
        }
    }
}
