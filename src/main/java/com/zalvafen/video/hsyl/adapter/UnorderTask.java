/*
 * Unsubscribes one monthly order in the background. onPreExecute shows a cancelable loading dialog
 * tied to UnorderCancelListener. doInBackground casts its parameters and sends the instant
 * unsubscribe request with the order's subId and productId. showResult closes the dialog, marks
 * the order unsubscribed on success, notifies the hosting activity and shows a toast.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.UserCenterNewActivity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.HashMap;
import java.util.Map;

public class UnorderTask extends AsyncTask {
    final OrderByMonthAdapter2 adapter;
    LoadingDialog progressDialog;
    /**
     * Set from the first parameter on the worker thread and read in showResult on the UI thread.
     */
    int position;

    public UnorderTask(OrderByMonthAdapter2 adapter) {
        this.adapter = adapter;
    }

    /**
     * A thrown ApiException becomes a map of its code and message, so both outcomes reach
     * showResult as the same kind of map.
     */
    protected Map<String, String> unsubscribeInBackground(Integer... param) {
        position = param[0];

        Logger.info(OrderByMonthAdapter2.TAG, "退订数据：" + adapter.orders.get(position).toString());
        Map<String, String> resultMap = null;
        try {

            String resultString = new ApiRequestBuilder(adapter.context).unSubscribeInstant(adapter.context, adapter.orders.get(position).getSubId(), adapter.orders.get(position).getProductId());
            resultMap = new ResponseParser().parseCodeMessage(resultString);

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

        Logger.info(OrderByMonthAdapter2.TAG, "unOrder result = " + result.get("code") + " : " + result.get("msg"));
        String msg;
        // Code 0 means success. The flag becomes 1, so the redraw shows the row as cancelled, with
        // a disabled button or a reorder button if the order has expired. Any other code is shown
        // in the failure toast.
        if (Integer.parseInt(result.get("code")) == 0) {
            // 设置退订TAG
            adapter.orders.get(position).setUnsubscribed(1);
            adapter.notifyDataSetChanged();

            ((UserCenterNewActivity) adapter.context).onUnsubscribed();
            msg = "您已经退订成功！";
        } else {
            msg = "退订失败：" + result.get("code");
        }

        new ShareDialogHelper(adapter.context).showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Copying into Integer[] throws ArrayStoreException if execute was given a non-Integer.
        return unsubscribeInBackground(java.util.Arrays.copyOf(arg0, arg0.length, Integer[].class));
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
        progressDialog = LoadingDialog.showLoading(adapter.context, "", adapter.context.getString(R.string.unorder_loading), true);
        progressDialog.setOnCancelListener(new UnorderCancelListener(this));
        progressDialog.show();
        super.onPreExecute();
    }
}
