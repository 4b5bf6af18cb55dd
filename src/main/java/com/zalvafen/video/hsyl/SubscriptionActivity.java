/*
 * Shows the user's subscribed products and recommended products in two lists and opens confirm
 * dialogs to subscribe or unsubscribe. onCreate inflates the layout, finds the views and calls
 * bindData(null), which creates both adapters and click listeners and starts SubscriptionLoadTask.
 * A later bindData call with a Bundle needs those adapters: it reads a SubscriptionEntity under
 * "subscribed" and "recommend", marks the items with type 0 or 1, drops recommendations already
 * subscribed and refreshes both lists and the empty views. showSubscribeDialog reads
 * subscribedItems, so it expects that data pass to have run.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.adapter.SubscriptionAdapter;
import com.zalvafen.video.hsyl.beans.SubscriptionEntity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionActivity extends BaseActivity {

    Context context;

    private TextView backButton;
    private TextView titleText;

    private TextView noDataText;

    private TextView recommendTitleText;
    ListView subscribedList;
    ListView recommendList;

    /**
     * Bundle keys under which bindData expects the two SubscriptionEntity objects.
     */
    private final String subscribedKey = "subscribed";
    private final String recommendKey = "recommend";

    /**
     * Both stay null until bindData receives a Bundle.
     */
    List<SubscriptionEntity.SubscriptionBean> subscribedItems = null;
    List<SubscriptionEntity.SubscriptionBean> recommendItems = null;

    /**
     * Built only in the null branch of bindData; the Bundle branch uses them as they are.
     */
    SubscriptionAdapter subscribedAdapter = null;
    SubscriptionAdapter recommendAdapter = null;

    final void bindData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Each key must hold a SubscriptionEntity; a missing key gives null and the getInfo
            // call then throws.
            subscribedItems = ((SubscriptionEntity) savedInstanceState.get(subscribedKey)).getInfo();
            recommendItems = ((SubscriptionEntity) savedInstanceState.get(recommendKey)).getInfo();

            // Type 0 marks subscribed rows and type 1 recommended ones, the same values
            // showSubscribeDialog takes.
            if (subscribedItems != null) {
                for (SubscriptionEntity.SubscriptionBean item : subscribedItems) {
                    item.setType(0);
                }
            } else {
                subscribedItems = new ArrayList<SubscriptionEntity.SubscriptionBean>();
            }

            if (recommendItems != null) {
                for (SubscriptionEntity.SubscriptionBean item : recommendItems) {
                    item.setType(1);
                }
            } else {
                recommendItems = new ArrayList<SubscriptionEntity.SubscriptionBean>();
            }

            // Walks backwards so removing index i does not shift items still to be checked.
            // Example: recommended A, B, C with B subscribed: i=2 keeps C, i=1 removes B, i=0
            // keeps A, leaving A, C. Each recommended product id must be non-null, since equals is
            // called on it.
            for (int i = recommendItems.size() - 1; i >= 0; i--) {
                for (SubscriptionEntity.SubscriptionBean subscriptionItem : subscribedItems) {
                    if (recommendItems.get(i).getProductId()
                            .equals(subscriptionItem.getProductId())) {
                        recommendItems.remove(i);
                        break;
                    }
                }
            }

            subscribedAdapter.setItems(subscribedItems);
            recommendAdapter.setItems(recommendItems);

            AppUtils.setListViewHeight(subscribedList);
            AppUtils.setListViewHeight(recommendList);

            updateEmptyViews();

        } else {
            subscribedAdapter = new SubscriptionAdapter(this);
            recommendAdapter = new SubscriptionAdapter(this);

            subscribedList.setAdapter(subscribedAdapter);
            recommendList.setAdapter(recommendAdapter);

            subscribedList.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SubscriptionEntity.SubscriptionBean subscription =
                            (SubscriptionEntity.SubscriptionBean) subscribedAdapter.getItem(position);
                    if (null != subscription) {

                        Intent intent = new Intent();
                        // Aggregated products, isAggre 1, open ComplexListActivity and all others
                        // open MomcheeActivity, both with the product id as "productid".
                        if (subscription.getIsAggre() == 1) {
                            intent.setClass(SubscriptionActivity.this, ComplexListActivity.class);
                        } else {
                            intent.setClass(SubscriptionActivity.this, MomcheeActivity.class);
                        }

                        intent.putExtra("productid", subscription.getProductId());

                        startActivity(intent);
                    }
                }
            });

            recommendList.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SubscriptionEntity.SubscriptionBean subscription =
                            (SubscriptionEntity.SubscriptionBean) recommendAdapter.getItem(position);
                    if (null != subscription) {
                        Intent intent = new Intent();
                        // Recommended items always open ProductActivity, whatever their isAggre
                        // value.
                        intent.setClass(SubscriptionActivity.this, ProductActivity.class);
                        intent.putExtra("productid", subscription.getProductId());
                        startActivity(intent);

                    }
                }
            });

            // The load starts only after both adapters and listeners are in place.
            new SubscriptionLoadTask(this).execute();
        }

    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.title_back_btn);

        titleText = (TextView) findViewById(R.id.ty_title_tv);
        titleText.setText(getResources().getString(R.string.title_subscription));

        noDataText = (TextView) findViewById(R.id.subscription_nodata);

        recommendTitleText = (TextView) findViewById(R.id.subscription_recommend_tv);

        subscribedList = (ListView) findViewById(R.id.my_subscription_list);
        recommendList = (ListView) findViewById(R.id.subscription_recommend_list);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Null and empty lists count the same: the no-data text shows when there are no subscriptions,
     * and the recommend title hides when there are no recommendations.
     */
    final void updateEmptyViews() {
        if (subscribedItems == null || subscribedItems.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }

        if (recommendItems == null || recommendItems.size() == 0) {
            recommendTitleText.setVisibility(View.GONE);
        } else {
            recommendTitleText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initLogTag() {
        // Sets the tag field inherited from BaseActivity.
        tag = SubscriptionActivity.class.getSimpleName();
    }

    /**
     * Type 1 subscribes and type 0 unsubscribes; any other type does nothing. For type 1,
     * subscribedItems must be non-null, which holds only after bindData has received data; an
     * already subscribed product gets an information dialog with no listener, any other product a
     * confirm dialog carrying SubscriptionDialogListener.
     */
    public void showSubscribeDialog(int type, final SubscriptionEntity.SubscriptionBean subscriptionBean) {
        if (1 == type) {
            String productId = subscriptionBean.getProductId();
            boolean isUnscribe = false;
            // The loop does not stop at a match; any matching product id sets the flag.
            for (int i = 0; i < subscribedItems.size(); i++) {
                if (productId.equals(subscribedItems.get(i).getProductId())) {
                    isUnscribe = true;
                }
            }
            if (isUnscribe) {
                new ShareDialogHelper(this).showConfirmDialogWithCancel("订阅提醒", "您已经订阅过: " +
                        subscriptionBean.getProductName() + "\n不需要重复订购！", "确定", null, true);
            } else {
                ShareDialogHelper dialogHelper = new ShareDialogHelper(context);
                dialogHelper.showConfirmDialogWithCancel("提示", "确定订阅：" +
                        subscriptionBean.getProductName() + "?", "确定",
                        new SubscriptionDialogListener(this, subscriptionBean), true);
            }

        } else if(type == 0){

            ShareDialogHelper dialogHelper = new ShareDialogHelper(context);
            dialogHelper.showConfirmDialogWithCancel("提示", "确定取消订阅：" +
                    subscriptionBean.getProductName() + "?",
                    "确定", new UnsubscribeClickListener(this, subscriptionBean), true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since findViewById searches it.
        setContentView(R.layout.subscription_layout);

        // Assigned before any dialog in showSubscribeDialog is built from it.
        context = this;

        initViews();

        bindData(null);

    }
}
