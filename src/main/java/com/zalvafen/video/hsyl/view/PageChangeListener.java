/*
 * Callback pair for page switching: one call reports scroll progress between pages, the other
 * reports the newly selected page.
 */
package com.zalvafen.video.hsyl.view;

public interface PageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
