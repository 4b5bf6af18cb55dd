package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.view.MyImageView;
import com.zalvafen.video.hsyl.view.adp.RecommendItemsAdapter;

import java.util.List;

/**
 * Grid of every item of a recommend area: cover, title and description, with the item's corner
 * mark when it has one. Positions follow the area's list, which the click listener relies on.
 */
public class LvGridAdapter extends RecommendItemsAdapter {

	public LvGridAdapter(Context context, List<RecommendData> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_gridview_item, null);
			holder = new ViewHolder();
			holder.coverImage = (MyImageView) convertView.findViewById(R.id.home_gridview_item_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.home_gridview_item_title);
			holder.describeView = (TextView) convertView.findViewById(R.id.home_gridview_item_describe);
			holder.statusView = (TextView) convertView.findViewById(R.id.home_gridview_item_stauts);
			// The live progress bars of this cell layout have no use for plain items.
			convertView.findViewById(R.id.myseekbar).setVisibility(View.GONE);
			convertView.findViewById(R.id.mythumb).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RecommendData item = items.get(position);
		holder.coverImage.setImage(item.getCover(), getImageOptions(), getImageListener());
		holder.titleView.setText(item.getTitle());
		holder.describeView.setText(item.getDescription());
		if (TextUtils.isEmpty(item.getSubscript())) {
			holder.statusView.setVisibility(View.GONE);
		} else {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusView.setText(item.getSubscript());
		}
		return convertView;
	}

	private static class ViewHolder {
		MyImageView coverImage;
		TextView titleView;
		TextView describeView;
		TextView statusView;
	}
}
