/*
 * Holds an area code and a list of widget beans, and prints both as text.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.ArrayList;

public class AppWidgeEntity {

	private String areaCode;
	/**
	 * Starts as an empty list so that toString works before setData is called. Passing null to
	 * setData would make toString throw.
	 */
	private ArrayList<AppWidgetBean> data = new ArrayList<AppWidgetBean>();
	
	public String getAreaCode() {
		return areaCode;
	}
	public ArrayList<AppWidgetBean> getData() {
		return data;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public void setData(ArrayList<AppWidgetBean> data) {
		this.data = data;
	}
	
	
	public String toString(){
		StringBuilder str = new StringBuilder();
		
		str.append("areaCode =" + areaCode + "\n");
		str.append("data     =" + "\n");
		int len = data.size();
		for(int i=0; i< len ; i++){
			// AppWidgetBean's text already ends in a newline, so each entry starts on its own
			// line.
			str.append("data[" + i + "]" + "  = " + data.get(i).toString());
		}
		return str.toString();
	}
	
	
}
