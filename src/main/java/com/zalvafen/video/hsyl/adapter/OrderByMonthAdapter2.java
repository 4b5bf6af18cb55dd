/*
 * Binds a list of orders to list rows, reusing one OrderByMonthHolder per inflated row through the
 * row view's tag. A row shows product, fee, start and end time and pay mode. Monthly orders also
 * get an action button whose label, state and tags follow the unsubscribed flag and expiry, and
 * OrderActionClickListener2 reads those tags on click. UnorderTask and ReorderTask change entries
 * of the shared orders list and call notifyDataSetChanged to redraw.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.beans.OrderEntity.OrderBean;
import com.zalvafen.video.hsyl.log.DateFormatUtils;

import java.util.List;

public class OrderByMonthAdapter2 extends BaseAdapter {
	
	/**
	 * Also read by the listeners and tasks that reach this adapter through the holder.
	 */
	Context context;

	public static final String TAG = OrderByTimesAdapter.class.getSimpleName();

	/**
	 * Held by reference, and the tasks edit its entries by row index.
	 */
	List<OrderBean> orders;

	public OrderByMonthAdapter2(Context context, List<OrderBean> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of failing.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderByMonthHolder holder = null;
		// A recycled row reuses its holder and keeps the text, visibility and tags the previous
		// position left until they are overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_by_month_item_new, null);
			holder = new OrderByMonthHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (OrderByMonthHolder) convertView.getTag();
		}

		OrderBean order = orders.get(position);

		// 购买类型：3-按次，0-包月
		if (3 == order.getPurchaseType()) {
			holder.projectText.setText(context.getString(R.string.details_productsuites) + order.getProductName());
			holder.feeText.setText(context.getString(R.string.order_by_times) + AppUtils.formatFee(order.getFee()) + context.getString(R.string.order_by_yuan_ci));
			holder.startTimeText.setText(context.getString(R.string.order_by_dinggoushijian) + order.getPstart());
			holder.endTimeText.setText(context.getString(R.string.order_by_youxiaoshijian) + order.getPend());
			// 显示支付方式名字
			if (!TextUtils.isEmpty(order.getPayModeName())) {
				holder.payModeText.setText(context.getString(R.string.order_by_zhifufangshi) + order.getPayModeName());
			} else {
				if (order.getPayMode() == 0) {
					holder.payModeText.setText(context.getString(R.string.order_by_zhifufangshi) + context.getString(R.string.order_by_dianxinshouji));
				} else {
					holder.payModeText.setText(context.getString(R.string.order_by_zhifufangshi) + "其他(" + order.getPayMode() + ")");
				}
			}
			holder.actionButton.setVisibility(View.GONE);
		} else if (order.getPurchaseType() == 0) { // 包月
			holder.projectText.setText(context.getString(R.string.details_productsuites) + order.getProductName());
			holder.feeText.setText(context.getString(R.string.order_by_baoyuedingou) + AppUtils.formatFee(order.getFee()) + context.getString(R.string.order_by_yuan_yue));
			holder.startTimeText.setText(context.getString(R.string.order_by_dinggoushijian) + order.getPstart());
			holder.endTimeText.setText(context.getString(R.string.order_by_youxiaoshijian) + order.getPend());
			holder.actionButton.setVisibility(View.VISIBLE);

			// 添加退订按钮
			// 是否退订，0否，1是
			if (order.getUnsubscribed() == 0) {
				holder.actionButton.setText(R.string.order_unorder);
				holder.actionButton.setEnabled(true);
				holder.actionButton.setBackgroundResource(R.drawable.btn_black_round_bg_new);
				holder.actionButton.setTag(R.id.action_type, 0);
			} else {
				// 判断是否过期
				boolean isExpired = DateFormatUtils.isExpired(DateFormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", String.valueOf(order.getPendLong())));
				if (isExpired) {
					holder.actionButton.setText(R.string.order_reorder);
					holder.actionButton.setEnabled(true);
					holder.actionButton.setBackgroundResource(R.drawable.btn_deepred_bg);
					holder.endTimeText.setText(context.getString(R.string.order_by_dinggoushijian) + order.getPstart() + context.getString(R.string.order_by_yiguoqi));
					holder.actionButton.setTag(R.id.action_type, 1);
				} else {
					holder.actionButton.setText(R.string.order_deorder);
					holder.actionButton.setEnabled(false);
					holder.actionButton.setBackgroundResource(R.drawable.btn_gray_bg_new);
				}
			}
			// 显示支付方式名字
			if (!TextUtils.isEmpty(order.getPayModeName())) {
				holder.payModeText.setText(context.getString(R.string.order_by_zhifufangshi) + order.getPayModeName());
			} else {
				if (order.getPayMode() == 0) {
					holder.payModeText.setText(context.getString(R.string.order_by_zhifufangshi) + context.getString(R.string.order_by_dianxinshouji));
				} else {
					holder.payModeText.setText(context.getString(R.string.order_by_zhifufangshi) + "其他(" + order.getPayMode() + ")");
				}
			}
			// Stores the row position for OrderActionClickListener2; only the monthly branch sets
			// it.
			holder.actionButton.setTag(R.id.data_index, position);
		}
		return convertView;
	}
}
