/*
 * Handles the subscribe button: it reads the row position from the button's tag, looks up that
 * bean in the adapter's list, and passes the bean's type and the bean to the host
 * SubscriptionActivity's dialog.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.SubscriptionActivity;
import com.zalvafen.video.hsyl.beans.SubscriptionEntity;

class SubscriptionClickListener implements View.OnClickListener {

    final SubscriptionViewHolder holder;

    SubscriptionClickListener(SubscriptionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        SubscriptionEntity.SubscriptionBean bean = holder.adapter.items.get(position);
        ((SubscriptionActivity) holder.adapter.context).showSubscribeDialog(bean.getType(), bean);
    }

}
