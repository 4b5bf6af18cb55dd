/*
 * Polls a VerticalScrollView at 50 ms intervals to detect when scrolling has stopped. Each message
 * with what 0 compares the current scroll Y with the Y stored at the previous check. On a match it
 * calls onScrollSettled and reports state 2 and the visible range to scrollCallback. Otherwise it
 * stores the new Y and posts another check. The view is held weakly, so messages that arrive after
 * it is collected are dropped.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 处理滚动消息的handler用于触发每一次interval的信息
 * <p>
 */
class ScrollHandler extends Handler {
    /**
     * Weak reference to the view, cleared once the view is garbage collected.
     */
    private WeakReference<VerticalScrollView> viewRef;

    /**
     * 构造滚动Handler，使用弱引用，避免内存问题
     * 
     * @param scrollView
     *            需要监听的滚动view
     */
    public ScrollHandler(VerticalScrollView scrollView) {
        viewRef = new WeakReference<VerticalScrollView>(scrollView);
    }

    /**
     * 处理消息，目前只处理滚动停止的消息
     */
    @Override
    public void handleMessage(Message msg) {
        VerticalScrollView vscrollView = viewRef.get();
        if (vscrollView != null) {
            switch (msg.what) {
                case 0:
                    // Example: stored Y 300 and current Y 300 counts as settled. A current Y of
                    // 340 schedules another check with 340 stored.
                    if (vscrollView.lastScrollY == vscrollView.getScrollY()) {
                        // 当前的Y坐标和上一次的Y坐标相等，说明滚动已经停止
                        vscrollView.onScrollSettled(vscrollView);

                        // The callback is optional. Without it only onScrollSettled runs. The
                        // total count passed is the child count of the view's first child.
                        if (vscrollView.scrollCallback != null) {
                            vscrollView.scrollCallback
                            .onStateChanged(vscrollView, 2);
                            vscrollView.scrollCallback.onScrolled(vscrollView,
                                    vscrollView.firstVisibleItem, vscrollView.lastVisibleItem,
                                    ((ViewGroup) vscrollView.getChildAt(0)).getChildCount());
                        }
                    } else {
                        // 没有滚动完成，需要继续监听
                        vscrollView.scrollHandler
                        .sendMessageDelayed(
                                vscrollView.scrollHandler
                                .obtainMessage(0),
                                50L);
                        // Storing the current Y is what lets the next check, 50 ms later, see no
                        // movement and stop polling.
                        vscrollView.lastScrollY = vscrollView.getScrollY();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
