package com.zalvafen.video.hsyl.beans;

import java.util.List;

/**
 * An OMS index file, {"data":[{"index":n,"path":"..."}]}, as LoadDataFromOMS hands it to the
 * activity: the pages of a list, in order.
 */
public class IndexPath {

	private List<JsonPath> data;

	public List<JsonPath> getData() {
		return data;
	}
}
