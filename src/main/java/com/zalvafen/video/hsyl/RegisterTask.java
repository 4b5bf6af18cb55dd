package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.ActionLogger;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.Map;

/**
 * 重置密码的任务类.
 */
class RegisterTask extends AsyncTask {
    final OneKeyRegisterSuccessByPhoneNumberActivity activity;

    RegisterTask(
            OneKeyRegisterSuccessByPhoneNumberActivity oneKeyRegisterSuccessByPhoneNumberActivity) {
        super();
        this.activity = oneKeyRegisterSuccessByPhoneNumberActivity;
    }
    private LoadingDialog progressDialog = null;

    /**
     * Runs in the background. The input bundle is reused as the result: the auth code, read as the
     * string "code", is replaced under the same key by the integer result code, and msg is added.
     */
    protected Bundle resetPassword(Bundle... upsBundle) {
        Bundle resultBundle = upsBundle[0];
        String json = "";
        try {
            ApiRequestBuilder helper = new ApiRequestBuilder(activity.context);
            json = helper.resetUserPwd(activity.context,
                    resultBundle.getString("uname"), resultBundle.getString("upass"),
                    resultBundle.getString("code"));
            Logger.debug(activity.tag, "Reset password result json is : "
                    + json);
            Map<String,String> map = ResponseParser.getInstance().parseCodeMessage(json);

            // A missing or non-numeric code makes Integer.valueOf throw NumberFormatException.
            // That exception is not an ApiException, so it leaves this method.
            resultBundle.putInt("code",
                    Integer.valueOf(map.get("code")));
            resultBundle.putString("msg",
                    map.get("msg"));
        } catch (ApiException e) {
            resultBundle.putInt("code", e.getCode());
            resultBundle.putString("msg", e.getMessage());
        }
        return resultBundle;
    }

    protected void showResult(Bundle resultBundle) {
        super.onPostExecute(resultBundle);
        if(progressDialog != null){
            progressDialog.cancel();
        }
        // Code 0 means success: a toast is shown, activities are finished until
        // UserCenterNewActivity, and then the redirect runs. Any other code is shown as "code :
        // msg" in an error dialog.
        if (resultBundle.getInt("code") == 0) {
            new ShareDialogHelper(activity.context).showToast(
                            activity.context.getString(R.string.toast_reset_password), Toast.LENGTH_SHORT);
            ActionLogger.getInstance().finishUntil(UserCenterNewActivity.class);
            activity.redirectFromNotification();
        } else {
            
            new ShareDialogHelper(activity.context).showConfirmDialog(activity.context.getString(R.string.dialog_title_error), 
                                            resultBundle.getInt("code") + " : "
                                                    + resultBundle.getString("msg"),
                                            activity.context.getString(R.string.ok), null);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return resetPassword(java.util.Arrays.copyOf(params, params.length, Bundle[].class));
    }

    @Override
    protected void onCancelled() {
        // After cancel(), onCancelled runs instead of onPostExecute, so the loading dialog must be
        // closed here as well as in showResult.
        if(progressDialog != null){
            progressDialog.cancel();
        }
        super.onCancelled();
    }
    @Override
    protected void onPostExecute(Object result) {
        showResult((Bundle) result);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = LoadingDialog.showLoading(activity.context, "", activity.context.getString(R.string.reset_password), true);
        // Cancelling the loading dialog cancels this task through ResetPasswordCancelListener.
        progressDialog.setOnCancelListener(new ResetPasswordCancelListener(this));
        progressDialog.show();
    }
}
