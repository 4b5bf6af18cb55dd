package com.zalvafen.video.hsyl.view;

/**
 * 切换监听器的默认空实现
 * <p>
 */
public class PageChangeAdapter implements PageChangeListener {

    /**
     * 滚动时回调，默认不处理
     * 
     * @param position
     *            当前页签
     * @param positionOffset
     *            当前页签之间的偏移
     * @param positionOffsetPixels
     *            页签切换后的偏移像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Empty on purpose: subclasses override only the callbacks they need, and the rest do nothing.
     */
    @Override
    public void onPageSelected(int position) {

    }

}
