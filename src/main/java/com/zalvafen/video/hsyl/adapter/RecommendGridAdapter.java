/*
 * Shows up to six recommendation covers in a grid, reusing cell views through a
 * RecommendGridHolder tag. Each cover loads with the image options and listener inherited from
 * BaseListAdapter.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendGridAdapter extends BaseListAdapter{
	private Context context;
	private List<RecommendData> items = new ArrayList<RecommendData>();
	public RecommendGridAdapter(Context context,List<RecommendData> items) {
		this.context = context;
		// Copies at most the first six entries into its own list: a caller's list of ten yields
		// six cells, and later changes to that list are not seen.
		for (int i = 0; i < items.size(); i++) {
			if (i < 6) {
				this.items.add(items.get(i));
			}
		}
	}

	@Override
	public int getCount() {
		// Counts the private copy, never more than six.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendGridHolder holder;
		if (convertView == null) {
			holder = new RecommendGridHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_recommend_new0_live_recommend_grid_item, null);
			holder.image = (MyImageView) convertView.findViewById(R.id.home_recommend_ws_icom);
			convertView.setTag(holder);
		} else {
			holder = (RecommendGridHolder) convertView.getTag();
		}

		holder.image.setImage(items.get(position).getCover(),getImageOptions(),getImageListener());
		return convertView;
	}

}
