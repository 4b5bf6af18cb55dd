/*
 * Fetches a lottery winner list on a background thread and hands it to LotteryListInfoAcitivity as
 * a Bundle. The request URL arrives under the bundle's "url" key. The JSON reply is parsed with
 * Gson and flattened into one LotteryListItem per winner entry, stored under "result", while any
 * failure is recorded under "Error". The same bundle travels from execute through doInBackground
 * to onPostExecute, where deliverResult passes it, or null on error, to the activity's
 * handleResult.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.beans.LotteryListInfoDataStatic;
import com.zalvafen.video.hsyl.beans.LotteryListItem;
import com.zalvafen.video.hsyl.beans.LotteryListItemStatic;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * AsyncTask that downloads the lottery winner list.
 */
class LotteryListLoadTask extends AsyncTask {
    final LotteryListInfoAcitivity activity;
    LoadingDialog loadingDialog;

    LotteryListLoadTask(LotteryListInfoAcitivity activity) {
        this.activity = activity;
        // The loading dialog is made when the task is constructed and shown when it starts.
        this.loadingDialog = LoadingDialog.showLoading(activity.context, activity.context.getString(R.string.loading_data));
    }

    /**
     * Runs on the background thread and always returns the bundle it was given, with "result" or
     * "Error" added, or neither when the reply text is empty.
     */
    protected Bundle queryLotteryList(Bundle... args) {
        Bundle b = args[0];
        // Without a URL no request is made.
        if (b.getString("url") == null) {
            b.putString("Error", "nullPoint path");
            return b;
        }
        ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(activity.context);
        try {
            // A blocking network call; an ApiException from it is caught below and its message
            // stored as the error.
            String result = apiRequestBuilder.getOmsContent(activity.context, b.getString("url"));
            Logger.debug(activity.tag, "result-->" + result);
            if (!TextUtils.isEmpty(result)) {
                LotteryListInfoDataStatic jsonResult = new com.google.gson.Gson().fromJson(result,
                        LotteryListInfoDataStatic.class);

                ArrayList<LotteryListItemStatic> winner = new ArrayList<LotteryListItemStatic>();
                List<LotteryListItem> l = new ArrayList<LotteryListItem>();
                // Flattens level groups into rows: level A with two winners and level B with one
                // give three items, each carrying its level name.
                if (jsonResult.getWinners() != null) {
                    winner.addAll(jsonResult.getWinners());
                    for (int i = 0; i < winner.size(); i++) {
                        for (int j = 0; j < winner.get(i).getData().size(); j++) {
                            LotteryListItem li = new LotteryListItem();
                            // groupNames is a static list on the activity, so levels gathered here
                            // last across loads; the contains check keeps each level only once.
                            if (!LotteryListInfoAcitivity.groupNames.contains(winner.get(i).getLevel()))
                                LotteryListInfoAcitivity.groupNames.add(winner.get(i).getLevel());
                            li.setLevelName(winner.get(i).getLevel());
                            li.setMobile(winner.get(i).getData().get(j).getWinner());
                            li.setPrizeName(winner.get(i).getData().get(j).getPrize());
                            l.add(li);
                        }
                    }
                    b.putParcelableArrayList("result", (ArrayList) l);

                } else {
                    Logger.info(activity.tag, "Server did not return data~");
                    b.putString("Error", activity.context.getString(R.string.server_return_error));
                }
            }

        } catch (ApiException e) {
            e.printStackTrace();
            b.putString("Error", e.getMessage());
        } catch (com.google.gson.JsonParseException e) {
            // Malformed JSON is reported with the same server-error text as a reply without
            // winners.
            e.printStackTrace();
            b.putString("Error", activity.context.getString(R.string.server_return_error));
        }
        return b;

    }

    /**
     * Error is checked first. A bundle with neither key (an empty reply) is handed on as a result
     * without winners, so the activity closes the loading dialog and shows its empty view.
     */
    protected void deliverResult(Bundle data) {
        super.onPostExecute(data);
        // handleResult is called on activity.context cast to LotteryListInfoAcitivity, so that
        // context must be the activity itself.
        if (data != null && data.containsKey("Error")) {
            ((LotteryListInfoAcitivity) activity.context).handleResult(null);
        } else if (data != null) {
            ((LotteryListInfoAcitivity) activity.context).handleResult(data);
            this.onCancelled();
        }
    }

    @Override
    protected Object doInBackground(Object... args) {
        // Untyped AsyncTask: execute gets an Object[], so its first argument is cast to Bundle, and
        // the result is cast back to Bundle in onPostExecute.
        return queryLotteryList((Bundle) args[0]);
    }

    @Override
    protected void onPostExecute(Object data) {
        deliverResult((Bundle) data);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
    }
}
