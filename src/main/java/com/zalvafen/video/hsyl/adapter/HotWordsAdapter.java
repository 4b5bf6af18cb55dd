/*
 * Lists hot search words, one TextView per row, and recycles rows through HotWordViewHolder. Each
 * bind gives the title a HotWordClickListener that carries that row's keyword and a fresh Bundle.
 * When tapped, the listener reads context and productId back from this adapter.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.HotWordEntity;

import java.util.List;

/**
 * @Description: 搜索热词adapter
 */
public class HotWordsAdapter extends BaseAdapter {

    private static String TAG = "SearchGridViewAdapter";
    /**
     * HotWordClickListener reads this when a word is tapped and sends it as "productid" unless it
     * is empty.
     */
    public String productId = "0";

    private LayoutInflater inflater;
    private List<HotWordEntity.HotWordInfo> hotWords;
    /**
     * Package-visible so the click listener can save history with it and cast it to
     * SearchActivity.
     */
    Context context;
    private EditText keywordView;

    public HotWordsAdapter(Context context,
                           List<HotWordEntity.HotWordInfo> hotWords, EditText keyword) {
        this.inflater = LayoutInflater.from(context);
        this.hotWords = hotWords;
        this.context = context;
        this.keywordView = keyword;
    }

    @Override
    public int getCount() {
        return hotWords.size();
    }

    @Override
    public Object getItem(int position) {
        return hotWords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotWordViewHolder holder = null;

        // A new row is inflated and its holder stored as the tag, while a recycled row reuses the
        // tag. The click listener below must be replaced on every bind, or a recycled row would
        // search for the word it showed before.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_hotwords_item, null);
            holder = new HotWordViewHolder(this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_hot_words_item);
            convertView.setTag(holder);
        } else {
            holder = (HotWordViewHolder) convertView.getTag();
        }

        String keyword = hotWords.get(position).getKeyword();
        holder.titleView.setText(keyword);
        Bundle args = new Bundle();
        holder.titleView.setOnClickListener(new HotWordClickListener(this, keyword, args));
        return convertView;
    }
}
