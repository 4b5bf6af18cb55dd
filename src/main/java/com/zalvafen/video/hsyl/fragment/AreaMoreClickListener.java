/*
 * Click handler for an area's "more" entry: it turns area.getMore() into a Bundle, and when the
 * area has a label it reports event 10514 and stores the label name under "name" before passing
 * the bundle to the listener.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;

class AreaMoreClickListener implements View.OnClickListener {

	private final RecommendArea area;
	private final BundleListener listener;

	AreaMoreClickListener(RecommendArea area, BundleListener listener) {
		this.area = area;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = AppUtils.toBundle(area.getMore());
		if (area.getLabel() != null) {
			AppUtils.trackAreaEvent(10514, area.getAreaCode(), area.getLabel().getName(), area.getMore().getName());
			bundle.putString("name", area.getLabel().getName());
		}
		listener.onDataReceived(bundle);
	}
}
