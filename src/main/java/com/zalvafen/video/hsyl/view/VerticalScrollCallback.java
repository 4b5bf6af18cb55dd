package com.zalvafen.video.hsyl.view;

/**
 * 可滚动视图的滚动状态，在状态发生变化的时候给予回调
 * <p>
 */
public interface VerticalScrollCallback {
    /**
     * 获取当前滚动状态
     * 
     * @param view
     *            当前滚动的视图
     * @param scrollState
     *            滚动状态
     */
    void onStateChanged(VerticalScrollView view, int scrollState);

    /**
     * 滚动到指定条目后回调
     * 
     * @param view
     *            当前滚动视图
     * @param firstVisibleItem
     *            当前第一个可见条目id
     * @param lastVisibleItem
     *            当前最后一个可见条目id
     * @param totalItemCount
     *            总条目数量
     */
    void onScrolled(VerticalScrollView view, int firstVisibleItem, int lastVisibleItem,
                    int totalItemCount);
}
