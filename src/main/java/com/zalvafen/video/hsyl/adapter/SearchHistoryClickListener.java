/*
 * Runs a search for a history keyword: it fills the row's Bundle with page 1, size 20, the keyword
 * and product id "0", then asks the host SearchActivity to show results. Unlike a hot-word tap, it
 * saves no history and always sends "0".
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.SearchActivity;

class SearchHistoryClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;
    private final Bundle bundle;
    private final String keyword;

    SearchHistoryClickListener(SearchHistoryAdapter adapter, Bundle bundle, String keyword) {
        this.adapter = adapter;
        this.bundle = bundle;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        bundle.putInt("pno", 1);
        bundle.putInt("psize", 20);
        bundle.putString("keyword", keyword);
        bundle.putString("productid", "0");
        ((SearchActivity) adapter.context).showResults(bundle);
    }
}
