/*
 * On click, collapses the group that the activity last recorded as selected; other groups keep
 * their state.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class CollapseCurrentClickListener implements View.OnClickListener {
	final CityListActivity activity;

	CollapseCurrentClickListener(CityListActivity paramCityListActivity) {
		this.activity = paramCityListActivity;
	}

	public void onClick(View paramView) {
		this.activity.expandableListView
				.collapseGroup(this.activity.selectedGroup);
	}
}
