package com.zalvafen.video.hsyl.asynctasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvafen.video.hsyl.OneKeyRegisterSuccessByMailActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * Registers an account by e-mail and password (Bundle keys uname, upass, optional ComeFromTag).
 * The new user is logged in at once, the address is kept as the registered mail, and the
 * registration success screen replaces the registration screen, with ComeFromTag passed on.
 */
public class UserRegisterTask extends AsyncTask<Bundle, Integer, Bundle> {

	private final String TAG = UserRegisterTask.class.getSimpleName();

	private Context context;

	private LoadingDialog progressDialog;

	public UserRegisterTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = LoadingDialog.showLoading(context, context.getString(R.string.loading_data));
		progressDialog.show();
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle result = new Bundle(params[0]);
		String uname = result.getString("uname");
		String upass = result.getString("upass");
		try {
			String json = new ApiRequestBuilder(context).register(context, uname, upass);
			Logger.verbose(TAG, "register result = " + json);
			UserLoginTask.signIn(context, json, uname, upass);
			AppUtils.saveRegisterMail(context, uname);
			result.putInt("code", 0);
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			result.putInt("code", e.getCode());
			result.putString("msg", e.getMessage());
		}
		return result;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (result.getInt("code") == 0) {
			context.sendBroadcast(new Intent("com.user.refresh"));
			new ShareDialogHelper(context).showToast(context.getString(R.string.register_success), Toast.LENGTH_SHORT);
			Intent intent = new Intent(context, OneKeyRegisterSuccessByMailActivity.class);
			if (result.containsKey("ComeFromTag")) {
				intent.putExtra("ComeFromTag", result.getString("ComeFromTag"));
			}
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		} else if (result.getInt("code") != ApiException.NO_NETWORK) {
			new ShareDialogHelper(context).showConfirmDialog(context.getString(R.string.dialog_title_error),
					result.getInt("code") + " : " + result.getString("msg"),
					context.getString(R.string.ok), null);
		}
	}
}
