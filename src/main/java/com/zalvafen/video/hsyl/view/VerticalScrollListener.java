/*
 * Reacts to settled scrolls of a VerticalScrollView by loading items within preloadCount of the
 * visible range and cancelling all others through ExecutorHolder. Requests are keyed by the view
 * context's toString. Work happens only when the last visible position differs from the one stored
 * in the view's previousLastItem. State changes are ignored.
 */
package com.zalvafen.video.hsyl.view;

import com.zalvafen.video.hsyl.log.ExecutorHolder;
import com.zalvafen.video.hsyl.log.Logger;

/**
 * 覆盖滚动监听接口，监听其状态变化和滚动状态
 * <p>
 */
class VerticalScrollListener implements VerticalScrollCallback {
    final VerticalScrollView scrollView;

    VerticalScrollListener(VerticalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onStateChanged(VerticalScrollView view, int state) {
    }

    @Override
    public void onScrolled(VerticalScrollView view, int first, int last, int count) {
        // A negative last position means nothing is visible, so nothing is loaded or cancelled,
        // but the value is still recorded.
        if (last >= 0 && scrollView.previousLastItem != last) {
            Logger.info("VerticalScrollView", "mLastVisibleItem: " + last);

            if (scrollView.previousLastItem < last) {

                // Example: first 4, last 7, preloadCount 2 and count 12 load positions 2 through 9
                // and cancel 0, 1, 10 and 11.
                for (int j = 0; j < count; j++) {

                    if (j >= first - scrollView.preloadCount && j <= last + scrollView.preloadCount) {
                        ExecutorHolder.getInstance().loadItem(scrollView.getContext().toString(),
                                j);

                    } else {

                        ExecutorHolder.getInstance().cancelItem(scrollView.getContext().toString(),
                                j);

                    }

                }
            } else {
                // The same window applies when the last position shrank, walked from count minus
                // one down to 0, so only the order of requests differs.
                for (int j = count - 1; j >= 0; j--) {
                    if (j >= first - scrollView.preloadCount && j <= last + scrollView.preloadCount) {
                        ExecutorHolder.getInstance().loadItem(scrollView.getContext().toString(),
                                j);

                    } else {

                        ExecutorHolder.getInstance().cancelItem(scrollView.getContext().toString(),
                                j);

                    }

                }
            }
        }

        // Recorded on every call, so a repeat report with the same last position does no work.
        scrollView.previousLastItem = last;
    }

}
