/*
 * Fetches one page of feedback entries and refreshes the feedback screen. The constructor builds
 * the loading dialog and onPreExecute shows it. The background step stores the parsed entries
 * directly in activity.feedbacks. The UI-thread step dismisses the dialog, then either toasts the
 * error or calls activity.refreshList. Success and failure are told apart only by whether the
 * result Bundle holds "statusCode".
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class FeedbackListLoadTask extends AsyncTask<Integer, Integer, Bundle> {

    final FeedbackActivity activity;

    private Context context = null;

    private LoadingDialog progressDialog;
    
    public FeedbackListLoadTask(FeedbackActivity activity, Context context){
    	super();
    	this.activity = activity;
    	this.context = context;
    	// Built at construction, so onPreExecute only has to show it.
    	progressDialog =  LoadingDialog.showLoading(context, context.getString(R.string.loading_data));
    }
    
    @Override
    protected void onPreExecute() {
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected Bundle doInBackground(Integer... params) {
        return loadFeedbackList(params);
    }

    /**
     * load one page of the feedback list
     */
    protected Bundle loadFeedbackList(Integer... params) {
        Bundle resultBundle = new Bundle();

        ApiRequestBuilder api = new ApiRequestBuilder(context);

        try {

            // params[0] and params[1] are the two integers given to execute, e.g. execute(1, 10)
            // from FeedbackSubmitTask; fewer than two would throw ArrayIndexOutOfBoundsException.
            String jsonRespond = api.queryByPhone(context,
                    params[0], params[1]);

            // Written on the background thread; refreshList on the UI thread reads it after this
            // step returns.
            activity.feedbacks = activity.parseFeedbacks(jsonRespond);
        }
        catch (ApiException e) {
            resultBundle.putString("msg", e.getMessage());
            resultBundle.putInt("statusCode", e.getCode());
            e.printStackTrace();
        }

        // An empty Bundle means success.
        return resultBundle;
    }

    @Override
    protected void onPostExecute(Bundle params) {
        showFeedbackListResult(params);
    }

    protected void showFeedbackListResult(Bundle params) {
        super.onPostExecute(params);
        progressDialog.dismiss();

        if (params.containsKey("statusCode")) {
            ShareDialogHelper dialog = new ShareDialogHelper(context);
            dialog.showToast(params.getString("msg"), Toast.LENGTH_SHORT);
        }
        else {
            activity.refreshList();
        }
    }
}
