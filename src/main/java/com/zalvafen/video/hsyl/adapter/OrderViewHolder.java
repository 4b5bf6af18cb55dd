/*
 * Looks up one order row's widgets from its inflated view when constructed and attaches a click
 * listener to the action button. The holder keeps its adapter, which the listener uses to reach
 * the order list and context.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

/**
 * 订购列表视图和数据绑定
 *
 */
class OrderViewHolder {
    final OrderByMonthAdapter adapter;

    ImageView pictureView;
    TextView projectView;
    TextView feeView;
    TextView orderTimeView;
    TextView paymentView;
    Button actionButton;
    View itemView;
    
    public OrderViewHolder(OrderByMonthAdapter adapter, View view) {
        this.adapter = adapter;
        this.itemView = view;
        bindViews();
    }

    /** 绑定控件*/
    private void bindViews() {
        pictureView = (ImageView)itemView.findViewById(R.id.order_by_month_img);
        projectView  = (TextView)itemView.findViewById(R.id.order_by_moth_project);
        orderTimeView = (TextView)itemView.findViewById(R.id.order_by_month_order_time);
        feeView = (TextView)itemView.findViewById(R.id.order_by_month_fee);
        paymentView = (TextView)itemView.findViewById(R.id.order_by_month_payment_type);
        actionButton = (Button)itemView.findViewById(R.id.order_by_month_action);
        // One listener is created per holder, not per bind; at click time it reads the current row
        // and action from the button's tags.
        actionButton.setOnClickListener(new OrderActionClickListener(this));
    }
}
