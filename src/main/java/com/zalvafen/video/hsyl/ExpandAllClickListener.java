/*
 * Toggles every group of the city list between all collapsed and all expanded, using the
 * activity's isExpanded flag to pick the direction.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class ExpandAllClickListener implements View.OnClickListener {
	final CityListActivity activity;

	ExpandAllClickListener(CityListActivity paramCityListActivity) {
		activity = paramCityListActivity;
	}

	public void onClick(View paramView) {
		// The count is read on each click, so with zero groups only the flag and the button text
		// change.
		int i = this.activity.cityAdapter.getGroupCount();
		if (this.activity.isExpanded) {
			this.activity.foldButton.setText("展开");
			this.activity.isExpanded = false;
			int k = 0;
			while (k < i) {
				this.activity.expandableListView.collapseGroup(k);
				++k;
			}
			return;
		}
		this.activity.foldButton.setText("收起");
		this.activity.isExpanded = true;
		for (int j = 0; ; ++j) {
			if (j >= i) {
				return;
			}
			this.activity.expandableListView.expandGroup(j);
		}
	}
}
