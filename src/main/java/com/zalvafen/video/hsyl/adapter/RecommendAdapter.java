/*
 * Shows RecommendData entries as tiles with a cover image, a title and aspect text, caching views
 * in a RecommendViewHolder. Each bound cover view is resized by adjustItemSize so that three tiles
 * fit across the screen.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

public class RecommendAdapter extends BaseListAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<RecommendData> items;

	public RecommendAdapter(Context context,
			List<RecommendData> items, String name) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Sets the width to a third of the screen width minus twice margin5, one margin15 and 18 more
	 * pixels, and the height to 110/140 of that width. With a 1080 px screen, margin15 of 48 and
	 * margin5 of 18, the width is (1080 - 36 - 48 - 18) / 3 = 326 and the height is 326 * 110 /
	 * 140 = 256, as integer division drops the rest.
	 */
	public void adjustItemSize(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int margin15 = AppUtils.dipToPx(context, 16.0F);
		int margin5 = AppUtils.dipToPx(context, 6.0F);

		int screenWidth = AppUtils.getScreenWidth(context);
		// three items per row
		int iconWidth = (screenWidth - 2 * margin5 - margin15 - 18) / 3;

		int iconHeight = iconWidth * 110 / 140;
		params.width = iconWidth;
		params.height = iconHeight;
		view.setLayoutParams(params);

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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RecommendData data = items.get(position);
		RecommendViewHolder holderView;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.page_free_item, null);
			holderView = new RecommendViewHolder();
			holderView.tagIcon = (MyImageView) convertView
					.findViewById(R.id.free_tag_icon);
			holderView.title = (TextView) convertView
					.findViewById(R.id.free_title);
			holderView.describe = (TextView) convertView
					.findViewById(R.id.free_describe);
			convertView.setTag(holderView);
		} else {
			holderView = (RecommendViewHolder) convertView.getTag();

		}
		holderView.tagIcon.setImage(data.getCover(), getImageWidth(), getImageHeight());
		holderView.title.setText(data.getTitle());
		holderView.describe.setText(data.getAspect());
		// The size is applied again on every bind, recycled views included, so each tile follows
		// the current screen width.
		adjustItemSize(holderView.tagIcon);
		return convertView;
	}

}
