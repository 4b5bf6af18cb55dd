package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final CityListActivity activity;

	GroupExpandListener(CityListActivity paramCityListActivity) {
		this.activity = paramCityListActivity;
	}

	/**
	 * Every expand makes that group the current one and shows the pinned header.
	 */
	public void onGroupExpand(int paramInt1) {
		this.activity.selectedGroup = paramInt1;
		this.activity.topLayout.setVisibility(View.VISIBLE);
	}
}
