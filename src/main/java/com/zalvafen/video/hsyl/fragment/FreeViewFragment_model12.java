/*
 * Shows an area's items in a grid, either by starting Model12AreaLoadTask with a request URL or by
 * binding an area passed in directly. Callers set the URL or the area and callback through the
 * setters before onCreateView, which binds the views and then calls loadData. The refresh button
 * runs loadData again. showGrid flattens every child's data into the items field for the adapter,
 * and a click rebuilds the same flattened list from the area to pick the item to launch.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.FreeViewAdapter;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendChildren;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部免费 fragment
 */
public class FreeViewFragment_model12 extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	protected static String logTag = "FreeViewFragment_model_12";
	View rootView;
	ProgressBar loadingBar;
	RecommendArea recommendArea;
	private String requestUrl;
	RelativeLayout titleLayout; //标题layout
	TextView errorInfoText; //错误提示
	Button refreshButton; //刷新button
	GridView gridView; //图集展示的的gridView
	View dividerLine; //分割线
	BundleListener areaCallback;
	private List<RecommendData> items = new ArrayList<RecommendData>();

	private void loadData() {

		// A request URL takes precedence over a preset area; with neither set, nothing loads and
		// the views keep their layout defaults.
		if (requestUrl != null) {
			new Model12AreaLoadTask(this).execute(requestUrl, getActivity()); // 解析 数据并刷新界面
		} else if(requestUrl == null && recommendArea != null) { // url为null时直接使用传入的数据
			
			// The title bar, title visibility and grid are all built from the same preset area, in
			// this order, with no network request.
			RecommendViewUtil.setAreaTitle(rootView, recommendArea, areaCallback);
			showTitle(rootView, recommendArea);
			showGrid(recommendArea); // 刷新界面数据
		}
	}

	/**
	 * 显示标题
	 *
	 * @param parent
	 * @param recommendArea
	 */

	void showTitle(View parent, RecommendArea recommendArea) {
		View view = parent.findViewById(R.id.include1);
		try {
			// The title include is hidden only when the area has no label; a null area throws
			// inside the try and is only logged.
			if (recommendArea.getLabel() == null) {
				view.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Logger.error(logTag,"title Show: " + e.getMessage());
		}

	}

	/**
	 * 绑定Views
	 */
	private void bindViews() {
		loadingBar = (ProgressBar) rootView.findViewById(R.id.free_interact_loading);
		refreshButton = (Button) rootView.findViewById(R.id.refresh_btfree);
		refreshButton.setOnClickListener(this);
		errorInfoText = (TextView) rootView.findViewById(R.id.NewErrInfo);
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_free);
		gridView = (GridView) rootView.findViewById(R.id.freeview_grid);
		dividerLine = rootView.findViewById(R.id.divde_line);

	}

	/**
	 * 展示图集
	 *
	 * @param recommendArea
	 */
	public void showGrid(RecommendArea recommendArea) {
		MyGridView demoGridView = (MyGridView) rootView.findViewById(R.id.freeview_grid);

		// items is a field that is cleared and then refilled from all children's data on every
		// showGrid call, including after a refresh.
		List<RecommendChildren> chilidren = recommendArea.getChildren();
		List<RecommendData> data = recommendArea.getData();
		items.clear();
		if(chilidren!=null&&chilidren.size()>0){
			for(int i = 0;i<chilidren.size();i++){
				items.addAll(chilidren.get(i).getData());
			}
		}
		// The adapter receives both the flattened children's data and the area's own data list,
		// together with the area code.
		FreeViewAdapter adapter = new FreeViewAdapter(getActivity(),
				items,data, recommendArea.getAreaCode());


		demoGridView.setAdapter(adapter);
		demoGridView.setOnItemClickListener(this);
	}

	public void setAreaAndCallback(RecommendArea area, BundleListener callback) {
		this.recommendArea = area;
		this.areaCallback = callback;

	}

	public void setRequestUrl(String url) {
		this.requestUrl = url;
	}

	/**
	 * 显示请求空错误数据
	 *
	 * @param recommendArea
	 */
	public void showEmptyState(RecommendArea recommendArea) {
		// Only a null area changes anything: the error text, title and refresh button appear while
		// the loader, divider and grid are hidden. A non-null area leaves the views as they are.
		if (recommendArea == null) {
			errorInfoText.setText("返回数据为空");

			titleLayout.setVisibility(View.VISIBLE);
			errorInfoText.setVisibility(View.VISIBLE);
			refreshButton.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}

	}

	/**
	 * 点击刷新重新加载数据
	 */
	@Override
	public void onClick(View v) {
		if (R.id.refresh_btfree == v.getId()) {
			loadData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.freeview_model, null);
		bindViews();
		loadData();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// This local list hides the items field and is rebuilt from the current area on each
		// click, walking the children in the same order as showGrid.
		List<RecommendData> items = new ArrayList<RecommendData>();
		if (position > 0) {
			List<RecommendChildren> chilidren = recommendArea.getChildren();
			if(chilidren!=null&&chilidren.size()>0){
				for(int i = 0;i<chilidren.size();i++){
					items.addAll(chilidren.get(i).getData());
				}
			}
			// Position 0 launches nothing, and every later position maps one back into the
			// flattened list; for example, position 3 launches the item at index 2.
			int realPos = position - 1;
			RecommendViewUtil
					.launchOrDownloadClient(
							getActivity(),
							AppUtils.normalize(items
									.get(realPos)));
		}
	}

}
