package com.zalvafen.video.hsyl.view.adp;

import android.content.Context;

import com.zalvafen.video.hsyl.adapter.BaseListAdapter;
import com.zalvafen.video.hsyl.beans.RecommendData;

import java.util.List;

/**
 * Base of the adapters whose rows are the items of a recommend area, one row for each item in the
 * list's order (CardAdapter, ImageAdapter1, ImageTextAdapter, LvGridAdapter).
 */
public abstract class RecommendItemsAdapter extends BaseListAdapter {

	protected final Context context;
	protected final List<RecommendData> items;

	protected RecommendItemsAdapter(Context context, List<RecommendData> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
}
