package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row contract like Adapter's: for each position, a view, whether it is enabled, and its view
 * type.
 */
public interface ItemAdapter {
	/**
	 * @param position
	 *            对应本视图在父视图组中的位置
	 * @return view
	 */
	public View getView(int position, View convertView, ViewGroup parent);
	/**
	 * @param positin
	 * 			对应本视图在父视图组中的位置
	 */
	public boolean isEnabled(int positin);
	
	/**
	 * @param position
	 * 			对应本视图在父视图组中的位置
	 * @return 视图item的类型
	 */
	public int getItemViewType(int position);
}
