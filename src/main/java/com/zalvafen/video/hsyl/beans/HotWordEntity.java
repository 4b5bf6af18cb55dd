package com.zalvafen.video.hsyl.beans;

import java.util.List;

/**
 * The hot search words of the OMS file: {"data":[{"keyword":"..."}]}.
 */
public class HotWordEntity {

	private List<HotWordInfo> data;

	public List<HotWordInfo> getData() {
		return data;
	}

	/** 热词 */
	public static class HotWordInfo {
		private String keyword;

		public String getKeyword() {
			return keyword;
		}
	}
}
