/*
 * Unsubscribes one order off the UI thread. onPreExecute shows a cancellable loading dialog,
 * doInBackground sends the order's subId and product id and parses the reply into a code map, and
 * onPostExecute closes the dialog, marks the order unsubscribed on success and shows a toast. The
 * position is kept in a field so that the result step changes the same list entry the request was
 * sent for. Cancelling the dialog cancels the task, and onCancelled closes the dialog.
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

/**
 * 退订完整流程处理
 */
public class UnsubscribeTask extends AsyncTask {
    final OrderByMonthAdapter adapter;
    int position;
    LoadingDialog progressDialog;

    public UnsubscribeTask(OrderByMonthAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    protected Map<String, String> unsubscribe(Integer... args) {
        // Only the first argument is used, as an index into the adapter's order list.
        position = args[0];
        Logger.debug(OrderByMonthAdapter.TAG, "退订数据：" + adapter.orders.get(position).toString());
        Map<String, String> result;
        ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(adapter.context);
        ResponseParser responseParser = new ResponseParser();
        String resultXml;
        try {
            // The subId comes from the order, so after a resubscribe this sends the subId stored
            // by ResubscribeTask.
            resultXml = apiRequestBuilder.unSubscribeInstant(adapter.context, adapter.orders.get(position).getSubId(),
                    adapter.orders.get(position).getProductId());
            result = responseParser.parseCodeMessage(resultXml);
        } catch (ApiException e) {
            result = new HashMap<String, String>();
            result.put("code", e.getCode()+"");
            result.put("msg", e.getMessage());
        }
        return result;
    }

    protected void onUnsubscribeResult(Map<String, String> result) {
        super.onPostExecute(result);
        if(progressDialog != null) {
            progressDialog.cancel();
        }

        Logger.debug(OrderByMonthAdapter.TAG, "unOrder result = " + result.get("code") + " : " + result.get("msg"));
        String tip = "";
        // The "code" entry must be an integer string. 0 means success, and any other value is
        // shown, so code 5 gives "退订失败：5".
        int code = Integer.parseInt(result.get("code"));
        switch (code) {
            case 0://成功
            	// Marking the order unsubscribed makes the adapter redraw the row with either a
            	// disabled button or a resubscribe button, depending on expiry.
            	adapter.orders.get(position).setUnsubscribed(1);
                adapter.notifyDataSetChanged();
                tip = "您已经退订成功！";
                break;
            default:
                tip = "退订失败：" + result.get("code");
                break;
        }
        new ShareDialogHelper(adapter.context).showToast(tip, Toast.LENGTH_SHORT);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // AsyncTask passes Object[]; copying into Integer[] gives unsubscribe typed arguments, and
        // a non-Integer element throws ArrayStoreException.
        return unsubscribe(java.util.Arrays.copyOf(params, params.length, Integer[].class));
    }

    @Override
    protected void onCancelled() {
        if(progressDialog != null) {
            progressDialog.cancel();
        }
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object o) {
        onUnsubscribeResult((Map<String, String>) o);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = LoadingDialog.showLoading(adapter.context, "", adapter.context.getString(R.string.unorder_loading), true);
        progressDialog.setOnCancelListener(new UnsubscribeCancelListener(this));
        progressDialog.show();
        super.onPreExecute();
    }
}
