package com.zalvafen.video.hsyl.view.adp;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

/**
 * Rows of a picture beside a title. A tap on a row opens its item by its click type
 * (BundleClickListener with the item's bundle).
 */
public class ImageTextAdapter extends RecommendItemsAdapter {

	public ImageTextAdapter(Context context, List<RecommendData> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowViews row;
		if (convertView == null) {
			float density = context.getResources().getDisplayMetrics().density;
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			int padding = (int) (6 * density);
			layout.setPadding(padding, padding, padding, padding);
			row = new RowViews();
			row.picture = new MyImageView(context);
			layout.addView(row.picture, new LinearLayout.LayoutParams((int) (96 * density), (int) (72 * density)));
			row.title = new TextView(context);
			row.title.setPadding(padding, 0, 0, 0);
			row.title.setMaxLines(2);
			layout.addView(row.title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			layout.setTag(row);
			convertView = layout;
		} else {
			row = (RowViews) convertView.getTag();
		}
		RecommendData item = items.get(position);
		row.picture.setImage(item.getCover());
		row.title.setText(item.getTitle());
		convertView.setOnClickListener(new BundleClickListener(this, AppUtils.toBundle(item)));
		return convertView;
	}

	private static class RowViews {
		MyImageView picture;
		TextView title;
	}
}
