/*
 * One-shot global layout listener that copies the header view's measured height into the list's
 * headerHeight field.
 */
package com.zalvafen.video.hsyl.view;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    HeaderHeightListener(XListView listView) {
        this.listView = listView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.headerView.getHeight();
        // Unregistering right after the first layout means later layout passes no longer update
        // headerHeight.
        listView.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
    }
}
