/*
 * Click handler that toggles a layout between shown and hidden and sets the button's drawable to
 * dialog_order_fold or dialog_order_unfold to reflect the new state.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.R;

class OrderFoldToggleListener implements View.OnClickListener {
    final ShareDialogHelper owner;
    private final LinearLayout layout;
    private final Button button;

    OrderFoldToggleListener(ShareDialogHelper owner, LinearLayout layout, Button button) {
        this.owner = owner;
        this.layout = layout;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // An INVISIBLE layout matches neither branch, so neither the layout nor the button
        // changes.
        if (View.GONE == layout.getVisibility()) {

            layout.setVisibility(View.VISIBLE);

            button.setBackgroundResource(R.drawable.dialog_order_fold);// 向上

        } else if (View.VISIBLE == layout.getVisibility()) {

            layout.setVisibility(View.GONE);

            button.setBackgroundResource(R.drawable.dialog_order_unfold);// 向下

        }
    }
}
