/*
 * Replaces the list's default group click handling: a click collapses an expanded group or expands
 * a collapsed one, and returning true marks the click as fully handled.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickToggleListener implements ExpandableListView.OnGroupClickListener {
	final CityListActivity activity;

	GroupClickToggleListener(CityListActivity paramCityListActivity) {
		this.activity = paramCityListActivity;
	}

	public boolean onGroupClick(ExpandableListView paramExpandableListView,
			View paramView, int paramInt, long paramLong) {
		if (this.activity.expandableListView.isGroupExpanded(paramInt)) {
			this.activity.expandableListView.collapseGroup(paramInt);
			return true;
		}
		this.activity.expandableListView.expandGroup(paramInt);
		return true;
	}
}
