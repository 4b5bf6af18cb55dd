/*
 * Click handler for Areacode8Fragment items: the clicked view's tag must be a Bundle. Its title is
 * logged as event 10009 under the fragment's label name, and then the Bundle goes to the
 * fragment's callback.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class Areacode8TitleClickListener implements View.OnClickListener {

    final Areacode8Fragment fragment;

    Areacode8TitleClickListener(Areacode8Fragment areacode8fragment) {
        this.fragment = areacode8fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = (Bundle) view.getTag();
        if (this.fragment.data != null && this.fragment.data.getLabel() != null) {
            AppUtils.trackEvent(10009, this.fragment.data.getLabel().getName(),
                    bundle.getString("title"));
        }
        // Runs even when logging was skipped because the data or label is null.
        this.fragment.callback.onDataReceived(bundle);
    }
}
