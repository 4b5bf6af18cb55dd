/*
 * Lists past search keywords and recycles rows through SearchHistoryViewHolder. Each bind attaches
 * a SearchHistoryClickListener that holds that row's keyword and a new Bundle. The listener
 * reaches SearchActivity through this adapter's context.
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

import java.util.LinkedList;

public class SearchHistoryAdapter extends BaseAdapter {
    public static final String TAG = SearchHistoryAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private LinkedList<String> items;
    Context context;
    private EditText keywordView;

    public SearchHistoryAdapter(Context context,
                                LinkedList<String> items, EditText keywordView) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.keywordView = keywordView;
    }

    @Override
    public int getCount() {
        // items is a LinkedList, so get(position) in getItem and getView walks the list, and its
        // cost grows with history length.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder = null;
        // Recycled rows keep their holder as the tag. The listener is replaced below on each bind
        // so a reused row searches for the keyword it now shows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_history_item, null);
            holder = new SearchHistoryViewHolder(this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_search_history_title);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }

        String keyword = items.get(position);
        holder.titleView.setText(keyword);
        Bundle args = new Bundle();
        holder.titleView.setOnClickListener(new SearchHistoryClickListener(this, args, keyword));

        return convertView;
    }

}
