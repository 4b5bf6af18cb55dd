/*
 * Shows recommendations two to a row. The constructor pairs the flat list into TwoRecommendData
 * rows; getView always binds the left cell and binds the right cell only when the row has a second
 * item. Each cell's item becomes a Bundle in its layout's tag. The left or right click listener
 * reads that Bundle, logs an event with this adapter's source and category, and dispatches the
 * click.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.beans.TwoRecommendData;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class TwoPicAdapter extends BaseAdapter {

	private List<TwoRecommendData> rows = new ArrayList<TwoRecommendData>();
	Context context;
	String category;
	/**
	 * source and category are package-visible for the click listeners, which pass them unchanged
	 * to AppUtils.trackEvent.
	 */
	int source;

	public TwoPicAdapter(Context context, List<RecommendData> items, String category, int source) {
		this.context = context;
		this.rows = buildRows(items);
		this.category = category;
		this.source = source;
	}

	/**
	 * Steps by two, so with an odd count the last row has only data1. Example: 5 items give rows
	 * (0,1), (2,3) and (4). An empty list gives no rows, and getCount then returns 0.
	 */
	private List<TwoRecommendData> buildRows(List<RecommendData> mlist) {
		List<TwoRecommendData> trowlist = new ArrayList<TwoRecommendData>();
		int size = mlist.size();
		for (int i = 0; i < size; i += 2) {
			TwoRecommendData rowdata = new TwoRecommendData();
			rowdata.setData1(mlist.get(i));
			if (i + 1 < size)
				rowdata.setData2(mlist.get(i + 1));
			trowlist.add(rowdata);
		}
		return trowlist;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TwoPicHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pic_two_view_item, null);
			holder = new TwoPicHolder();
			holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.two_pic_view_item_rl1);
			holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.two_pic_view_item_rl2);
			holder.leftImage = (MyImageView) convertView.findViewById(R.id.two_pic_view_item_img1);
			holder.rightImage = (MyImageView) convertView.findViewById(R.id.two_pic_view_item_img2);
			holder.leftName = (TextView) convertView.findViewById(R.id.two_pic_view_item_name1);
			holder.rightName = (TextView) convertView.findViewById(R.id.two_pic_view_item_name2);
			convertView.setTag(holder);
		} else {
			holder = (TwoPicHolder) convertView.getTag();
		}
		TwoRecommendData twoRecommendData = rows.get(position);
		// Unlike the three-per-row adapter, images here are loaded without an explicit size.
		holder.leftImage.setImage(twoRecommendData.getData1().getCover());
		holder.leftName.setText(twoRecommendData.getData1().getTitle());
		Bundle bundle = AppUtils.toBundle(twoRecommendData.getData1());
		holder.leftLayout.setTag(bundle);
		holder.leftLayout.setOnClickListener(new TwoPicLeftClickListener(this));
		if (twoRecommendData.getData2() != null) {
			holder.rightImage.setImage(twoRecommendData.getData2().getCover());
			holder.rightName.setText(twoRecommendData.getData2().getTitle());
			bundle = AppUtils.toBundle(twoRecommendData.getData2());
			holder.rightLayout.setTag(bundle);
			holder.rightLayout.setOnClickListener(new TwoPicRightClickListener(this));
			holder.rightLayout.setVisibility(View.VISIBLE);
		} else {
			// The right cell is hidden rather than removed. Visibility is reset both ways because
			// a recycled row may have shown a second item before.
			holder.rightLayout.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
