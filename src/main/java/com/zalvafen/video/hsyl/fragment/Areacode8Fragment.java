package com.zalvafen.video.hsyl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendChildren;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.List;

/**
 * Area code 8, the double table: the area's first two columns side by side, each with its column
 * name on top and its items' titles below (with the item's name, "cname", on the right); the
 * area's own items follow as rows under the table.
 */
public class Areacode8Fragment extends BaseFragment {

	protected static String TAG = Areacode8Fragment.class.getSimpleName();

	/** The area, as the left column's listeners read it. */
	RecommendArea data;
	BundleListener callback;
	/** The same area, as the right column's and the row listeners read it. */
	RecommendArea area;
	BundleListener listener;

	public void setData(RecommendArea area, BundleListener listener) {
		this.data = area;
		this.callback = listener;
		this.area = area;
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (area == null) {
			return root;
		}
		root.addView(inflateAreaTitle(inflater, area, listener));

		List<RecommendChildren> columns = area.getColumns();
		if (columns != null && !columns.isEmpty()) {
			LinearLayout table = new LinearLayout(getActivity());
			table.setOrientation(LinearLayout.HORIZONTAL);
			for (int c = 0; c < 2 && c < columns.size(); c++) {
				table.addView(buildColumn(columns.get(c), c == 0),
						new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			root.addView(table);
		}

		if (area.getData() != null) {
			Areacode8ReportClickListener click = new Areacode8ReportClickListener(this);
			for (RecommendData item : area.getData()) {
				root.addView(newRow(inflater, item, click, 0));
			}
		}
		return root;
	}

	private View buildColumn(RecommendChildren column, boolean left) {
		LinearLayout layout = newVertical(getActivity());
		layout.setPadding(dp(4), 0, dp(4), 0);

		TextView header = new TextView(getActivity());
		header.setPadding(0, dp(6), 0, dp(6));
		header.setTextColor(Color.BLACK);
		String name = !TextUtils.isEmpty(column.getColumnname()) ? column.getColumnname() : column.getName();
		header.setText(name);
		Bundle headerBundle = new Bundle();
		headerBundle.putInt("clickType", column.getClickType());
		headerBundle.putString("clickParam", column.getClickParam());
		headerBundle.putString("columnname", name);
		headerBundle.putString("title", name);
		headerBundle.putString("path", column.getPath());
		headerBundle.putString("recommendid", column.getRecommendid());
		header.setTag(headerBundle);
		header.setOnClickListener(left ? new Areacode8ColumnClickListener(this)
				: new Areacode8ColumnAltClickListener(this));
		layout.addView(header);

		if (column.getData() != null) {
			View.OnClickListener titleClick = left ? new Areacode8TitleClickListener(this)
					: new Areacode8TitleClickListener2(this);
			Areacode8CnameClickListener cnameClick = new Areacode8CnameClickListener(this);
			for (RecommendData item : column.getData()) {
				LinearLayout line = new LinearLayout(getActivity());
				line.setOrientation(LinearLayout.HORIZONTAL);
				line.setPadding(0, dp(4), 0, dp(4));
				TextView title = new TextView(getActivity());
				title.setSingleLine(true);
				title.setText(item.getTitle());
				title.setTag(AppUtils.toBundle(item));
				title.setOnClickListener(titleClick);
				line.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				if (!TextUtils.isEmpty(item.getName())) {
					TextView cname = new TextView(getActivity());
					cname.setTextColor(Color.GRAY);
					cname.setText(item.getName());
					cname.setTag(bundleOf(item, "cname", item.getName()));
					cname.setOnClickListener(cnameClick);
					line.addView(cname);
				}
				layout.addView(line);
			}
		}
		return layout;
	}
}
