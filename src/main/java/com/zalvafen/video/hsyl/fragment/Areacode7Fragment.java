package com.zalvafen.video.hsyl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;

/**
 * Area code 7, the ranking: the area's items as numbered rows, the first three set apart, each
 * with its category name ("cname", the item's name) on the right, which opens the item too.
 */
public class Areacode7Fragment extends BaseFragment {

	protected static String TAG = Areacode7Fragment.class.getSimpleName();

	RecommendArea data;
	BundleListener callback;

	public void setData(RecommendArea area, BundleListener listener) {
		this.data = area;
		this.callback = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (data == null || data.getData() == null) {
			return root;
		}
		root.addView(inflateAreaTitle(inflater, data, callback));
		Areacode7TitleClickListener topClick = new Areacode7TitleClickListener(this);
		Areacode7TitleAltClickListener otherClick = new Areacode7TitleAltClickListener(this);
		Areacode7CnameClickListener cnameClick = new Areacode7CnameClickListener(this);
		for (int i = 0; i < data.getData().size(); i++) {
			RecommendData item = data.getData().get(i);
			LinearLayout line = new LinearLayout(getActivity());
			line.setOrientation(LinearLayout.HORIZONTAL);
			line.setGravity(Gravity.CENTER_VERTICAL);
			line.addView(newRow(inflater, item, i < 3 ? topClick : otherClick, i + 1),
					new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			if (!TextUtils.isEmpty(item.getName())) {
				TextView cname = new TextView(getActivity());
				cname.setText(item.getName());
				cname.setTextColor(Color.GRAY);
				cname.setPadding(dp(8), 0, dp(8), 0);
				cname.setTag(bundleOf(item, "cname", item.getName()));
				cname.setOnClickListener(cnameClick);
				line.addView(cname);
			}
			root.addView(line);
		}
		return root;
	}
}
