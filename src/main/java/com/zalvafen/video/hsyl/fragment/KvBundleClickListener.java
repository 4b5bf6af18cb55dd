/*
 * Click handler that delivers the Bundle given at construction to the fragment's callback, so the
 * data is fixed when the listener is built.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

class KvBundleClickListener implements View.OnClickListener {
    final AreacodeKVFragment fragment;
    private final Bundle bundle;

    KvBundleClickListener(AreacodeKVFragment fragment,Bundle bundle){
        this.fragment=fragment;
        this.bundle=bundle;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onDataReceived(bundle);
    }
}
