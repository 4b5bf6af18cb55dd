/*
 * Supplies the ViewPager of FavoriteActivity with the views held in activity.pageViews, one page
 * per view.
 */
package com.zalvafen.video.hsyl;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class FavoritePagerAdapter extends PagerAdapter {

	final FavoriteActivity activity;

	FavoritePagerAdapter(FavoriteActivity favoriteActivity) {
		activity = favoriteActivity;
	}

	// 页面数量
	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	// 判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	// 销毁ViewPager中的View 将view从container中移除
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.pageViews.get(position));
	}

	// 实例化ViewPager中的View 将view添加到container，并返回该view
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.pageViews.get(position), 0);
		// The page view itself serves as the key object. That is why isViewFromObject can compare
		// by identity and destroyItem can remove the same view by position.
		return activity.pageViews.get(position);
	}

	// 结束移动View 并没有实际意义
	@Override
	public void finishUpdate(View container) {
	}

	// 开始移动View 并没有实际意义
	@Override
	public void startUpdate(View container) {
	}

	// 反序列化 并没有实际意义
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	// 序列化 并没有实际意义
	@Override
	public Parcelable saveState() {
		// Returning null means no pager state is saved, so restoreState has nothing to restore.
		return null;
	}
}
