/*
 * Loads the user's subscribed products and the recommended products in the background and hands
 * both to SubscriptionActivity.bindData. While the task runs, a loading dialog is shown;
 * cancelling the dialog cancels the task through LoadCancelListener, and then onCancelled only
 * closes the dialog and nothing is bound.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.os.Bundle;

import com.zalvafen.video.hsyl.beans.SubscriptionEntity;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LoadingDialog;

class SubscriptionLoadTask extends AsyncTask<Void, Void, Bundle> {

    LoadingDialog loadingDialog;

    final SubscriptionActivity activity;

    SubscriptionLoadTask(SubscriptionActivity a) {
        activity = a;
    }

    /**
     * 数据加载
     * */
    protected Bundle loadData(Void... voids) {
        Bundle data = new Bundle();
        SubscriptionEntity subscribed = null;
        SubscriptionEntity recommend = null;
        // One builder serves both requests, which run one after the other on the background
        // thread.
        ApiRequestBuilder builder = new ApiRequestBuilder(activity.context);
        try {
            String json = builder.getInfoByUid(activity.context);
            Logger.info(activity.tag, "getUserSubscdribed result: " + json);
            subscribed = ResponseParser.getInstance().parseAs(json,
                    SubscriptionEntity.class);
        } catch (ApiException e) {
            Logger.error(activity.tag, "getUserSubscdribed ERROR: " + e.getCode() + "\n"
                    + e.getMessage());
            // Each request has its own catch, so an API error on the first still lets the second
            // run; a failed side becomes an empty SubscriptionEntity that holds the error code and
            // message.
            if (subscribed == null) {
                subscribed = new SubscriptionEntity();
            }
            subscribed.setCode(e.getCode());
            subscribed.setMsg(e.getMessage());
        }
        // The results are stored under "subscribed" and "recommend", and bindData receives the
        // whole bundle.
        data.putParcelable("subscribed", subscribed);
        try {
            String json = builder.getSubscribeList(activity.context);
            Logger.info(activity.tag, "getRecommednSubscription result: " + json);
            recommend = ResponseParser.getInstance().parseAs(json,
                    SubscriptionEntity.class);
        } catch (ApiException e) {
            Logger.error(activity.tag, "getRecommednSubscription ERROR: " + e.getCode()
                    + "\n" + e.getMessage());
            if (recommend == null) {
                recommend = new SubscriptionEntity();
            }
            recommend.setCode(e.getCode());
            recommend.setMsg(e.getMessage());
        }
        data.putParcelable("recommend", recommend);
        return data;
    }

    // 显示数据
    protected void deliverResult(Bundle result) {
        // This runs only when the task was not cancelled; it closes the dialog and then passes the
        // bundle to bindData on the main thread.
        super.onPostExecute(result);
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        activity.bindData(result);
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        return loadData(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog = LoadingDialog.showLoading(activity.context, "",
                activity.getResources().getString(R.string.loading_data), true);
        // Cancelling the dialog calls cancel(true) on this task, so onPostExecute, and with it
        // bindData, does not run.
        loadingDialog.setOnCancelListener(new LoadCancelListener(this));
        loadingDialog.show();
    }

    @Override
    protected void onPostExecute(Bundle result) {
        deliverResult(result);
    }

    @Override
    protected void onCancelled() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        super.onCancelled();
    }
}
