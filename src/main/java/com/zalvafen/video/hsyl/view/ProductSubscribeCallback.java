/*
 * Button callback for the product confirmation dialog. The left button calls
 * ProductSubscribeTask.Subscribe with the context of the helper that opened it, the passed Bundle,
 * and the product picked from the list. The close, neutral and right buttons have empty bodies, so
 * they start no subscription.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.video.hsyl.asynctasks.ProductSubscribeTask;
import com.zalvafen.video.hsyl.beans.AuthProductEntity.AuthProductInfo;

import java.util.List;

class ProductSubscribeCallback implements ButtonEventListener {
    final ProductClickListener parent;
    private final Bundle data;
    private final List producstList;
    private final TextView priceText;

    ProductSubscribeCallback(ProductClickListener parent, Bundle data, List producstList,
            TextView priceText) {
        this.parent = parent;
        this.data = data;
        this.producstList = producstList;
        this.priceText = priceText;
    }

    @Override
    public void btnLeftClickListener(View view) {
        // The price view's id is used as the list index, the same lookup used when the
        // confirmation was opened. An id outside the list bounds throws.
        ProductSubscribeTask.Subscribe(parent.owner.context, data,
                ((AuthProductInfo) producstList.get(priceText.getId())));
    }

    @Override
    public void btnCloseClickListener(View view) {
    }

    @Override
    public void btnNeutralClickListener(View view) {
    }

    @Override
    public void btnRightClickListener(View view) {
    }
}
