/*
 * Dispatches taps on a monthly order row's action button using two view tags written by
 * OrderByMonthAdapter2.getView: action type 0 asks for confirmation before unsubscribing, and type
 * 1 starts a ReorderTask at once.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class OrderActionClickListener2 implements View.OnClickListener {

	final OrderByMonthHolder holder;

	OrderActionClickListener2(OrderByMonthHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Both tags hold Integers written in getView; data_index is the row position in the
		// adapter's orders list.
		int index = (Integer) v.getTag(R.id.data_index);
		int type = (Integer) v.getTag(R.id.action_type);
		switch (type) {
		case 0:
			ShareDialogHelper shareDialogHelper = new ShareDialogHelper(holder.adapter.context);
			shareDialogHelper.showConfirmDialog("信息提示", "您要退订\"" + holder.adapter.orders.get(index).getProductName() + "\"产品吗？", "确定", new ConfirmUnsubscribeListener(this, index));
			break;
		case 1:
			new ReorderTask(holder.adapter).execute(new Integer[]{index});
			break;
		}
	}
}
