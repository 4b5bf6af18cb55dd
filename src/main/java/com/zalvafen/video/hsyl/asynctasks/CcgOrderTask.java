/*
 * Calls subscribeCcg in the background while a cancellable loading dialog shows, then reports the
 * server's code and message in a confirm dialog. doInBackground writes "code" and "msg" into the
 * caller's Bundle, either from the parsed reply or from an ApiException. After either outcome, the
 * dialog's right, left and close buttons all run handleAction. Dismissing the loading dialog at
 * any time calls cancel(true) on the task.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.LoginAndRegisterActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ButtonEventListener;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.Map;

public class CcgOrderTask extends AsyncTask<Bundle, Void, Bundle> {

    private Context context;
    private LoadingDialog progressDialog;

    private static final String TAG = CcgOrderTask.class.getSimpleName();

    public CcgOrderTask(Context context) {
        this.context = context;
    }

    /**
     * Called from the result dialog after onPostExecute has run. The next screen starts only when
     * the Bundle carries auth_action; otherwise the step only finishes the login screen if that is
     * the host.
     */
    final void handleAction(Bundle bundle) {

        if (bundle.containsKey("auth_action")) {
            new GetVideoInfoAsyncTask(context).execute(bundle);
        }

        cancel(true);
        if (LoginAndRegisterActivity.class.isInstance(context)) {
            ((LoginAndRegisterActivity) context).finish();
        }
    }

    @Override
    protected Bundle doInBackground(Bundle... params) {
        // The caller must pass one Bundle. It is modified in place and returned as the result.
        Bundle bundle = params[0];
        ApiRequestBuilder builder = new ApiRequestBuilder(context);
        try {
            String result = builder.subscribeCcg(context);

            Logger.info(TAG, "CcgOrder jsonResult = " + result);

            Map<String, String> maps = ResponseParser.getInstance().parseCodeMessage(result);

            // The code text is converted to an int, e.g. "0" becomes 0, which onPostExecute treats
            // as success.
            bundle.putInt("code", Integer.valueOf(maps.get("code")));
            bundle.putString("msg", maps.get("msg"));

        } catch (ApiException e) {

            Logger.error(TAG, "CcgOrder exception: " + e.getCode() + ", " + e.getMessage());

            // On failure the exception's code and message take the same keys, so onPostExecute
            // handles both paths alike.
            bundle.putInt("code", e.getCode());
            bundle.putString("msg", e.getMessage());
        }

        return bundle;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        Logger.verbose(TAG, "--> onCancelled");

        // progressDialog is set in onPreExecute; the null check covers a cancel that arrives
        // before it exists.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(final Bundle bundle) {
        super.onPostExecute(bundle);

        Logger.verbose(TAG, "--> onPostExecute");

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Code 0 shows the fixed success text. Any other code shows "msg(code)", e.g. a message
        // "busy" with code 7 reads "busy(7)".
        if (bundle.getInt("code") == 0) {
            new ShareDialogHelper(context).showConfirmDialog(
                    context.getString(R.string.dialog_net_remian),
                    context.getString(R.string.dialog_ccg_order_success),
                    context.getString(R.string.ok), new ButtonEventListener() {

                        @Override
                        public void btnRightClickListener(View arg0) {

                            handleAction(bundle);
                        }

                        @Override
                        public void btnNeutralClickListener(View arg0) {

                        }

                        @Override
                        public void btnLeftClickListener(View arg0) {

                            handleAction(bundle);
                        }

                        @Override
                        public void btnCloseClickListener(View arg0) {

                            handleAction(bundle);
                        }
                    });
        } else {
            new ShareDialogHelper(context).showConfirmDialog(
                    context.getString(R.string.dialog_net_remian),
                    new StringBuilder().append(bundle.get("msg")).append("(")
                            .append(bundle.get("code")).append(")").toString(),
                    context.getString(R.string.ok), new ButtonEventListener() {

                        @Override
                        public void btnRightClickListener(View arg0) {

                            handleAction(bundle);
                        }

                        @Override
                        public void btnNeutralClickListener(View arg0) {

                        }

                        @Override
                        public void btnLeftClickListener(View arg0) {

                            handleAction(bundle);
                        }

                        @Override
                        public void btnCloseClickListener(View arg0) {

                            handleAction(bundle);
                        }
                    });
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = LoadingDialog.showLoading(context,
                context.getString(R.string.product_ording));

        progressDialog.show();
        // Back or an outside tap can dismiss the dialog, and the listener turns any dismissal into
        // cancel(true). A dismissal before the task ends therefore makes AsyncTask call
        // onCancelled, and no result dialog appears.
        progressDialog.setCancelable(true);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                cancel(true);
            }
        });
    }
}
