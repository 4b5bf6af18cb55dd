/*
 * Opens the subscribe dialog for a tapped row of the subscribed list. The row position is used
 * directly as the index into the activity's subscribedItems.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalvafen.video.hsyl.beans.SubscriptionEntity;

//已订阅item
class FirstSubscriptionItemClickListener implements OnItemClickListener{
	final SubscriptionActivity activity;
	FirstSubscriptionItemClickListener(SubscriptionActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The activity's context is cast to SubscriptionActivity, and that activity gets the
		// bean's type and the bean itself.
		SubscriptionEntity.SubscriptionBean bean = activity.subscribedItems.get(position);
		((SubscriptionActivity)activity.context).showSubscribeDialog(bean.getType(), bean);
		
	}
}
