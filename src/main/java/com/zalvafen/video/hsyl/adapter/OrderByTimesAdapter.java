/*
 * Lists pay-per-time orders. Each row shows the product name, the validity end time with an
 * expired or not expired marker, and the product package name. Rows are recycled through an
 * OrderByTimesHolder stored in the view tag, and setOrders swaps the list and redraws.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.OrderEntity.OrderBean;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.List;

public class OrderByTimesAdapter extends BaseAdapter {
    public static final String TAG = OrderByTimesAdapter.class
            .getSimpleName();
    private List<OrderBean> orders;
    private Context context;

    public OrderByTimesAdapter(Context context) {
        this(context, null);
    }

    public OrderByTimesAdapter(Context context, List<OrderBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Replaces the list reference and asks the attached list to redraw; null is allowed and shows
     * no rows.
     */
    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        OrderByTimesHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_by_times_item, null);
            holder = new OrderByTimesHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderByTimesHolder) convertView.getTag();
        }
        OrderBean order = orders.get(position);
        holder.getTitleView().setText(order.getProductName());
        // setText resets the line before the marker is appended, so a recycled row does not pile
        // up markers.
        holder.getOrderTimeView().setText("有效时间：" + order.getPendWithHourMin());
        // The current time is compared with the end time in milliseconds, and an equal value
        // counts as expired; the expired marker is appended as text colored red by
        // AppUtils.getColoredText.
        if (System.currentTimeMillis() >= order.getPendLong()) {
            holder.getOrderTimeView().append("(");
            holder.getOrderTimeView().append(AppUtils.getColoredText("已过期", "red", ""));
            holder.getOrderTimeView().append(")");
        } else {
            holder.getOrderTimeView().append("(未过期)");
        }

        holder.getBelongsView().setText("产品包：" + order.getProductName());
        return convertView;
    }
}
