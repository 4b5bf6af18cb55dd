/*
 * Handles taps on the order list of OrderActivity. A tap on a row whose getUnsubscribed() is 0
 * opens a confirmation dialog naming the product, with a DeleteOrderClickListener bound to that
 * position; taps on other rows are ignored.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * 订购列表点击监听器，提示退订所选产品.
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final OrderActivity activity;

	
	OrderItemClickListener(OrderActivity orderActivity) {
		this.activity = orderActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (activity.monthOrders.get(position).getUnsubscribed() == 0) {
			new ShareDialogHelper(OrderActivity.appContext).showConfirmDialog(
					"信息提示", "您要退订\""
							+ activity.monthOrders.get(position).getProductName()
							+ "\"产品吗？", "确定", new DeleteOrderClickListener(this,
									position));

		}

	}
}
