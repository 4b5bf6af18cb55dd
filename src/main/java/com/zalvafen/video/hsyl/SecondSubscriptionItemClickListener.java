package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalvafen.video.hsyl.beans.SubscriptionEntity;

// 推荐item
class SecondSubscriptionItemClickListener implements OnItemClickListener{
	final SubscriptionActivity activity;
	SecondSubscriptionItemClickListener(SubscriptionActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	
		// position indexes recommendItems directly. The dialog type comes from the tapped bean.
		SubscriptionEntity.SubscriptionBean bean = activity.recommendItems.get(position);
		((SubscriptionActivity)activity.context).showSubscribeDialog(bean.getType(), bean);
		
	}
}
