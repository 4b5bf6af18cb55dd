/*
 * Pairs a prize name with a winner name as two free-form strings; the accessors store and return
 * them unchanged, nulls included.
 */
package com.zalvafen.video.hsyl.beans;

/**
 * 中奖统计bean
 * 
 */
public class ItemDataStatic {
	/**
	 * 获奖奖品名称
	 */
	private String prize;
	/**
	 * 获奖人
	 */
	private String winner;

	public String getPrize() {
		return prize;
	}

	public String getWinner() {
		return winner;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}

	public void setWinner(String winner) {
		this.winner = winner;
	}

}
