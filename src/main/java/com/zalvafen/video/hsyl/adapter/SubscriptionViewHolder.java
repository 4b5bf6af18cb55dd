/*
 * Finds the five views of a subscription row once, when the row is inflated, and exposes them
 * through getters. The action button gets one SubscriptionClickListener here for the row's whole
 * life. Which bean it acts on comes from the position tag the adapter writes on each bind.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.MyImageView;

class SubscriptionViewHolder {
    private MyImageView imageView;
    private TextView titleView;
    private TextView introView;
    private TextView timesView;
    private Button actionButton;
    final SubscriptionAdapter adapter;

    private View itemView;

    public SubscriptionViewHolder(SubscriptionAdapter adapter, View itemView) {
        this.adapter = adapter;
        // Must be set before initViews runs, since all lookups are made on it.
        this.itemView = itemView;
        initViews();
    }

    private void initViews() {
        imageView = (MyImageView) itemView.findViewById(R.id.subscription_img);
        titleView = (TextView) itemView.findViewById(R.id.subscription_title);
        introView = (TextView) itemView.findViewById(R.id.subscription_intro);
        timesView = (TextView) itemView.findViewById(R.id.subscription_times);
        actionButton = (Button) itemView.findViewById(R.id.subscription_action);

        // Because it holds this holder, the listener reaches the adapter's list and context at the
        // moment of the click.
        actionButton.setOnClickListener(new SubscriptionClickListener(this));
    }

    public MyImageView getImageView() {
        return imageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getIntroView() {
        return introView;
    }

    public TextView getTimesView() {
        return timesView;
    }

    public Button getActionButton() {
        return actionButton;
    }
}
