/*
 * ArrayAdapter for a draggable list of title items. The items in the selected list are drawn with
 * a tag layout and cannot be enabled. The other items get a type of 0 or 1 depending on whether
 * they sit before or after the item equal to selected.get(1). Item 0 is never retyped.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.TitleItemBeans;

import java.util.ArrayList;
import java.util.List;

public class DragListAdapter extends ArrayAdapter<TitleItemBeans> {
	private ArrayList<TitleItemBeans> selected;
	private ArrayList<TitleItemBeans> changed;

	public DragListAdapter(Context context, List<TitleItemBeans> items) {
		super(context, 0, items);
		selected = new ArrayList<TitleItemBeans>();
		changed = new ArrayList<TitleItemBeans>();
	}

	/**
	 * @param titleBean: 要被移除的条目
	 */
	public ArrayList<TitleItemBeans> rebuildWithItem(TitleItemBeans titleBean) {
		// Walks items from index 1. Items before the one identical (==) to selected.get(1) get
		// type 0 and items after it get type 1. That marker item is not retyped, and titleBean
		// takes its place with type 0. Items named like titleBean are skipped. Example: with [A,
		// B, M, C], M as the marker and titleBean X, the list returned is B with 0, X with 0, then
		// C with 1. selected must hold at least two entries.
		changed = new ArrayList<TitleItemBeans>();
		int type = 0;
		for (int i = 1; i < getCount(); i++) {
			if (getItem(i) == selected.get(1)) {
				// 如果这里是第一次断点，说明type==0,需要修改改bean的type
				if (titleBean != null) {
					titleBean.setType(type);
					changed.add(titleBean);
				}
				type = 1;
			} else {
				// 舍弃要更改的titleBean,它要参与下次的计算
				if (titleBean != null
						&& getItem(i).getName().equals(titleBean.getName())) {
					continue;
				}
				getItem(i).setType(type);
				changed.add(getItem(i));
			}
		}
		return changed;
	}

	public void resetTypes() {
		int type = 0;
		// Same split as rebuildWithItem, but it only sets types and builds no list.
		for (int i = 1; i < getCount(); i++) {
			if (getItem(i) == selected.get(1)) {
				type = 1;
			} else {
				getItem(i).setType(type);
			}
		}
	}

	public void setSelected(ArrayList<TitleItemBeans> saves) {
		// The list is stored as given and not copied, so later changes by the caller affect
		// getView and isEnabled.
		selected = saves;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		// A fresh view is inflated on every call and convertView is not reused, so selected rows
		// and plain rows never share a layout.
		if (selected.contains(getItem(position))) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.draglist_item_tag, null);
		} else {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.draglist_item, null);
		}
		TextView textView = (TextView) view
				.findViewById(R.id.draglist_item_text);
		textView.setText(getItem(position).getName());
		return view;
	}

	@Override
	public boolean isEnabled(int position) {
		// Selected items are disabled so they cannot be picked. All other items fall back to
		// ArrayAdapter's default.
		return selected.contains(getItem(position)) ? false : super.isEnabled(position);
	}

}
