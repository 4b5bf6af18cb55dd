/*
 * Item-click handler: the clicked position indexes the fragment's recommendData, that entry
 * becomes a Bundle via AppUtils.toBundle, and the Bundle goes to the callback.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.log.AppUtils;

class KvItemClickListener implements AdapterView.OnItemClickListener {
    final AreacodeKVFragment fragment;
    KvItemClickListener(AreacodeKVFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position must be a valid index into recommendData, so the shown items must line up with
        // that list.
        Bundle b = AppUtils.toBundle(fragment.recommendData
                .get(position));
        fragment.callback.onDataReceived(b);
    }
}
