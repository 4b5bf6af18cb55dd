/*
 * Lists subscribable products with an image, name, description, subscriber count and a subscribe
 * or unsubscribe button. Rows are recycled through SubscriptionViewHolder, which wires the button
 * to a SubscriptionClickListener once. Each bind stores the row position in the button's tag so
 * that listener can find the bean. setItems swaps the list and refreshes the view.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.SubscriptionEntity;

import java.util.List;

/**
 * 订阅列表adapter
 */
public class SubscriptionAdapter extends BaseAdapter {
	public static final String TAG = SubscriptionAdapter.class.getSimpleName();

	Context context;
	List<SubscriptionEntity.SubscriptionBean> items;
	public SubscriptionAdapter(Context context) {
		// Starts with no data, so getCount reports 0 until setItems supplies a list.
		this(context, null);
	}
	public SubscriptionAdapter(Context context, List<SubscriptionEntity.SubscriptionBean> items) {
		this.context = context;
		this.items = items;
	}

	public void setItems(List<SubscriptionEntity.SubscriptionBean> items) {
		this.items = items;
		// Needed so the attached list view redraws with the new list.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions or a null list return null rather than throwing.
		return items != null && position >=0 && position < items.size() ?
				items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubscriptionViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.subscription_item, null);
			holder = new SubscriptionViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SubscriptionViewHolder) convertView.getTag();
		}

		SubscriptionEntity.SubscriptionBean bean = items.get(position);

		holder.getImageView().setImage(bean.getImgPath());
		holder.getTitleView().setText(bean.getProductName());
		holder.getIntroView().setText("介绍：" + bean.getDescription());
		holder.getTimesView().setText("已订阅人数：" + bean.getSubtoal() + "人");
		// Rewritten on every bind so a recycled button reports the row it now shows, not the one
		// it was created for.
		holder.getActionButton().setTag(position);

		// Type 0 shows the unsubscribe label on a black background; any other value shows the
		// subscribe label on orange.
		if (Integer.valueOf(bean.getType()).intValue() == 0) {
			//取消订阅
			holder.getActionButton().setText(R.string.subscription_deorder);
			holder.getActionButton().setBackgroundResource(R.drawable.btn_black_round_bg);
		} else {
			//订阅
			holder.getActionButton().setText(R.string.subscription_order);
			holder.getActionButton().setBackgroundResource(R.drawable.btn_orange_round_bg);
		}

		return convertView;
	}
}
