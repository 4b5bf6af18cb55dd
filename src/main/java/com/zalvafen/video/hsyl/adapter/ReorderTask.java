/*
 * Resubscribes one monthly order in the background. onPreExecute shows a cancelable loading dialog
 * tied to ReorderCancelListener. doInBackground casts its parameters to Integer and calls
 * subscribeInBackground, which sends the subscribe request. onPostExecute passes the result map to
 * showResult, which updates the order, redraws the adapter and shows a toast.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.HashMap;
import java.util.Map;

public class ReorderTask extends AsyncTask {
    final OrderByMonthAdapter2 adapter;
    /**
     * Set from the first parameter on the worker thread and read later by showResult on the UI
     * thread.
     */
    int position;
    LoadingDialog progressDialog;

    public ReorderTask(OrderByMonthAdapter2 adapter) {
        this.adapter = adapter;
    }

    /**
     * An ApiException is turned into a map holding its code and message, so showResult handles
     * failures the same way as a parsed response.
     */
    protected Map<String, String> subscribeInBackground(Integer... param) {
        position = param[0];

        Logger.info(OrderByMonthAdapter2.TAG, "续订数据：" + adapter.orders.get(position).getProductId());
        Map<String, String> resultMap = null;
        try {
            String resultString = new ApiRequestBuilder(adapter.context).subscribe(adapter.context, adapter.orders.get(position).getProductId(), "", "0");
            resultMap = new ResponseParser().parseSubscribeId(resultString);
        } catch (ApiException e) {
            resultMap = new HashMap<String, String>();
            resultMap.put("code", e.getCode() + "");
            resultMap.put("msg", e.getMessage());
        }
        return resultMap;

    }

    protected void showResult(Map<String, String> result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            progressDialog.cancel();
        }

        // The code must parse as an integer. On 0, the order is marked not unsubscribed and takes
        // the new subId from the response, and the redraw brings back its unsubscribe button.
        int code = Integer.parseInt(result.get("code"));
        String msg;
        if (code == 0) {
            adapter.orders.get(position).setUnsubscribed(0);
            adapter.orders.get(position).setSubId(result.get("subId"));
            adapter.notifyDataSetChanged();

            msg = "您已续订成功！";

        } else {
            msg = "续订失败：" + result.get("code");
        }

        new ShareDialogHelper(adapter.context).showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // AsyncTask delivers Object varargs; copying them into Integer[] throws
        // ArrayStoreException if execute was given a non-Integer.
        return subscribeInBackground(java.util.Arrays.copyOf(arg0, arg0.length, Integer[].class));
    }

    @Override
    protected void onCancelled() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }

        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Map<String, String>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = LoadingDialog.showLoading(adapter.context, "", adapter.context.getString(R.string.reorder_loading), true);
        progressDialog.setOnCancelListener(new ReorderCancelListener(this));
        progressDialog.show();
    }
}
