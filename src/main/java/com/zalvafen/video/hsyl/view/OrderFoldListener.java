/*
 * Click handler that folds or unfolds a layout in the order dialog and swaps the button's
 * background to match. The button shows dialog_order_fold while the layout is shown and
 * dialog_order_unfold while it is hidden.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.R;

class OrderFoldListener implements View.OnClickListener {
    final ShareDialogHelper owner;
    private final LinearLayout layout;
    private final Button button;

    OrderFoldListener(ShareDialogHelper owner, LinearLayout layout, Button button) {
        this.owner = owner;
        this.layout = layout;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Only GONE and VISIBLE are handled. A layout set to INVISIBLE is left as it is, and the
        // click does nothing.
        if (View.GONE == layout.getVisibility()) {

            layout.setVisibility(View.VISIBLE);

            button.setBackgroundResource(R.drawable.dialog_order_fold);// 向上

        } else if (View.VISIBLE == layout.getVisibility()) {

            layout.setVisibility(View.GONE);

            button.setBackgroundResource(R.drawable.dialog_order_unfold);// 向下
        }
    }
}
