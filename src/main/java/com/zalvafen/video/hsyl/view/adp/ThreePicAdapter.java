/*
 * Shows recommendations three to a row. The constructor groups the flat list into
 * ThreeRecommendData rows, and getView fills up to three cells per row. Each filled cell's item
 * becomes a Bundle stored in that cell's tag. The cell's click listener reads the Bundle back,
 * logs an event with this adapter's source and category, and dispatches the click. Cells with no
 * item are hidden but keep their space.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.BaseListAdapter;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.beans.ThreeRecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class ThreePicAdapter extends BaseListAdapter {

	private List<ThreeRecommendData> rows = new ArrayList<ThreeRecommendData>();
	Context context;
	String category;
	private BundleListener listener;
	/**
	 * Package-visible, with context and category, so the three click listeners can read them.
	 */
	int source;

	public ThreePicAdapter(Context context, List<RecommendData> items, String category, int source) {
		this.context = context;
		this.rows = buildRows(items);
		this.category = category;
		this.source = source;
	}

	/**
	 * Walks the list in steps of three: the first slot is always filled, the second and third only
	 * while items remain. Example: 7 items give rows (0,1,2), (3,4,5) and (6), with the last row's
	 * second and third slots null. An empty list gives no rows.
	 */
	private List<ThreeRecommendData> buildRows(List<RecommendData> mlist) {
		List<ThreeRecommendData> trowlist = new ArrayList<ThreeRecommendData>();
		int size = mlist.size();
		for (int i = 0; i < size; i += 3) {
			ThreeRecommendData rowdata = new ThreeRecommendData();
			rowdata.setData1(mlist.get(i));
			if (i + 1 < size)
				rowdata.setData2(mlist.get(i + 1));
			if (i + 2 < size)
				rowdata.setData3(mlist.get(i + 2));
			trowlist.add(rowdata);
		}

		return trowlist;
	}

	public void setListener(BundleListener listener) {
		this.listener = listener;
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
		ThreePicHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pic_three_view_item, null);
			holder = new ThreePicHolder();
			holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.three_pic_view_item_rl1);
			holder.middleLayout = (RelativeLayout) convertView.findViewById(R.id.three_pic_view_item_rl2);
			holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.three_pic_view_item_rl3);
			holder.leftImage = (MyImageView) convertView.findViewById(R.id.three_pic_view_item_img1);
			holder.middleImage = (MyImageView) convertView.findViewById(R.id.three_pic_view_item_img2);
			holder.rightImage = (MyImageView) convertView.findViewById(R.id.three_pic_view_item_img3);
			holder.leftName = (TextView) convertView.findViewById(R.id.three_pic_view_item_name1);
			holder.middleName = (TextView) convertView.findViewById(R.id.three_pic_view_item_name2);
			holder.rightName = (TextView) convertView.findViewById(R.id.three_pic_view_item_name3);
			convertView.setTag(holder);
		} else {
			holder = (ThreePicHolder) convertView.getTag();
		}

		ThreeRecommendData threeRecommendData = rows.get(position);
		// The first slot is never null after buildRows, so it is bound without a check, at the
		// size given by getImageWidth and getImageHeight.
		holder.leftImage.setImage(threeRecommendData.getData1().getCover(), getImageWidth(), getImageHeight());
		holder.leftName.setText(threeRecommendData.getData1().getTitle());
		Bundle bundle = AppUtils.toBundle(threeRecommendData.getData1());
		holder.leftLayout.setTag(bundle);
		// The listener reads the Bundle from the tapped layout's tag, so the tag is set on each
		// bind just before the listener.
		holder.leftLayout.setOnClickListener(new ThreePicFirstClickListener(this));

		if (threeRecommendData.getData2() != null) {
			holder.middleImage.setImage(threeRecommendData.getData2().getCover(), getImageWidth(), getImageHeight());
			holder.middleName.setText(threeRecommendData.getData2().getTitle());
			bundle = AppUtils.toBundle(threeRecommendData.getData2());
			holder.middleLayout.setTag(bundle);
			holder.middleLayout.setOnClickListener(new ThreePicSecondClickListener(this));
			holder.middleLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the empty cell's space in the row. Visibility is set on both
			// branches because a recycled view may come from a full row.
			holder.middleLayout.setVisibility(View.INVISIBLE);
		}

		if (threeRecommendData.getData3() != null) {
			holder.rightImage.setImage(threeRecommendData.getData3().getCover(), getImageWidth(), getImageHeight());
			holder.rightName.setText(threeRecommendData.getData3().getTitle());
			bundle = AppUtils.toBundle(threeRecommendData.getData3());
			holder.rightLayout.setTag(bundle);
			holder.rightLayout.setOnClickListener(new ThreePicThirdClickListener(this));
			holder.rightLayout.setVisibility(View.VISIBLE);
		} else {
			holder.rightLayout.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
