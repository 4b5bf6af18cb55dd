/*
 * Click listener that holds a fixed Bundle and passes it, with the adapter's context, to
 * RecommendViewUtil.dealWithClickType on every click, whichever view was clicked.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;

class BundleClickListener implements View.OnClickListener {
	final ImageTextAdapter adapter;
	private final Bundle args;

	BundleClickListener(ImageTextAdapter adapter, Bundle args) {
		this.adapter = adapter;
		this.args = args;
	}

	@Override
	public void onClick(View v) {
		Bundle param = args;
		RecommendViewUtil.dealWithClickType(adapter.context, param);
	}
}
