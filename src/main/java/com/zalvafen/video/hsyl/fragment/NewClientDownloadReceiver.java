/*
 * Broadcast receiver that refreshes the fragment's download list: for the refreshUI action it
 * reads the DownloadInfo extra and calls notifyDataSetChanged on listAdapter when the status is 3
 * or 0.
 */
package com.zalvafen.video.hsyl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvafen.video.hsyl.download.DownloadInfo;

class NewClientDownloadReceiver extends BroadcastReceiver{
    final AreacodeNewClientFragment fragment;

    NewClientDownloadReceiver(AreacodeNewClientFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.zalvafen.video.hsyl.refreshUI")) {
            DownloadInfo downloadinfo = (DownloadInfo) intent
                    .getSerializableExtra("downloadInfo");
            // Other statuses or a missing extra leave the list untouched, and listAdapter is
            // null-checked on both branches.
            if (downloadinfo != null && 3 == downloadinfo.status) {
                if (fragment.listAdapter != null) {
                    fragment.listAdapter.notifyDataSetChanged();
                }
            } else if (downloadinfo != null && downloadinfo.status == 0) {
                if (fragment.listAdapter != null) {
                    fragment.listAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
