package com.zalvafen.video.hsyl.beans;

import java.util.List;

/**
 * info of getLotteryList: {"total":n,"dataList":[...]}, one page of the winners shown in the live
 * interaction tab. A total of -1 means all are loaded.
 */
public class LotteryListInfoEntity {

	private int total;
	private List<LotteryListDataList> dataList;

	public List<LotteryListDataList> getDataList() {
		return dataList;
	}

	public int getTotal() {
		return total;
	}
}
