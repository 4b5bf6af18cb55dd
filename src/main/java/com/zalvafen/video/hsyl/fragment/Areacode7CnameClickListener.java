/*
 * Click handler for Areacode7Fragment items: the clicked view's tag must be a Bundle. Its cname is
 * logged as event 10007 under the fragment's label name, and then the Bundle goes to the
 * fragment's callback.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class Areacode7CnameClickListener implements View.OnClickListener {
    final Areacode7Fragment fragment;

    Areacode7CnameClickListener(Areacode7Fragment areacode7fragment) {
        this.fragment = areacode7fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = (Bundle) view.getTag();
        if (this.fragment.data != null && this.fragment.data.getLabel() != null) {
            AppUtils.trackEvent(10007, this.fragment.data.getLabel().getName(),
                    bundle.getString("cname"));
        }
        // Runs even when logging was skipped because the data or label is null.
        this.fragment.callback.onDataReceived(bundle);
    }
}
