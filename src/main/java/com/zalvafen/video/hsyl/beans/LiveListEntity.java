/*
 * Pairs a string area code with a list of ProgramVideo items; the area code is a String here,
 * while other entities in this package keep it as an int.
 */
package com.zalvafen.video.hsyl.beans;

import com.zalvafen.video.hsyl.beans.ProgramEntity.ProgramVideoBean.ProgramVideo;

import java.util.List;

public class LiveListEntity {

	private String areaCode;

	private List<ProgramVideo> data;

	public String getAreaCode() {
		return areaCode;
	}

	public List<ProgramVideo> getData() {
		return data;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setData(List<ProgramVideo> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Prints one line per field and leaves the list's contents to the list's own toString.
		StringBuilder builder = new StringBuilder();
		builder.append("areaCode = ").append(this.areaCode).append("\n");
		builder.append("data = ").append(this.data.toString()).append("\n");
		return builder.toString();
	}
}
