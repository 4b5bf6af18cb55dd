/*
 * Handles a tap on a hot search word: saves the word to search history, fills the row's Bundle
 * with page 1, page size 20, the keyword and the adapter's product id, then asks the host
 * SearchActivity to show results. The adapter's context must be a SearchActivity, or the cast
 * throws ClassCastException.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.SearchActivity;
import com.zalvafen.video.hsyl.db.HistoryTable;


class HotWordClickListener implements View.OnClickListener {

    final HotWordsAdapter adapter;
    private final String keyword;
    private final Bundle bundle;

    HotWordClickListener(HotWordsAdapter adapter, String keyword, Bundle bundle) {
        this.adapter = adapter;
        this.keyword = keyword;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        HistoryTable.saveHistory(adapter.context, keyword);//点击就记录
        bundle.putInt("pno", 1);
        bundle.putInt("psize", 20);
        bundle.putString("keyword", keyword);
        // adapter.productId starts as "0", so it is sent unless a caller sets it to empty or null.
        // It is read when the tap happens, so later changes apply.
        if (!TextUtils.isEmpty(adapter.productId)) {
            bundle.putString("productid", adapter.productId);
        }

        ((SearchActivity) adapter.context).showResults(bundle);
    }
}
