package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * 滚动条目监听接口，提供滚动时条目状态切换监听
 * <p>
 */
public interface ScrollItemListener extends AbsListView.OnScrollListener {
    /**
     * 当前条目改变时通知外部调用
     * 
     * @param fromView
     *            切换原可见条目
     */
    void onViewScrolled(View fromView);
}
