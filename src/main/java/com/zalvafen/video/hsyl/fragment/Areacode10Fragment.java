package com.zalvafen.video.hsyl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendChildren;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Area code 10, the picture list: the area's tags as links, its first item as a picture with its
 * title and description, then the other items as rows (with picture) or text lines (without),
 * and the area's children as links at the end. Clicks are reported under event 10041.
 */
public class Areacode10Fragment extends BaseFragment {

	protected static String TAG = Areacode10Fragment.class.getSimpleName();

	RecommendArea area;

	/** The area's name, under which the clicks are reported. */
	String areaName;
	String label;
	String areaCode;
	String context;

	BundleListener bundleListener;
	BundleListener listener;
	BundleListener callback;
	BundleListener itemClickListener;

	public void setData(RecommendArea area, BundleListener listener) {
		this.area = area;
		this.bundleListener = listener;
		this.listener = listener;
		this.callback = listener;
		this.itemClickListener = listener;
		if (area != null) {
			String name = area.getLabel() != null && !TextUtils.isEmpty(area.getLabel().getName())
					? area.getLabel().getName() : area.getAreaName();
			this.areaName = name;
			this.label = name;
			this.areaCode = name;
			this.context = name;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (area == null) {
			return root;
		}
		View title = inflateAreaTitle(inflater, area, bundleListener);
		root.addView(title);

		if (area.getTags() != null && !area.getTags().isEmpty()) {
			// The tags show once, in the line below; the title bar's own two tag links are hidden.
			title.findViewById(R.id.fragment_recommend_custom_title_tag1).setVisibility(View.GONE);
			title.findViewById(R.id.fragment_recommend_custom_title_tag_sep).setVisibility(View.GONE);
			title.findViewById(R.id.fragment_recommend_custom_title_tag2).setVisibility(View.GONE);
			LinearLayout tagLine = new LinearLayout(getActivity());
			tagLine.setOrientation(LinearLayout.HORIZONTAL);
			AreaCodeTabClickListener tagClick = new AreaCodeTabClickListener(this);
			for (RecommendData tag : area.getTags()) {
				tagLine.addView(link(TextUtils.isEmpty(tag.getName()) ? tag.getTitle() : tag.getName(),
						AppUtils.toBundle(tag), tagClick));
			}
			root.addView(tagLine);
		}

		List<RecommendData> items = area.getData();
		if (items != null && !items.isEmpty()) {
			List<RecommendData> lead = new ArrayList<RecommendData>();
			lead.add(items.get(0));
			root.addView(newBanner(inflater, items.get(0), new Areacode10FirstItemClickListener(this, lead)));
			TextView leadTitle = new TextView(getActivity());
			leadTitle.setTextColor(Color.BLACK);
			leadTitle.setPadding(dp(6), dp(4), dp(6), 0);
			leadTitle.setText(items.get(0).getTitle());
			leadTitle.setOnClickListener(new Areacode10ClickListener(this, lead));
			root.addView(leadTitle);
			if (!TextUtils.isEmpty(items.get(0).getDescription())) {
				TextView leadDescription = new TextView(getActivity());
				leadDescription.setTextColor(Color.GRAY);
				leadDescription.setPadding(dp(6), 0, dp(6), dp(4));
				leadDescription.setText(items.get(0).getDescription());
				leadDescription.setOnClickListener(new Areacode10ClickListener2(this, lead));
				root.addView(leadDescription);
			}

			Areacode10RowClickListener rowClick = new Areacode10RowClickListener(this);
			Areacode10ItemClickListener itemClick = new Areacode10ItemClickListener(this);
			for (int i = 1; i < items.size(); i++) {
				RecommendData item = items.get(i);
				if (!TextUtils.isEmpty(item.getCover())) {
					root.addView(newRow(inflater, item, rowClick, 0));
				} else {
					TextView line = link(item.getTitle(), AppUtils.toBundle(item), itemClick);
					line.setTextColor(Color.BLACK);
					root.addView(line);
				}
			}
		}

		if (area.getChildren() != null && !area.getChildren().isEmpty()) {
			LinearLayout childLine = new LinearLayout(getActivity());
			childLine.setOrientation(LinearLayout.HORIZONTAL);
			AreacodeItemClickListener childClick = new AreacodeItemClickListener(this);
			for (RecommendChildren child : area.getChildren()) {
				Bundle bundle = new Bundle();
				bundle.putInt("clickType", child.getClickType());
				bundle.putString("clickParam", child.getClickParam());
				bundle.putString("title", child.getName());
				bundle.putString("name", child.getName());
				bundle.putString("path", child.getPath());
				bundle.putString("recommendid", child.getRecommendid());
				childLine.addView(link(child.getName(), bundle, childClick));
			}
			root.addView(childLine);
		}
		return root;
	}

	/** A clickable text carrying bundle as its tag. */
	private TextView link(String text, Bundle bundle, View.OnClickListener click) {
		TextView view = new TextView(getActivity());
		view.setPadding(dp(6), dp(6), dp(6), dp(6));
		view.setTextColor(Color.rgb(195, 82, 75));
		view.setText(text);
		view.setTag(bundle);
		view.setOnClickListener(click);
		return view;
	}
}
