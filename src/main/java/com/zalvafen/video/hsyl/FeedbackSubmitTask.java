/*
 * Sends one feedback message in the background and, on success, clears the input and reloads the
 * feedback list. A loading dialog is built in the constructor and shown in onPreExecute. The
 * background step sends params[0] and lets ResponseParser check the reply. Any ApiException
 * becomes "msg" and "statusCode" entries. The UI-thread step then toasts either the error or a
 * success message.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class FeedbackSubmitTask extends AsyncTask<String, Integer, Bundle> {

    final FeedbackActivity activity;

    private Context context = null;

    private LoadingDialog progressDialog;

    public FeedbackSubmitTask(FeedbackActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        progressDialog = LoadingDialog.showLoading(context,
            context.getString(R.string.loading_data));
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected Bundle doInBackground(String... params) {
        return sendFeedback(params);
    }

    protected Bundle sendFeedback(String... params) {
        Bundle resultBundle = new Bundle();

        ApiRequestBuilder api = new ApiRequestBuilder(context);

        try {
            // Only the first string given to execute is sent; any extra strings are ignored.
            String jsonRespond = api.problemBack(context, params[0]);

            // The parsed map is not kept; this call matters only for an ApiException it may throw,
            // which then becomes an error result.
            ResponseParser.getInstance().parseCodeMessage(jsonRespond);
        }
        catch (ApiException e) {
            resultBundle.putString("msg", e.getMessage());
            resultBundle.putInt("statusCode", e.getCode());
            e.printStackTrace();
        }

        return resultBundle;
    }

    @Override
    protected void onPostExecute(Bundle params) {
        showFeedbackResult(params);
    }

    protected void showFeedbackResult(Bundle params) {
        super.onPostExecute(params);
        progressDialog.dismiss();

        // "statusCode" is only put in the catch block, so its presence marks failure.
        if (params.containsKey("statusCode")) {
            ShareDialogHelper dialog = new ShareDialogHelper(context);
            dialog.showToast(params.getString("msg"), Toast.LENGTH_SHORT);
        }
        else {
            ShareDialogHelper dialog = new ShareDialogHelper(context);
            dialog.showToast(context.getString(R.string.comit_feedback_success),
                Toast.LENGTH_SHORT);
            // clear input box after submit feedback successfully
            activity.inputEdit.setText(null);
            // Reloads the first page, passing 1 and 10 on to queryByPhone, so the new entry
            // appears in the list.
            new FeedbackListLoadTask(activity,context).execute(1,
                10);
        }
    }
}
