package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.beans.TitleItemBeans;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.view.ChildClickListener;

/**
 * 引导滚动条点击监听器
 * 
 */
class GuideItemClickListener implements ChildClickListener {
	/** 所在组件 */
	final RecommendedActivity activity;
	
	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            所在组件
	 */
	GuideItemClickListener(RecommendedActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ChildClickListener#onChildClick(View)
	 */
	@Override
	public void onChildClick(View v) {
		// The child view id is used as its position in guideItems. An id that does not match a
		// position selects another item or fails.
		int index = v.getId();
		TitleItemBeans item = activity.guideItems.get(index);
		// dealWithClickType reads the keys clickType, clickParam and title.
		Bundle extra = new Bundle();
		extra.putInt("clickType", item.getClickType());
		extra.putString("clickParam", item.getClickParam());
		extra.putString("title", item.getName());
		RecommendViewUtil.dealWithClickType(activity, extra);
	}
}
