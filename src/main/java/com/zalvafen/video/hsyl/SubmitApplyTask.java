/*
 * Submits the apply form held by ApplyActivity through signUpInteractive. The area and speciality
 * go in as a JSON string, along with the name, gender, device id and contact. The reply's code and
 * msg are read with org.json into a Bundle. The loading dialog is made in the constructor, shown
 * before the request and dismissed afterwards. Code 0 shows a success toast and clears the form;
 * anything else shows a failure toast with the message.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitApplyTask extends AsyncTask<Void, Integer, Bundle> {

	final ApplyActivity activity;
	/**
	 * Made in the constructor through LoadingDialog.showLoading(context), shown in onPreExecute
	 * and dismissed in onPostExecute.
	 */
	LoadingDialog loadingDialog;
	
	public SubmitApplyTask(ApplyActivity activity, Context context) {
		this.activity = activity;
		loadingDialog = LoadingDialog.showLoading(context);
	}
	
	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		String resultJson = "";
		try {
			ApiRequestBuilder builder = new ApiRequestBuilder(activity.context);
			
			// Area and speciality are sent under the keys "area" and "special".
			com.google.gson.JsonObject args = new com.google.gson.JsonObject();
			args.addProperty("area", activity.area);
			args.addProperty("special", activity.speciality);
			resultJson = builder.signUpInteractive(activity.context, activity.activityId, null, activity.applyType, null, null, args.toString(), null, null, activity.name, activity.gender, AppUtils.getDeviceId(activity.context), activity.contact);
			
			// Both values are read before either is stored, so a reply missing code or msg leaves
			// the bundle empty rather than half filled.
			JSONObject jsonObject = new JSONObject(resultJson);
			int code = jsonObject.getInt("code");
			String msg = jsonObject.getString("msg");
			bundle.putInt("code", code);
			bundle.putString("msg", msg);
			
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadingDialog.show();
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// a failed request leaves the bundle without a code
		if (result == null || !result.containsKey("code") || result.getInt("code") != 0) {
			// a null result or a failed request has no msg: the toast then says only that it failed
			String msg = result == null ? "" : result.getString("msg", "");
			Logger.error(activity.tag, "报名失败 msg=" + msg);
			new ShareDialogHelper(activity.context).showToast(activity.context.getString(R.string.apply_apply_fail) + msg, Toast.LENGTH_SHORT);
			return;
		}
		new ShareDialogHelper(activity.context).showToast(activity.context.getString(R.string.apply_apply_succeed), Toast.LENGTH_SHORT);
		// The form is cleared only on success, so after a failure the entered values stay for
		// another try.
		activity.clearForm();
	}
}
