/*
 * Builds a ranked recommendation list. Position 0 uses a headline layout with a red title, the
 * description and rank "1"; every later position uses a picture row with a title, either a
 * description or a subscript tag, and rank position+1. convertView is ignored, so every call
 * inflates a new row. Each row's tag is a Bundle that AppUtils.toBundle builds from its
 * RecommendData, and a BundleTagClickListener given this adapter is attached as the click handler.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐TV聚焦类adapter
 */
public class RecommendFocusAdapter extends BaseListAdapter {

	Context context;

	private List<RecommendData> items;
	/**
	 * Passed to MyImageView.setImage for non-first rows, together with the base adapter's image
	 * options.
	 */
	private boolean useCoverLoad;
	/**
	 * When false, the rank numbers of all rows are hidden. setShowNumber changes it, but only rows
	 * built afterwards pick up the change.
	 */
	private boolean showNumber;
	int displayType;
	String title;
	public RecommendFocusAdapter(Context context, List<RecommendData> data, boolean isShow,int displayType,String title,boolean useCoverLoad){
		this.context = context;
		this.items = data;
		this.showNumber = isShow;
		this.displayType = displayType;
		this.title = title;
		this.useCoverLoad = useCoverLoad;
	}

	public void setShowNumber(boolean showNumber) {
		this.showNumber = showNumber;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		List<TextView> numberView = new ArrayList<TextView>();
		DetailViewHolder holder = new DetailViewHolder(this);
		View view = null;
		// The headline branch needs a non-empty list; it reads items.get(0), which is the same as
		// position here.
		if(position == 0){
			// 该页 第一个Item需单布局
			RecommendData program = items.get(0);
			view = LayoutInflater.from(context).inflate(R.layout.first,
					null);
			holder.container = (RelativeLayout)view.findViewById(R.id.fragment_recommend_focus_page_top_layout);
			holder.statusView = (TextView)view.findViewById(R.id.fragment_recommend_focus_page_top_title);
			holder.summaryView = (TextView)view.findViewById(R.id.fragment_recommend_focus_page_top_desc);
			holder.countView = (TextView)view.findViewById(R.id.fragment_rd_top_number);
			holder.iconView = (ImageView) view.findViewById(R.id.top_line);
			holder.countView.setText("1");
			if (showNumber) {
				holder.countView.setVisibility(View.VISIBLE);
			} else {
				holder.countView.setVisibility(View.GONE);
			}
			AppUtils.toBundle(program);
			if (!TextUtils.isEmpty(program.getTitle())) {
				// A title that already contains "color" is taken as HTML with its own colour and
				// rendered as is. Any other title is wrapped in a red font tag, so "News" becomes
				// <font color='#dd0720'>News</font>. An empty or null title leaves the layout's
				// default text.
				if (program.getTitle().contains("color")) {
					holder.statusView.setText(Html.fromHtml(program.getTitle()));
				} else {
					holder.statusView.setText(Html.fromHtml("<font color='#dd0720'>" + program.getTitle() + "</font>"));
				}
			}
			holder.summaryView.setText(program.getDescription());
			holder.iconView.setVisibility(View.GONE);
		} else {
			//非第一个节目
			view = LayoutInflater.from(context).inflate(R.layout.fragment_recommend_focus_item,
					null);
			holder.nameView = (TextView) view
					.findViewById(R.id.fragment_recommend_focus_item_title);
			holder.directorView = (TextView) view
					.findViewById(R.id.fragment_recommend_focus_item_desc);
			holder.actorView = (TextView) view
					.findViewById(R.id.fragment_recommend_focus_item_desc1);
			holder.areaView = (TextView) view
					.findViewById(R.id.fragment_recommend_focus_item_desc2);
			holder.divider = view.findViewById(R.id.fragment_recommend_focus_item_tag_layout);
			holder.typeView = (TextView)view.findViewById(R.id.fragment_recommend_focus_item_tag);
			holder.picView = (MyImageView) view.findViewById(R.id.fragment_recommend_focus_item_pic);
			holder.iconView = (ImageView) view.findViewById(R.id.fragment_recommend_focus_item_line);
			holder.timeView = (TextView)view.findViewById(R.id.fragment_rd_item_number);
			// Rank is one-based, so position 4 shows "5".
			holder.timeView.setText(new StringBuilder(String.valueOf(position + 1)).toString());
			if (showNumber) {
				holder.timeView.setVisibility(View.VISIBLE);
			} else {
				holder.timeView.setVisibility(View.GONE);
			}
			RecommendData program = items.get(position);
			holder.nameView.setText(program.getTitle());
			// With a subscript, the tag area shows it and setTextWithWrap splits the description
			// over two text views. Without one, the description goes into a single view and the
			// tag area is hidden.
			if (program.getSubscript() != null && program.getSubscript().length() > 0) {
				holder.actorView.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.VISIBLE);
				holder.directorView.setVisibility(View.GONE);
				holder.typeView.setText(program.getSubscript());
				RecommendViewUtil.setTextWithWrap(context, holder.actorView, holder.areaView,
						program.getDescription());
			} else {
				holder.actorView.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
				holder.directorView.setVisibility(View.VISIBLE);
				holder.directorView.setText(program.getDescription());
			}
			Logger.debug("---", "position-->" + position + "cover-->" + program.getCover());
			// The picture is requested only for a non-empty cover URL; otherwise the freshly
			// inflated image view keeps its layout default.
			if (program.getCover() != null && program.getCover().length() > 0) {
				holder.picView.setImage(program.getCover(), useCoverLoad, getImageOptions());
			}
			holder.iconView.setVisibility(View.GONE);
			numberView.add(holder.timeView);
		}
		// Both layouts get the row's data as a Bundle tag for the click handler.
		view.setTag(AppUtils.toBundle(items.get(position)));
		view.setOnClickListener(new BundleTagClickListener(this));
		return view;
	}

}
