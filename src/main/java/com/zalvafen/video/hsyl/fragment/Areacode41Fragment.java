package com.zalvafen.video.hsyl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Area code 41: the lead item as a picture with its title and description, the next four items as
 * a grid of tiles, the rest as rows (with picture) or text lines (without), and the area's tags as
 * links. Clicks are reported under event 10041.
 */
public class Areacode41Fragment extends BaseFragment {

	protected static String TAG = Areacode41Fragment.class.getSimpleName();

	/** Items after the lead shown as tiles. */
	private static final int GRID_ITEMS = 4;

	RecommendArea area;
	String areaName;
	BundleListener itemClickListener;

	public void setData(RecommendArea area, BundleListener listener) {
		this.area = area;
		this.itemClickListener = listener;
		if (area != null) {
			this.areaName = area.getLabel() != null && !TextUtils.isEmpty(area.getLabel().getName())
					? area.getLabel().getName() : area.getAreaName();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (area == null) {
			return root;
		}
		root.addView(inflateAreaTitle(inflater, area, itemClickListener));

		List<RecommendData> items = area.getData();
		if (items != null && !items.isEmpty()) {
			List<RecommendData> lead = new ArrayList<RecommendData>();
			lead.add(items.get(0));
			root.addView(newBanner(inflater, items.get(0), new Areacode41LeadItemClickListener(this, lead)));
			TextView head = new TextView(getActivity());
			head.setTextColor(Color.BLACK);
			head.setPadding(dp(6), dp(4), dp(6), 0);
			head.setText(items.get(0).getTitle());
			head.setOnClickListener(new Areacode41HeadItemClickListener(this, lead));
			root.addView(head);
			if (!TextUtils.isEmpty(items.get(0).getDescription())) {
				TextView first = new TextView(getActivity());
				first.setTextColor(Color.GRAY);
				first.setPadding(dp(6), 0, dp(6), dp(4));
				first.setText(items.get(0).getDescription());
				first.setOnClickListener(new Areacode41FirstItemClickListener(this, lead));
				root.addView(first);
			}

			Areacode41GridItemClickListener gridClick = new Areacode41GridItemClickListener(this);
			List<View> tiles = new ArrayList<View>();
			for (int i = 1; i < items.size() && i <= GRID_ITEMS; i++) {
				tiles.add(newTile(inflater, items.get(i), gridClick));
			}
			addGrid(root, tiles, 2);

			Areacode41RowClickListener rowClick = new Areacode41RowClickListener(this);
			Areacode41ListItemClickListener listClick = new Areacode41ListItemClickListener(this);
			for (int i = GRID_ITEMS + 1; i < items.size(); i++) {
				RecommendData item = items.get(i);
				if (!TextUtils.isEmpty(item.getCover())) {
					root.addView(newRow(inflater, item, rowClick, 0));
				} else {
					TextView line = new TextView(getActivity());
					line.setPadding(dp(6), dp(6), dp(6), dp(6));
					line.setTextColor(Color.BLACK);
					line.setText(item.getTitle());
					line.setTag(AppUtils.toBundle(item));
					line.setOnClickListener(listClick);
					root.addView(line);
				}
			}
		}

		if (area.getTags() != null && !area.getTags().isEmpty()) {
			LinearLayout tagLine = new LinearLayout(getActivity());
			tagLine.setOrientation(LinearLayout.HORIZONTAL);
			Areacode41ItemClickListener tagClick = new Areacode41ItemClickListener(this);
			for (RecommendData tag : area.getTags()) {
				TextView view = new TextView(getActivity());
				view.setPadding(dp(6), dp(6), dp(6), dp(6));
				view.setTextColor(Color.rgb(195, 82, 75));
				view.setText(TextUtils.isEmpty(tag.getName()) ? tag.getTitle() : tag.getName());
				Bundle bundle = AppUtils.toBundle(tag);
				bundle.putString("title", view.getText().toString());
				view.setTag(bundle);
				view.setOnClickListener(tagClick);
				tagLine.addView(view);
			}
			root.addView(tagLine);
		}
		return root;
	}
}
