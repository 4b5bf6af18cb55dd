/*
 * Handles an order row's action button. It reads the row index and action type stored as view
 * tags, then either asks for confirmation before unsubscribing or starts a resubscribe task at
 * once.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * 订购列表：添加操作事件处理监听器<br>
 * 处理，退订、续订操作
 */
class OrderActionClickListener implements View.OnClickListener {
    final OrderViewHolder holder;

    OrderActionClickListener(OrderViewHolder holder) {
        this.holder = holder;
    }

	@Override
    public void onClick(View v) {
        // The adapter sets this tag on every bind, so it points at the row the button currently
        // shows.
        int index = (Integer) v.getTag(R.id.data_index);
        switch ((Integer) v.getTag(R.id.action_type)) {
            // Type 0 only runs the unsubscribe task after the user confirms in the dialog, through
            // UnsubscribeDialogListener.
            case 0:
                new ShareDialogHelper(holder.adapter.context)
                        .showConfirmDialog("信息提示", "您要退订\"" + holder.adapter.orders.get(index).getProductName() +
                                "\"产品吗？", "确定", new UnsubscribeDialogListener(this, index));
                break;
            case 1:
                new ResubscribeTask(holder.adapter).execute(new Integer[]{index});
                break;
        }
    }

}
