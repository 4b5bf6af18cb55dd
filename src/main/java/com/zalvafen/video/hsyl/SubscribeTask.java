/*
 * Subscribes the user to one product off the main thread, then moves that product from the
 * recommended list to the subscribed list on screen. doInBackground calls the API and turns the
 * reply, or an ApiException, into a code/msg map. onPostExecute closes the loading dialog, updates
 * both lists and shows a toast. The bean is kept in a field between the two steps so the result
 * step can name the product.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;

import com.zalvafen.video.hsyl.beans.SubscriptionEntity.SubscriptionBean;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求订阅
 */
class SubscribeTask extends AsyncTask<SubscriptionBean, Integer, Map<String, String>> {
    final SubscriptionActivity activity;

    LoadingDialog loadingDialog;

    SubscriptionBean bean;

    SubscribeTask(SubscriptionActivity a) {
        activity = a;
    }

    protected Map<String, String> subscribe(SubscriptionBean... params) {
        Map<String, String> result = null;
        try {
            // Only the first bean is used, so execute must be given at least one.
            bean = params[0];
            ApiRequestBuilder builder = new ApiRequestBuilder(activity.context);
            String json = builder.toSubscribe(activity.context, bean.getProductId());
            Logger.info(activity.tag, "userSubsription result: " + json);
            result = ResponseParser.getInstance().parseCodeMessage(json);
        } catch (ApiException e) {
            Logger.error(activity.tag, "userSubsription ERROR: " + e.getCode() + "\n" + e.getMessage());
            // On an API error, the exception's code and message go into a new map, so the result
            // step handles both outcomes the same way.
            if (result == null) {
                result = new HashMap<String, String>();
            }
            result.put("code", e.getCode() + "");
            result.put("msg", e.getMessage());
        }
        return result;
    }

    protected void onSubscribeResult(Map<String, String> result) {
        super.onPostExecute(result);
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        String msg = "";
        // Code 0 means success, -1 shows only the code, and any other code is shown with its
        // message; code 5 with msg X gives "5 : X".
        if (Integer.valueOf(result.get("code")) == 0) {
            msg = "您已成功订阅：" + bean.getProductName();
            // Walking backwards lets remove(i) run without skipping entries, and every match is
            // moved. With matches at indexes 0 and 2, index 2 moves first, so the subscribed list
            // receives them in reverse order.
            for (int i = activity.recommendItems.size() - 1; i >= 0; i--) {
                if (bean.getProductId().equals(activity.recommendItems.get(i).getProductId())) {
                    activity.recommendItems.get(i).setType(0);
                    activity.subscribedItems.add(activity.recommendItems.get(i));
                    activity.recommendItems.remove(i);
                }
            }
            // Both lists changed, so both adapters are refreshed and both list heights are
            // recomputed before the empty views are updated.
            activity.subscribedAdapter.notifyDataSetChanged();
            activity.recommendAdapter.notifyDataSetChanged();
            AppUtils.setListViewHeight(activity.subscribedList);
            AppUtils.setListViewHeight(activity.recommendList);
            activity.updateEmptyViews();
        } else if (-1 == Integer.valueOf(result.get("code"))) {
            msg = "ErrorCode : " + result.get("code");
        } else {
            msg = result.get("code") + " : " + result.get("msg");
        }
        new ShareDialogHelper(activity.context).showToast(msg, android.widget.Toast.LENGTH_SHORT);
    }

    @Override
    protected Map<String, String> doInBackground(SubscriptionBean... params) {
        return subscribe(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog = LoadingDialog.showLoading(activity.context, "正在为您订阅，请稍后...");
        loadingDialog.show();
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        onSubscribeResult(result);
    }

    @Override
    protected void onCancelled() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        super.onCancelled();
    }
}
