package com.zalvafen.video.hsyl.beans;

import java.util.List;

/**
 * info of getActivityWinInfo: {"total":n,"dataList":[...]}, one page of an activity's winners.
 */
public class LotteryListInfoData {

	private int total;
	private List<LotteryListItem> dataList;

	public List<LotteryListItem> getDataList() {
		return dataList;
	}

	public int getTotal() {
		return total;
	}
}
