package com.zalvafen.video.hsyl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendChildren;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.callback.SimpleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Area code 2: navigation with two tabs, the area's first two children. The selected tab's items
 * show as a grid of tiles below; a tile opens its item.
 */
public class Areacode2Fragment extends BaseFragment {

	protected static String TAG = Areacode2Fragment.class.getSimpleName();

	RecommendArea area;
	BundleListener listener;
	SimpleListener statsCallback;

	private List<RecommendChildren> tabs = new ArrayList<RecommendChildren>();
	private TextView[] tabViews = new TextView[2];
	private LinearLayout content;
	private LayoutInflater inflater;

	public void setData(RecommendArea area, BundleListener listener, SimpleListener statsCallback) {
		this.area = area;
		this.listener = listener;
		this.statsCallback = statsCallback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		LinearLayout root = newVertical(getActivity());
		if (area == null) {
			return root;
		}
		root.addView(inflateAreaTitle(inflater, area, listener));
		if (area.getChildren() != null) {
			tabs.addAll(area.getChildren());
		} else if (area.getTabs() != null) {
			tabs.addAll(area.getTabs());
		}

		LinearLayout tabBar = new LinearLayout(getActivity());
		tabBar.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < tabViews.length && i < tabs.size(); i++) {
			TextView tab = new TextView(getActivity());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, dp(8), 0, dp(8));
			tab.setText(tabs.get(i).getName());
			tab.setOnClickListener(i == 0 ? new Areacode2FirstTabClickListener(this)
					: new Areacode2SecondTabClickListener(this));
			tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			tabViews[i] = tab;
		}
		root.addView(tabBar);

		content = newVertical(getActivity());
		root.addView(content);
		if (!tabs.isEmpty()) {
			showTab(0);
		} else if (area.getData() != null) {
			showItems(area.getData());
		}
		return root;
	}

	/** Shows the items of tab index (0 or 1). */
	void selectTab(int index) {
		if (index < tabs.size()) {
			showTab(index);
			if (statsCallback != null) {
				statsCallback.onFinish();
			}
		}
	}

	private void showTab(int index) {
		for (int i = 0; i < tabViews.length; i++) {
			if (tabViews[i] != null) {
				tabViews[i].setSelected(i == index);
				tabViews[i].setTextColor(i == index ? Color.RED : Color.DKGRAY);
			}
		}
		showItems(tabs.get(index).getData());
	}

	private void showItems(List<RecommendData> items) {
		content.removeAllViews();
		if (items == null) {
			return;
		}
		ContextTagClickListener click = new ContextTagClickListener(10002, area.getAreaName(), getActivity());
		List<View> tiles = new ArrayList<View>();
		for (RecommendData item : items) {
			tiles.add(newTile(inflater, item, click));
		}
		addGrid(content, tiles, 2);
	}
}
