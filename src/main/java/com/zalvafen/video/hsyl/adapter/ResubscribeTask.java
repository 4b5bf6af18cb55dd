/*
 * Resubscribes one order off the UI thread. onPreExecute shows a cancellable loading dialog,
 * doInBackground sends the subscribe request for the order at the given position and parses the
 * reply into a code map, and onPostExecute closes the dialog, updates the order on success and
 * shows a toast. The position is stored in a field during the background step so that the result
 * step updates the same entry of the adapter's shared list. Cancelling the dialog cancels the
 * task, and onCancelled closes the dialog.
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
 * 续订完整流程处理
 */
public class ResubscribeTask extends AsyncTask {
    final OrderByMonthAdapter adapter;
    int position;
    LoadingDialog progressDialog;

    public ResubscribeTask(OrderByMonthAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    protected Map<String, String> resubscribe(Integer... args) {
        // Only the first argument is used, as an index into the adapter's order list.
        position = args[0];
        Logger.debug(OrderByMonthAdapter.TAG, "续订数据：" + adapter.orders.get(position).getProductId());

        Map<String, String> result;
        ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(adapter.context);
        ResponseParser responseParser = new ResponseParser();
        String resultXml;
        try {
            // Sends the order's product id along with the fixed arguments "" and "0".
            resultXml = apiRequestBuilder.subscribe(adapter.context, adapter.orders.get(position).getProductId(), "", "0");
            result = responseParser.parseSubscribeId(resultXml);
        } catch (ApiException e) {
            result = new HashMap<String, String>();
            result.put("code", e.getCode()+"");
            result.put("msg", e.getMessage());
        }
        return result;
    }

    protected void onResubscribeResult(Map<String, String> result) {
        super.onPostExecute(result);
        if(progressDialog != null) {
            progressDialog.cancel();
        }

        // The "code" entry must be an integer string. 0 means success, and any other value shows
        // its number, so code 5 gives "续订失败：5".
        int code = Integer.parseInt(result.get("code"));
        String tip = "";
        switch (code) {
            case 0://成功
            	// On success the order is marked active with the returned subId. The row then
            	// redraws with the unsubscribe button, and a later unsubscribe sends this new
            	// subId.
            	adapter.orders.get(position).setUnsubscribed(0);
            	adapter.orders.get(position).setSubId(result.get("subId"));
                adapter.notifyDataSetChanged();
                tip = "您已续订成功！";
                break;
            default:
                tip = "续订失败：" + result.get("code");
                break;
        }
        
        new ShareDialogHelper(adapter.context).showToast(tip, Toast.LENGTH_SHORT);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // AsyncTask passes Object[]; copying into Integer[] gives resubscribe typed arguments, and
        // a non-Integer element throws ArrayStoreException.
        return resubscribe(java.util.Arrays.copyOf(params, params.length, Integer[].class));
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
        onResubscribeResult((Map<String, String>) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created as cancellable, which is what makes ResubscribeCancelListener
        // reachable.
        progressDialog = LoadingDialog.showLoading(adapter.context, "", adapter.context.getString(R.string.reorder_loading), true);
        progressDialog.setOnCancelListener(new ResubscribeCancelListener(this));
        progressDialog.show();
    }
}
