package com.zalvafen.video.hsyl.view;

/**
 * 刷新/加载接口，在两种情况下，给对应的方法处理刷新或者加载
 * <p>
 */
public interface RefreshLoadCallback {
    /**
     * 刷新
     */
    void onRefresh();

    /**
     * 加载更多
     */
    void onLoadMore();
}
