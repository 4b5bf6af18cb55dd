/*
 * Holds one introduce string behind a plain getter and setter.
 */
package com.zalvafen.video.hsyl.beans;

public class RuleInfo {

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	private String introduce;
}
