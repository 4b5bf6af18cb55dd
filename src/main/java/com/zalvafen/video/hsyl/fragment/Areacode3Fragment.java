package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;

/**
 * Area code 3, the advert block: its first item as a full-width picture, then the other items as
 * rows; items of a live channel (with a liveId) are reported by their channel name.
 */
public class Areacode3Fragment extends BaseFragment {

	protected static String TAG = Areacode3Fragment.class.getSimpleName();

	RecommendArea areaData;
	BundleListener itemClickListener;

	public void setData(RecommendArea area, BundleListener listener) {
		this.areaData = area;
		this.itemClickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (areaData == null || areaData.getData() == null) {
			return root;
		}
		root.addView(inflateAreaTitle(inflater, areaData, itemClickListener));
		for (int i = 0; i < areaData.getData().size(); i++) {
			RecommendData item = areaData.getData().get(i);
			if (!TextUtils.isEmpty(item.getLiveId())) {
				root.addView(newRow(inflater, item, new Areacode3LiveClickListener(this), 0));
			} else if (i == 0) {
				root.addView(newBanner(inflater, item, new Areacode3ItemClickListener(this)));
			} else {
				root.addView(newRow(inflater, item, new Areacode3RowClickListener(this), 0));
			}
		}
		return root;
	}
}
