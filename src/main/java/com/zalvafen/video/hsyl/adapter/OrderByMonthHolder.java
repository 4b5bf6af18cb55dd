/*
 * Caches the views of one monthly order row so getView skips repeated lookups. It keeps a
 * reference back to the adapter, which the click listener uses to reach its context and orders.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

class OrderByMonthHolder {
	
	final OrderByMonthAdapter2 adapter;
	
	TextView projectText;

	TextView startTimeText;

	TextView endTimeText;

	TextView feeText;

	TextView payModeText;

	Button actionButton;

	View itemView;

	public OrderByMonthHolder(OrderByMonthAdapter2 adapter, View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
		initViews();
	}

	private void initViews() {
		projectText = (TextView) itemView.findViewById(R.id.order_by_moth_project);
		startTimeText = (TextView) itemView.findViewById(R.id.order_time_start);
		endTimeText = (TextView) itemView.findViewById(R.id.order_by_month_order_time);
		feeText = (TextView) itemView.findViewById(R.id.order_by_month_fee);
		payModeText = (TextView) itemView.findViewById(R.id.order_by_month_payment_type);
		actionButton = (Button) itemView.findViewById(R.id.order_by_month_action);

		// One listener is attached per holder, not per bind; it reads the row index from the
		// button's tags at click time, so a recycled row needs no new listener.
		actionButton.setOnClickListener(new OrderActionClickListener2(this));
	}

}
