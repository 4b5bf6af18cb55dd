/*
 * List adapter that groups a flat list of recommendations into rows of up to seven tiles, one
 * SevenRecommendData per row. getView fills each tile with cover, title and a Bundle tag, plus a
 * slot-specific click listener. Each listener logs the tap under sourceName and forwards the
 * Bundle to itemClickListener. Empty slots show a placeholder with no tag and no listener. A row
 * of dots under the tiles marks the current row position, with one dot per group.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.BaseListAdapter;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.beans.SevenRecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class SevenPicAdapter extends BaseListAdapter {

	private Context context;
	/**
	 * One entry per seven source items; getCount, getItem and the dot count all derive from its
	 * size.
	 */
	private List<SevenRecommendData> groups = new ArrayList<SevenRecommendData>();
	/**
	 * Must be set through setItemClickListener before a tile is tapped, because every tile
	 * listener calls it directly.
	 */
	BundleListener itemClickListener;
	/**
	 * One dot per group. The array is allocated on the first getView call and sized to the group
	 * count at that moment.
	 */
	private ImageView[] dotViews;
	/**
	 * Passed with each tap to AppUtils.trackEvent so taps can be told apart by source.
	 */
	String sourceName = "";
	public SevenPicAdapter(Context context, List<RecommendData> originlist, String sourceName) {
		this.context = context;
		// The groups are built once here, so later changes to originlist are not shown.
		groups = toSevenGroups(originlist);
		this.sourceName = sourceName;
	}

	private List<SevenRecommendData> toSevenGroups(
			List<RecommendData> originlist) {
		// Chunks the list by seven. For example, 16 items give groups 0–6, 7–13 and 14–15, and the
		// last group has data3 to data7 left null. An empty list gives no groups, which is why
		// each group's data1 is always set.
		List<SevenRecommendData> modelList = new ArrayList<SevenRecommendData>();
		for (int i = 0; i < originlist.size(); i += 7) {
			SevenRecommendData sevenModel = new SevenRecommendData();
			sevenModel.setData1(originlist.get(i));
			if (i + 1 < originlist.size()) {
				sevenModel.setData2(originlist.get(i + 1));
			}
			if (i + 2 < originlist.size()) {
				sevenModel.setData3(originlist.get(i + 2));
			}
			if (i + 3 < originlist.size()) {
				sevenModel.setData4(originlist.get(i + 3));
			}
			if (i + 4 < originlist.size()) {
				sevenModel.setData5(originlist.get(i + 4));
			}
			if (i + 5 < originlist.size()) {
				sevenModel.setData6(originlist.get(i + 5));
			}
			if (i + 6 < originlist.size()) {
				sevenModel.setData7(originlist.get(i + 6));
			}
			modelList.add(sevenModel);
		}

		return modelList;
	}

	public void setItemClickListener(BundleListener listener) {
		this.itemClickListener = listener;
	}

	public int getCount() {
		// One list row per group, not per source item.
		return groups.size();
	}

	public Object getItem(int position) {
		return groups.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View arg1, ViewGroup arg2) {
		SevenPicViewHolder holder = null;
		View view = arg1;
		// Sized once, so the array matches groups.size() from the first call onward.
		if (dotViews == null) {
			dotViews = new ImageView[groups.size()];
		}
		// The holder and dots are created only when a new view is inflated. A recycled view keeps
		// its existing dots.
		if (arg1 == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.pic_seven_view_item, null);

			holder = new SevenPicViewHolder();
			holder.firstLayout = (RelativeLayout) view
					.findViewById(R.id.seven_pic_view_item_rl1);
			holder.secondLayout = (RelativeLayout) view
					.findViewById(R.id.seven_pic_view_item_rl2);
			holder.thirdLayout = (RelativeLayout) view
					.findViewById(R.id.seven_pic_view_item_rl3);
			holder.fourthLayout = (RelativeLayout) view
					.findViewById(R.id.seven_pic_view_item_rl4);
			holder.fifthLayout = (RelativeLayout) view
					.findViewById(R.id.seven_pic_view_item_rl5);
			holder.sixthLayout = (RelativeLayout) view
					.findViewById(R.id.seven_pic_view_item_rl6);
			holder.seventhLayout = (RelativeLayout) view
					.findViewById(R.id.seven_pic_view_item_rl7);

			holder.firstImage = (MyImageView) view
					.findViewById(R.id.seven_pic_view_item_img1);
			holder.secondImage = (MyImageView) view
					.findViewById(R.id.seven_pic_view_item_img2);
			holder.thirdImage = (MyImageView) view
					.findViewById(R.id.seven_pic_view_item_img3);
			holder.fourthImage = (MyImageView) view
					.findViewById(R.id.seven_pic_view_item_img4);
			holder.fifthImage = (MyImageView) view
					.findViewById(R.id.seven_pic_view_item_img5);
			holder.sixthImage = (MyImageView) view
					.findViewById(R.id.seven_pic_view_item_img6);
			holder.seventhImage = (MyImageView) view
					.findViewById(R.id.seven_pic_view_item_img7);

			holder.firstName = (TextView) view
					.findViewById(R.id.seven_pic_view_item_name1);
			holder.secondName = (TextView) view
					.findViewById(R.id.seven_pic_view_item_name2);
			holder.thirdName = (TextView) view
					.findViewById(R.id.seven_pic_view_item_name3);
			holder.fourthName = (TextView) view
					.findViewById(R.id.seven_pic_view_item_name4);
			holder.fifthName = (TextView) view
					.findViewById(R.id.seven_pic_view_item_name5);
			holder.sixthName = (TextView) view
					.findViewById(R.id.seven_pic_view_item_name6);
			holder.seventhName = (TextView) view
					.findViewById(R.id.seven_pic_view_item_name7);
			holder.dotLayout = (LinearLayout) view
					.findViewById(R.id.seven_pic_view_item_dot);
			view.setTag(holder);

			// Adds one dot per group to this row's dot layout. The right and bottom padding space
			// the dots apart.
			for (int i = 0; i < getCount(); i++) {
				dotViews[i] = new ImageView(context);
				// the padding value is the effect of the imageview
				dotViews[i].setPadding(0, 0, 4, 10);
				holder.dotLayout.addView(dotViews[i]);
			}
		} else {
			holder = (SevenPicViewHolder) view.getTag();
		}
		// 设置焦点原点
		for (int i = 0; i < holder.dotLayout.getChildCount(); i++) {
			ImageView dot = (ImageView) holder.dotLayout.getChildAt(i);
			if (i == position) {
				dot.setImageResource(R.drawable.dot01);
			} else {
				dot.setImageResource(R.drawable.dot02);
			}
		}
		SevenRecommendData databeans = groups.get(position);
		// data1 is never null because every group starts at an existing item, so the first tile
		// has no empty branch.
		holder.firstImage.setImage(databeans.getData1().getCover(), getImageWidth(), getImageHeight());
		holder.firstName.setText(databeans.getData1().getTitle());
		Bundle showData = AppUtils.toBundle(databeans.getData1());
		// The Bundle stored as the tag is what FirstItemClickListener reads and forwards on a tap.
		holder.firstLayout.setTag(showData);
		holder.firstLayout.setOnClickListener(new FirstItemClickListener(this));

		// Slots 2 to 7 can be empty in the last group. The empty branch resets image, name
		// visibility, tag and listener so a recycled row does not keep the previous group's
		// content or clicks.
		if (databeans.getData2() != null) {
			holder.secondImage.setImage(databeans.getData2().getCover(), getImageWidth(),
					getImageHeight());
			holder.secondName.setText(databeans.getData2().getTitle());
			// Visibility is set back to VISIBLE because a recycled row may have hidden this name
			// for an earlier short group.
			holder.secondName.setVisibility(View.VISIBLE);
			Bundle showData1 = AppUtils.toBundle(databeans.getData2());
			holder.secondLayout.setTag(showData1);
			holder.secondLayout.setOnClickListener(new SecondItemClickListener(this));
		} else {
			holder.secondImage.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.loading_pic));
			holder.secondName.setVisibility(View.INVISIBLE);
			// Clearing both tag and listener leaves an empty slot with nothing to forward.
			holder.secondLayout.setTag(null);
			holder.secondLayout.setOnClickListener(null);
		}

		// Same fill-or-reset pattern for slot 3, with its own listener class.
		if (databeans.getData3() != null) {
			holder.thirdImage.setImage(databeans.getData3().getCover(), getImageWidth(),
					getImageHeight());
			holder.thirdName.setText(databeans.getData3().getTitle());
			holder.thirdName.setVisibility(View.VISIBLE);
			Bundle showData1 = AppUtils.toBundle(databeans.getData3());
			holder.thirdLayout.setTag(showData1);
			holder.thirdLayout.setOnClickListener(new ThirdItemClickListener(this));
		} else {
			holder.thirdImage.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.loading_pic));
			holder.thirdName.setVisibility(View.INVISIBLE);
			holder.thirdLayout.setTag(null);
			holder.thirdLayout.setOnClickListener(null);
		}

		if (databeans.getData4() != null) {
			holder.fourthImage.setImage(databeans.getData4().getCover(), getImageWidth(),
					getImageHeight());
			holder.fourthName.setText(databeans.getData4().getTitle());
			holder.fourthName.setVisibility(View.VISIBLE);
			Bundle showData1 = AppUtils.toBundle(databeans.getData4());
			holder.fourthLayout.setTag(showData1);
			holder.fourthLayout.setOnClickListener(new FourthItemClickListener(this));
		} else {
			holder.fourthImage.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.loading_pic));
			holder.fourthName.setVisibility(View.INVISIBLE);
			holder.fourthLayout.setTag(null);
			holder.fourthLayout.setOnClickListener(null);
		}

		// Slot 5 follows the same pattern. A group of 4 items takes the empty branch from here on.
		if (databeans.getData5() != null) {
			holder.fifthImage.setImage(databeans.getData5().getCover(), getImageWidth(),
					getImageHeight());
			holder.fifthName.setText(databeans.getData5().getTitle());
			holder.fifthName.setVisibility(View.VISIBLE);
			Bundle showData1 = AppUtils.toBundle(databeans.getData5());
			holder.fifthLayout.setTag(showData1);
			holder.fifthLayout.setOnClickListener(new FifthItemClickListener(this));
		} else {
			holder.fifthImage.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.loading_pic));
			holder.fifthName.setVisibility(View.INVISIBLE);
			holder.fifthLayout.setTag(null);
			holder.fifthLayout.setOnClickListener(null);
		}

		if (databeans.getData6() != null) {
			holder.sixthImage.setImage(databeans.getData6().getCover(), getImageWidth(),
					getImageHeight());
			holder.sixthName.setText(databeans.getData6().getTitle());
			holder.sixthName.setVisibility(View.VISIBLE);
			Bundle showData1 = AppUtils.toBundle(databeans.getData6());
			holder.sixthLayout.setTag(showData1);
			holder.sixthLayout.setOnClickListener(new SixthItemClickListener(this));
		} else {
			holder.sixthImage.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.loading_pic));
			holder.sixthName.setVisibility(View.INVISIBLE);
			holder.sixthLayout.setTag(null);
			holder.sixthLayout.setOnClickListener(null);
		}

		// Last slot, filled only when the group has all seven items. For example, with 16 items
		// only groups 0 and 1 fill it.
		if (databeans.getData7() != null) {
			holder.seventhImage.setImage(databeans.getData7().getCover(), getImageWidth(),
					getImageHeight());
			holder.seventhName.setText(databeans.getData7().getTitle());
			holder.seventhName.setVisibility(View.VISIBLE);
			Bundle showData1 = AppUtils.toBundle(databeans.getData7());
			holder.seventhLayout.setTag(showData1);
			holder.seventhLayout.setOnClickListener(new SeventhItemClickListener(this));
		} else {
			holder.seventhImage.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.loading_pic));
			holder.seventhName.setVisibility(View.INVISIBLE);
			holder.seventhLayout.setTag(null);
			holder.seventhLayout.setOnClickListener(null);
		}

		return view;
	}

}
