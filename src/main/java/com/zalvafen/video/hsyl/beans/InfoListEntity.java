package com.zalvafen.video.hsyl.beans;

import java.util.List;

/**
 * Reply of programSearch for the news list: {"code":0,"msg":"OK","info":{"total":n,"data":[...]}}.
 */
public class InfoListEntity {

	private InfoList info;

	public InfoList getInfo() {
		return info;
	}

	/** One page of news; total counts all matches. */
	public static class InfoList {
		private int total;
		private List<Info> data;

		public List<Info> getData() {
			return data;
		}

		public int getTotal() {
			return total;
		}
	}
}
