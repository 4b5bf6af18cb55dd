/*
 * Click handler set up with an event id, an event name and a Context: it reads a Bundle from the
 * clicked view's tag, reports the event with the bundle's "title", then lets
 * RecommendViewUtil.dealWithClickType act on the bundle using that context. The view's tag must be
 * a Bundle.
 */
package com.zalvafen.video.hsyl.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class ContextTagClickListener implements View.OnClickListener {

	private final int eventId;
	private final String eventName;
	private final Context context;

	ContextTagClickListener(int eventId, String eventName, Context context) {
		this.eventId = eventId;
		this.eventName = eventName;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = (Bundle) v.getTag();
		AppUtils.trackEvent(eventId, eventName, bundle.getString("title"));
		RecommendViewUtil.dealWithClickType(context, bundle);
	}
}
