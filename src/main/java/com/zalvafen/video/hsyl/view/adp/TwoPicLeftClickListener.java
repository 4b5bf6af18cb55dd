/*
 * Handles a tap on the left cell. The Bundle that TwoPicAdapter put in the cell's tag supplies the
 * title for the tracking event. The Bundle is then passed to RecommendViewUtil.dealWithClickType.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;

class TwoPicLeftClickListener implements View.OnClickListener {
final TwoPicAdapter owner; 
TwoPicLeftClickListener(TwoPicAdapter sopadp) {
	owner = sopadp;
}
	@Override
	public void onClick(View v) {
		
		Bundle bd = (Bundle) v.getTag();
		AppUtils.trackEvent(owner.source, owner.category, bd.getString("title"));
		RecommendViewUtil.dealWithClickType(owner.context, bd);
	}
}
