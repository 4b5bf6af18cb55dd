package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.SeriesBean;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

/**
 * Rows of an album (special series) on the video detail screen: cover, title and description.
 * The row at the selected index has its title in red. Tapping a row sends that video to the
 * callback to be played in place (clickParam 4, the album page).
 */
public class SpecialSeriesAdapter extends BaseListAdapter {

	private final List<SeriesBean.VideoBeans> items;
	private final BundleListener callback;
	private final Context context;
	private String parentContentId;
	private int selectedIndex = -1;
	private boolean orderBy;

	public SpecialSeriesAdapter(List<SeriesBean.VideoBeans> items, BundleListener callback, Context context) {
		this.items = items;
		this.callback = callback;
		this.context = context;
	}

	/**
	 * Content id of the album, sent with each played video.
	 */
	public void setParentContentId(String parentContentId) {
		this.parentContentId = parentContentId;
	}

	/**
	 * Marks the row being played; -1 marks none.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	/**
	 * The order the rows are listed in (true: reversed from the server's), sent with each played
	 * video.
	 */
	public void setOrderBy(boolean orderBy) {
		this.orderBy = orderBy;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.live_related_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.live_item_title);
			holder.image = (MyImageView) convertView.findViewById(R.id.live_item_screenshot);
			holder.intro = (TextView) convertView.findViewById(R.id.live_item_intro);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SeriesBean.VideoBeans bean = items.get(position);
		holder.title.setText(bean.getTitle());
		holder.title.setTextColor(position == selectedIndex
				? context.getResources().getColor(R.color.red) : Color.BLACK);
		holder.intro.setText(bean.getDescription());
		holder.image.setImage(bean.getHimgM7());
		convertView.setOnClickListener(new RowClickListener(bean, position));
		return convertView;
	}

	private static class ViewHolder {
		TextView title;
		MyImageView image;
		TextView intro;
	}

	/** Plays the row's video: selects the row and sends the video to the callback. */
	private class RowClickListener implements View.OnClickListener {
		private final SeriesBean.VideoBeans bean;
		private final int position;

		RowClickListener(SeriesBean.VideoBeans bean, int position) {
			this.bean = bean;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Bundle data = new Bundle();
			data.putString("contentId", bean.getContentId());
			data.putString("productId", bean.getProductId());
			data.putString("title", bean.getTitle());
			data.putString("contentType", bean.getContentType());
			data.putString("parentContentid", parentContentId);
			data.putBoolean("refreshData", true);
			data.putBoolean("episodevisiable", true);
			data.putBoolean("orderBy", orderBy);
			data.putInt("clickParam", 4);
			setSelectedIndex(position);
			if (callback != null) {
				callback.onDataReceived(data);
			}
		}
	}
}
