/*
 * Lists monthly-subscription orders, one inflated row per order, and decides per row which action
 * the button offers. Rows are recycled through an OrderViewHolder kept in the view's tag, and the
 * button's data_index and action_type tags carry the row position and action to
 * OrderActionClickListener. The order list is shared by reference with the resubscribe and
 * unsubscribe tasks, which change an entry and call notifyDataSetChanged to redraw.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.OrderEntity.OrderBean;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.List;

/**按月订购列表适配器*/
public class OrderByMonthAdapter extends BaseAdapter {

	public static final String TAG = OrderByTimesAdapter.class.getSimpleName();
	
	/**
	 * Package-private so the view holder, click listener and tasks can reach the context and
	 * orders through the adapter.
	 */
	Context context;
	List<OrderBean> orders;
	
	public OrderByMonthAdapter(Context context) {
		this(context, null);
	}

	public OrderByMonthAdapter(Context context, List<OrderBean> orders) {
		this.context = context;
		this.orders = orders;
	}

	/**
	 * Keeps the given list reference rather than a copy and redraws; passing null shows an empty
	 * list.
	 */
	public void setOrders(List<OrderBean> orders) {
		this.orders = orders;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, which lets the one-argument constructor pass null.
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
		OrderViewHolder viewHolder = null;
		// A recycled row reuses the holder stored in its tag, so findViewById runs only when a row
		// is first inflated.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_by_month_item, null);
			viewHolder = new OrderViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OrderViewHolder)convertView.getTag();
		}
		OrderBean order = orders.get(position);
		viewHolder.projectView.setText("产品包：" + order.getProductName());
		viewHolder.feeView.setText("包月订购：" + AppUtils.formatFee(order.getFee()) + "元/月");
        viewHolder.orderTimeView.setText("有效时间：" + order.getPend());
        // action_type：0 退订，1 续订
        if(order.getUnsubscribed() == 0) {
        	viewHolder.actionButton.setText(R.string.order_unorder);
    		viewHolder.actionButton.setEnabled(true);
    		viewHolder.actionButton.setBackgroundResource(R.drawable.btn_black_round_bg);
			viewHolder.actionButton.setTag(R.id.action_type, 0);
        }
        else {
        	// An unsubscribed order that has not yet expired gets a disabled button. Once it has
        	// expired, the button is enabled for resubscribe and the time line shows the start
        	// time marked as expired.
        	if(AppUtils.isNotExpired(String.valueOf(order.getPendLong()))) {
        		viewHolder.actionButton.setText(R.string.order_deorder);
        		viewHolder.actionButton.setEnabled(false);
        		viewHolder.actionButton.setBackgroundResource(R.drawable.btn_light_grey_btn);
        	}
        	else {
        		viewHolder.actionButton.setText(R.string.order_reorder);
        		viewHolder.actionButton.setEnabled(true);
        		viewHolder.actionButton.setBackgroundResource(R.drawable.btn_deepred_bg);
        		viewHolder.orderTimeView.setText("订购时间：" + order.getPstart() + "(已过期)");
        		viewHolder.actionButton.setTag(R.id.action_type, 1);
        	}
        }
        
        // The order's pay mode name wins. Otherwise pay mode 0 gets a fixed label and any other
        // value shows its raw number, so mode 3 gives "其他(3)".
        if(!TextUtils.isEmpty(order.getPayModeName())) {
        	viewHolder.paymentView.setText("支付方式：" + order.getPayModeName());
        } else {
        	if(order.getPayMode() == 0) {
        		viewHolder.paymentView.setText("支付方式：电信手机");
        	} else {
        		viewHolder.paymentView.setText("支付方式：其他(" + order.getPayMode() +")");
        	}
        }

		// Set on every bind, because a recycled button would otherwise keep the index of the row
		// it showed before.
		viewHolder.actionButton.setTag(R.id.data_index, position);
        return convertView;
	}

}
