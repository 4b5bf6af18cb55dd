/*
 * Opens the navigation entry tapped in EditNavigationBarActivity by copying its click type, click
 * parameter and name into a Bundle for RecommendViewUtil.dealWithClickType.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalvafen.video.hsyl.beans.TitleItemBeans;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;

class EditNavigationBarItemClickListener implements OnItemClickListener {

	final EditNavigationBarActivity activity;

	EditNavigationBarItemClickListener(
			EditNavigationBarActivity editNavigationBarActivity) {
		activity = editNavigationBarActivity;
	}

	// 进入当前点击的标题
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The clicked position indexes dragItems directly, so the list rows must stay in the same
		// order as that list.
		TitleItemBeans temp = activity.dragItems.get(position);
		Bundle bundle = new Bundle();
		bundle.putInt("clickType", temp.getClickType());
		bundle.putString("clickParam", temp.getClickParam());
		bundle.putString("name", temp.getName());
		RecommendViewUtil.dealWithClickType(activity,
				bundle);
	}

}
