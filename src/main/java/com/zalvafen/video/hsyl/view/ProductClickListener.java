/*
 * Click handler for a product entry in the order dialog. A click at position 1 opens a second
 * confirmation dialog for the product, and any click then closes the current dialog if it is
 * showing. The product is taken from the list using the buy view's id as the index.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.AuthProductEntity.AuthProductInfo;

import java.util.List;

class ProductClickListener implements View.OnClickListener {
    final ShareDialogHelper owner;
    private final int position;
    private final List producstList;
    private final TextView btnBuy;
    private final Bundle data;

    ProductClickListener(ShareDialogHelper owner, int position, List producstList,
            TextView btnBuy, Bundle data) {
        this.owner = owner;
        this.position = position;
        this.producstList = producstList;
        this.btnBuy = btnBuy;
        this.data = data;
    }

    @Override
    public void onClick(View view) {

        // A fresh ShareDialogHelper on the owner's context shows the confirmation with the
        // product's name and fee. Its ProductSubscribeCallback starts the subscription on the left
        // button.
        if (1 == position) {
            // 触发订购二次确认
            new ShareDialogHelper(owner.context).showSecondConfirm(
                    ((AuthProductInfo) producstList.get(btnBuy.getId())).getProductName(),
                    ((AuthProductInfo) producstList.get(btnBuy.getId())).getFee(),
                    new ProductSubscribeCallback(this, data, producstList, btnBuy));
        }

        // Runs for every position, so clicks other than position 1 only close the dialog.
        if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
