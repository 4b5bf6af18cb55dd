/*
 * Reacts to the unsubscribe confirmation dialog. The left button starts an UnsubscribeTask for the
 * stored row position, and the right, close and neutral buttons do nothing.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.view.ButtonEventListener;

/**
 * 订购列表：退订弹窗点击事件监听器<br>
 * 在退订界面，执行退订操作
 */
class UnsubscribeDialogListener implements ButtonEventListener {
    final OrderActionClickListener outer;
    private final int position;

    UnsubscribeDialogListener(OrderActionClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void btnRightClickListener(View v) {}

    @Override
    public void btnLeftClickListener(View v) {
        // The position was captured when the dialog was opened, so it names the row whose button
        // was clicked.
        new UnsubscribeTask(outer.holder.adapter).execute(new Integer[]{position});
    }

    @Override
    public void btnCloseClickListener(View v) {}

    @Override
    public void btnNeutralClickListener(View v) {}
}
