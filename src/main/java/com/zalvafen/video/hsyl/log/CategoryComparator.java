package com.zalvafen.video.hsyl.log;

import com.zalvafen.video.hsyl.beans.CategoryItemInfo;

import java.util.Comparator;

/**
 * Orders categories by their numeric id, smallest first, so "全部" (id 0) leads.
 */
public class CategoryComparator implements Comparator<CategoryItemInfo> {

	@Override
	public int compare(CategoryItemInfo left, CategoryItemInfo right) {
		int l = Integer.parseInt(left.getProductId());
		int r = Integer.parseInt(right.getProductId());
		return l < r ? -1 : (l == r ? 0 : 1);
	}
}
