/*
 * Lists provinces with their cities in an expandable list built from two string-array resources.
 * loadProvinces groups each city line under its province name, then walks the province array in
 * order and attaches each matching group. The resulting list is shared by CityExpandableAdapter
 * and ProvinceScrollListener. onCreate shows the "city" extra as the current selection when
 * present and wires the fold button, back button, top bar and the list's expand, click and scroll
 * listeners, each given this activity.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.Province;
import com.zalvafen.video.hsyl.beans.Province.CityBeans;
import com.zalvafen.video.hsyl.view.adp.CityExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityListActivity extends BaseActivity {

	RelativeLayout topLayout;// 展开时置顶按钮
	Button foldButton;// 收缩全部按钮
	private TextView nowCityNameView;// "当前选择的地区"
	private Button searchBackButton;// 返回按钮

	TextView provinceView;
	ExpandableListView expandableListView;
	Context context;

	CityExpandableAdapter cityAdapter;

	/**
	 * Starts at -1, below every valid group index, which begin at 0.
	 */
	int selectedGroup = -1;
	boolean isExpanded = false;

	/**
	 * 从字符串数组里读取省市信息
	 * 
	 * @return a list of provinces
	 */
	private List<Province> loadProvinces() {
		List<Province> result = null;

		try {
			// 读取城市和省市列表
			String[] cityList = getResources().getStringArray(
					R.array.arrays_city);
			String[] provinceList = getResources().getStringArray(
					R.array.arrays_province);
			Map<String, List<CityBeans>> cityMap = new HashMap<String, List<CityBeans>>();

			// 把所有的城市先按省分类
			result = new ArrayList<Province>();
			for (int i = 0; i < cityList.length; i++) {
				// The pipe is escaped because split takes a regular expression, where a bare |
				// would split between every character. Each line needs at least three fields, else
				// indexing throws.
				String[] cityStr = cityList[i].split("\\|"); // 分割读出的数据行
				CityBeans cityBean = new CityBeans(cityStr[0], cityStr[1],
						cityStr[2]);
				// Cities keep their array order within each province's list, since later lines are
				// appended to the list the first one created.
				if (cityMap.containsKey(cityBean.getProvince())) {
					cityMap.get(cityBean.getProvince()).add(cityBean); // 加到以省命名的列表里
				} else {
					List<CityBeans> list = new ArrayList<CityBeans>();
					list.add(cityBean);
					cityMap.put(cityBean.getProvince(), list); // 加到以省命名的列表里
				}
			}

			// 把省和市加在一起，作为数据源，用作显示信息
			for (int i = 0; i < provinceList.length; i++) {
				String[] provinceStr = provinceList[i].split("\\|"); // 分割读出的数据行
				Province provinceModle = new Province();
				provinceModle.setInitial(provinceStr[0]);
				provinceModle.setProvince(provinceStr[1]);

				// A province with no city lines gets no list set on it.
				if (cityMap.containsKey(provinceModle.getProvince())) {
					provinceModle.setList_citys(cityMap.get(provinceModle
							.getProvince()));
				}

				result.add(provinceModle);
			}

		} catch (Exception e) {
			// Any failure, such as a short line, discards all parsed data and returns null rather
			// than a partial list; the adapter and scroll listener then receive null.
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	@Override
	public void initLogTag() {
		tag = CityListActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.city_list);
		context = this;

		topLayout = (RelativeLayout) findViewById(R.id.rl_citylist_top);
		topLayout.setVisibility(View.GONE);
		provinceView = (TextView) findViewById(R.id.tv_citylist_province);
		expandableListView = (ExpandableListView) findViewById(R.id.el_expandableListView);
		nowCityNameView = (TextView) findViewById(R.id.tv_now_city_name);
		foldButton = (Button) findViewById(R.id.btn_city_list_fold);
		searchBackButton = (Button) findViewById(R.id.btn_search_back);

		foldButton.setOnClickListener(new ExpandAllClickListener(this));
		// The current-city line is shown only when the "city" extra is non-empty.
		if (TextUtils.isEmpty(getIntent().getStringExtra("city"))) {
			nowCityNameView.setVisibility(View.GONE);
		} else {
			nowCityNameView.setVisibility(View.VISIBLE);
			nowCityNameView.setText("当前选择的城市：" + getIntent().getStringExtra("city"));
		}
		searchBackButton.setOnClickListener(new CloseClickListener2(this));

		List<Province> proviceList = loadProvinces();
		cityAdapter = new CityExpandableAdapter(context, proviceList);
		expandableListView.setAdapter(cityAdapter);
		expandableListView.setGroupIndicator(null);

		expandableListView.setOnGroupExpandListener(new GroupExpandListener(
				this));

		topLayout.setOnClickListener(new CollapseCurrentClickListener(this));

		expandableListView.setOnGroupClickListener(new GroupClickToggleListener(
				this));

		expandableListView.setOnScrollListener(new ProvinceScrollListener(this,
				proviceList));
	}

}
