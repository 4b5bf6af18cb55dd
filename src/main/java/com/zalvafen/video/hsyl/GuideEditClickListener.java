package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.view.View;

/**
 * 引导栏编辑按钮点击监听器: opens the edit screen of the title tabs, which answers RESULT_OK with
 * an Intent to RecommendedActivity.
 */
class GuideEditClickListener implements View.OnClickListener {
	/** 所在组件 */
	final RecommendedActivity activity;

	GuideEditClickListener(RecommendedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, EditNavigationBarActivity.class), 0);
	}
}
