/*
 * Item-click handler that converts the entry at the clicked position in the fragment's
 * recommendArea data to a Bundle and lets RecommendViewUtil.dealWithClickType act on it from the
 * fragment's activity.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.log.AppUtils;

class LvItemClickListener implements AdapterView.OnItemClickListener {
    final AreacodeLVFragment fragment;

    LvItemClickListener(AreacodeLVFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Bundle b = AppUtils.toBundle(fragment.recommendArea
                .getData().get(position));
        RecommendViewUtil.dealWithClickType(fragment.getActivity(), b);
    }
}
