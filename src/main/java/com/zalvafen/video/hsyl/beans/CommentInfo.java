/*
 * Holds one page of CommentNew results with its paging counters. page, pagetotal, size and total
 * are plain ints stored as given. Nothing checks that data holds size entries or that page stays
 * within pagetotal.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.ArrayList;

public class CommentInfo {
	private ArrayList<CommentNew> data;
	private int page;
	private int pagetotal;
	private int size;
	private int total;
	
	
	public ArrayList<CommentNew> getData() {
		return data;
	}
	public int getPage() {
		return page;
	}
	public int getPagetotal() {
		return pagetotal;
	}
	public int getSize() {
		return size;
	}
	public int getTotal() {
		return total;
	}
	public void setData(ArrayList<CommentNew> data) {
		this.data = data;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setPagetotal(int pagetotal) {
		this.pagetotal = pagetotal;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	
}
