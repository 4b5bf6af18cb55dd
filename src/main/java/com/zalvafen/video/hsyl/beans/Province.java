package com.zalvafen.video.hsyl.beans;

import java.util.List;

/**
 * A province of the weather city picker, read from a row "initial|province" of
 * R.array.arrays_province, with its cities.
 */
public class Province {

	/** 拼音首字母 */
	private String initial;
	private String province;
	private List<CityBeans> list_citys;

	public String getInitial() {
		return initial;
	}

	public List<CityBeans> getList_citys() {
		return list_citys;
	}

	public String getProvince() {
		return province;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public void setList_citys(List<CityBeans> list_citys) {
		this.list_citys = list_citys;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * A city, read from a row "id|name|province" of R.array.arrays_city.
	 */
	public static class CityBeans {
		/** 城市编号, the weather service's city id */
		private String id;
		private String name;
		/** 所属省 */
		private String province;

		public CityBeans(String id, String name, String province) {
			this.id = id;
			this.name = name;
			this.province = province;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getProvince() {
			return province;
		}
	}
}
