package com.zalvafen.video.hsyl.view;

/**
 * Grid更新回调
 * <p>
 */
public interface GridCallback {
    /**
     * Grid控件更新时回调
     * 
     * @param view
     *            grid控件
     */
    void onGridUpdated(XGridView view);
}
