/*
 * Fills the on-demand free-viewing grid from an area, loaded either through Model345AreaLoadTask
 * with a request URL or from an area handed in with its callback. onCreateView binds the views and
 * calls loadData, and the refresh button calls loadData again. showGrid merges the data of all
 * children into the items field that backs the adapter. onItemClick rebuilds that merged list from
 * the area to find the clicked item. groupedMode is only stored by its setter in this class.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.util.Log;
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
 * 点播页面：免费视听fragmengt
 */
public class FreeViewFragment_model345 extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	protected static String logTag = "FreeViewFragment_345";
	View rootView;
	ProgressBar loadingBar;
	RecommendArea recommendArea;
	private String requestUrl;
	RelativeLayout titleLayout;
	TextView errorInfoText;
	Button refreshButton;
	GridView gridView;
	View dividerLine;
	BundleListener areaCallback;
	private List<RecommendData> items = new ArrayList<RecommendData>();
	boolean groupedMode = false;

	private void loadData() {
		// The URL path wins whenever it is set; only when it is null is a preset area bound
		// directly, and with neither set nothing happens.
		if (requestUrl != null) {
			new Model345AreaLoadTask(this).execute(requestUrl, getActivity());
		}    else if(requestUrl == null && recommendArea != null) { // url为null时直接使用传入的数据
			RecommendViewUtil.setAreaTitle(rootView, recommendArea, areaCallback);
			showTitle(rootView, recommendArea);
			showGrid(recommendArea);
		}
	}

	/*
	 * 显示标题
	 * @param parent
	 * @param recommendArea
	 * */
	void showTitle(View parent, RecommendArea recommendArea) {
		View view = parent.findViewById(R.id.include1);
		try {
			// The title include is hidden only for an area without a label; an exception, such as
			// from a null area, is caught and logged.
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
		loadingBar = (ProgressBar) rootView	.findViewById(R.id.free_interact_loading);

		refreshButton = (Button) rootView.findViewById(R.id.refresh_btfree);
		refreshButton.setOnClickListener(this);
		errorInfoText = (TextView) rootView.findViewById(R.id.NewErrInfo);
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_free);
		gridView = (GridView) rootView.findViewById(R.id.freeview_grid);
		dividerLine = rootView.findViewById(R.id.divde_line);
	}

	/**展示表格**/
	public void showGrid(RecommendArea recommendArea) {
		MyGridView demoGridView = (MyGridView) rootView
				.findViewById(R.id.freeview_grid);
		// The items field is cleared first and then filled with the children's data, so repeated
		// calls rebuild the same list.
		items.clear();
		List<RecommendChildren> chilidren = recommendArea.getChildren();
		List<RecommendData> data = recommendArea.getData();
		
		if(chilidren!=null&&chilidren.size()>0){
			for(int i = 0;i<chilidren.size();i++){
				
				// This logs the child index and child count once per child, so a large area
				// produces one log line for each child.
				Log.i("aa",i+"次数"+"chilirenSize"+chilidren.size());
				
				items.addAll(chilidren.get(i).getData());
			}
		}
		// The adapter is rebuilt on every call from the merged children's data, the area's own
		// data list and the area code, replacing any earlier adapter.
		FreeViewAdapter adapter = new FreeViewAdapter(getActivity(),
				items, data, recommendArea.getAreaCode());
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

	public void setGroupedMode(boolean grouped) {
		this.groupedMode = grouped;
	}

	/**
	 * 空界面
	 * @param recommendArea
	 */
	public void showEmptyState(RecommendArea recommendArea) {
		// Only a null area triggers this state: it shows the error text, title and refresh button
		// and hides the loader and grid; any non-null area is ignored.
		if (recommendArea == null) {
			errorInfoText.setText("返回数据为空");

			titleLayout.setVisibility(View.VISIBLE);
			errorInfoText.setVisibility(View.VISIBLE);
			refreshButton.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		if (R.id.refresh_btfree == v.getId()) {
			loadData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.freeview_model,
				null);
		bindViews();
		loadData();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (position > 0) {
			// The clicked item is taken from a fresh merge of the current area's children, not
			// from the items field, so both follow the same child order only while the area is
			// unchanged.
			List<RecommendData> items = new ArrayList<RecommendData>();
			List<RecommendChildren> chilidren = recommendArea.getChildren();
			if(chilidren!=null&&chilidren.size()>0){
				for(int i = 0;i<chilidren.size();i++){
					items.addAll(chilidren.get(i).getData());
				}
			}
			// Position 0 launches nothing, and the other positions shift down by one; for example,
			// position 1 launches the first merged item.
			int realPos = position - 1;
			RecommendViewUtil.launchOrDownloadClient(
					getActivity(), AppUtils.normalize(items.get(realPos)));
		}

	}

}
