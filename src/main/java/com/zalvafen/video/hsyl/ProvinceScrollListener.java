/*
 * Keeps a pinned header in step with scrolling: each scroll event finds the group under the list's
 * top-left corner, records it as the activity's selected group, and shows that province's initial
 * and name when the group is expanded. The provinces list is indexed by group number, so it must
 * follow the adapter's group order.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.zalvafen.video.hsyl.beans.Province;

import java.util.List;

class ProvinceScrollListener implements AbsListView.OnScrollListener {
	final CityListActivity activity;
	private final List provinces;

	ProvinceScrollListener(CityListActivity paramCityListActivity, List paramList) {
		this.activity = paramCityListActivity;
		this.provinces = paramList;
	}

	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
		// the pinned header follows the group at the top of the list
		int j = paramAbsListView.pointToPosition(0, 0);
		// -1 means no item is at that point, for example when the list is empty, and then nothing
		// changes.
		if (j == -1)
			return;
		int groupNum = ExpandableListView.getPackedPositionGroup(this.activity.expandableListView.getExpandableListPosition(j));
		this.activity.selectedGroup = groupNum;
		if (this.activity.expandableListView.isGroupExpanded(groupNum)) {
			this.activity.topLayout.setVisibility(View.VISIBLE);
			this.activity.provinceView.setText(((Province) this.provinces.get(groupNum))
					.getInitial()
					+ "  "
					+ ((Province) this.provinces.get(groupNum))
							.getProvince());
			return;
		}
		// A collapsed top group hides the header.
		this.activity.topLayout.setVisibility(View.GONE);
	}

	public void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
	}
}
