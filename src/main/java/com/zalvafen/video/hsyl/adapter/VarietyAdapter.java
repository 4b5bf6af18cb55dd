/*
 * Lists the episodes of a series as rows with an icon and title, highlighting the row whose
 * position equals flag. getView recycles rows through a SectionHolder kept in the view tag and
 * attaches a LiveEpisodeClickListener given this adapter, the entry and its position. flag is
 * static, so setSelectedPosition changes the highlighted row for every instance.
 */
package com.zalvafen.video.hsyl.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.SeriesBean.VideoBeans;
import com.zalvafen.video.hsyl.callback.BundleListener;

import java.util.List;

/**
 * 综艺适配器
 */
public class VarietyAdapter extends BaseAdapter {
	/**
	 * Selected position shared by all instances; 0 until set, so the first row starts highlighted.
	 */
	public static int flag = 0;
	List<VideoBeans> sections;
	private Context context;
	String label;
	BundleListener listener;
	private Activity activity;
	boolean clickable = false;
	boolean expanded;
	private boolean showDivider = false;

	public void setSelectedPosition(int position) {
		flag = position;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setExpanded(boolean expand) {
		this.expanded = expand;
	}

	public VarietyAdapter(List<VideoBeans> arraylist,
			BundleListener listener, Context context) {
		this.sections = arraylist;
		this.context = context;
		this.listener = listener;
	}

	/**
	 * 选集item
	 * 
	 * @param arraylist
	 * @param listener
	 * @param context
	 * @param clickable
	 * @param activity
	 * @param showDivider
	 */
	public VarietyAdapter(List<VideoBeans> arraylist,
			BundleListener listener, Context context, boolean clickable,
			Activity activity, boolean showDivider) {
		this.sections = arraylist;
		this.context = context;
		this.clickable = clickable;
		this.showDivider = showDivider;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// sections must not be null; an empty list gives no rows.
		return sections.size();
	}

	@Override
	public Object getItem(int position) {
		return sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convert, ViewGroup arg2) {
		final VideoBeans mSection = sections.get(position);
		SectionHolder mHolder;

		// Child views are inflated and looked up only for a new row; recycled rows reuse the
		// holder from the tag.
		if (convert == null) {
			mHolder = new SectionHolder();
			convert = LayoutInflater.from(context).inflate(
					R.layout.live_variety_item, null);
			mHolder.iconView = (ImageView) convert
					.findViewById(R.id.fragment_vd_list_item_img);
			mHolder.titleView = (TextView) convert
					.findViewById(R.id.fragment_vd_list_item_variety);
			mHolder.container = (LinearLayout) convert
					.findViewById(R.id.fragment_vd_list_item_layout);
			convert.setTag(mHolder);
		} else {
			mHolder = (SectionHolder) convert.getTag();
		}

		mHolder.titleView.setText(mSection.getTitle());

		// Both branches set text color, icon and background, so a recycled row never keeps a
		// highlight from its previous position.
		if (flag == position) {
			mHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.white));
			mHolder.iconView.setImageResource(R.drawable.icon_gu_bg);
			mHolder.container.setBackgroundResource(R.drawable.bj1);
		} else {
			mHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.black));
			mHolder.iconView.setImageResource(R.drawable.icon_gu);
			mHolder.container.setBackgroundResource(R.drawable.varietyj2);
		}

		// A new listener on every bind carries the current entry and position of a recycled row.
		convert.setOnClickListener(new LiveEpisodeClickListener(this,
				mSection, position));
		return convert;
	}
}
