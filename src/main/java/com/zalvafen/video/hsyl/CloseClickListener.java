/*
 * Finishes the SubscriptionActivity passed to the constructor whenever the attached close button
 * is clicked, closing that screen.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.view.View.OnClickListener;

//订阅关闭按钮
class CloseClickListener implements OnClickListener{
	final SubscriptionActivity activity;
	CloseClickListener(SubscriptionActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
