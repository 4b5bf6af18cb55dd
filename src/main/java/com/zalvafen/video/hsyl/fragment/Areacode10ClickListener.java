/*
 * Click handler that acts on the first entry of a recommendation list: it logs event 10041 with
 * the fragment's label and that entry's title. It then turns the entry into a Bundle through
 * AppUtils.toBundle and hands it to the fragment's callback.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.List;

class Areacode10ClickListener implements View.OnClickListener {
    final Areacode10Fragment fragment;
    private final List recommendList;

    Areacode10ClickListener(Areacode10Fragment areacode10fragment, List list) {
        this.fragment = areacode10fragment;
        this.recommendList = list;
    }

    @Override
    public void onClick(View view) {
        // A null list or null first entry makes the click do nothing. A non-null list must hold at
        // least one entry, because get(0) is called on it.
        if (this.recommendList != null && this.recommendList.get(0) != null) {
            AppUtils.trackEvent(10041, this.fragment.label,
                    ((RecommendData) this.recommendList.get(0)).getTitle());
            this.fragment.callback.onDataReceived(AppUtils
                    .toBundle((RecommendData) this.recommendList.get(0)));
        }
    }
}
