/*
 * Orders RecommendData by start time parsed with AppUtils.parseTime. A null item, or a null or
 * empty start time, counts as 0, so such items sort before any item whose time parses above 0. The
 * parsed values are kept in fields, so one instance should not be shared between concurrent sorts.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.Comparator;

/**
 * 按开始时间排序
 *
 */
class StartTimeComparator implements Comparator{

	int leftTime = 0;
	final NewVisionLiveInfoFragmentAdapter adapter;
	int rightTime = 0;
 
	StartTimeComparator(NewVisionLiveInfoFragmentAdapter adapter){
		this.adapter = adapter;
	}
	public int compareStartTime(RecommendData left, RecommendData right){
		leftTime = 0;
		rightTime = 0;
   		
		if(left != null && left.getStartTime()!=null && left.getStartTime().length() >0){
			leftTime = AppUtils.parseTime(left.getStartTime());
		}
		if(right != null && right.getStartTime()!=null && right.getStartTime().length() >0){
			rightTime = AppUtils.parseTime(right.getStartTime());
		}
		if(leftTime == rightTime){
			return 0;
		}
		// Returns 1 or −1 instead of subtracting the two times, so the sign cannot overflow.
		return leftTime>rightTime ? 1 : -1;
	}
	@Override
	public int compare(Object object1, Object object2) {
		return compareStartTime((RecommendData)object1, (RecommendData)object2);
	}
	
}
