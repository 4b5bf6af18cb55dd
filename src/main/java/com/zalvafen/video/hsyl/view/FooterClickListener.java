/*
 * Click handler that starts the list's load-more step when the footer is clicked.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final XListView listView;

    FooterClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        listView.startLoadMore();
    }
}
