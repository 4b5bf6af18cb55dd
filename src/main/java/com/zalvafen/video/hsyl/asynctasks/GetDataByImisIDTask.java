/*
 * Loads the SMS registration config and hands it to the registration activity. doInBackground
 * requests and parses it into SmsRegConfigEntity, storing code and, when code is 0, the entity's
 * data under "item". onPostExecute passes the bundle to AKeyRegisterActivity.restoreState when
 * "item" is present. Otherwise it cancels the task, toasts the error text and sends message 2 to
 * the handler given through setHandler, so setHandler must be called before a failing run
 * finishes.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.zalvafen.video.hsyl.AKeyRegisterActivity;
import com.zalvafen.video.hsyl.beans.SmsRegConfigEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

public class GetDataByImisIDTask extends AsyncTask<Void, Void, Bundle> {

	private final String TAG = GetDataByImisIDTask.class.getSimpleName();

	private Context context;

	private Handler handler;

	public GetDataByImisIDTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		String json = null;
		Bundle bundle = new Bundle();
		try {
			json = new ApiRequestBuilder(context).getSmsRegConfig(context);

			Logger.info(TAG, "GetDataByImisIDTask json: " + json);
			ResponseParser parser = ResponseParser.getInstance();

			SmsRegConfigEntity entity = parser.parseAs(json,
					SmsRegConfigEntity.class);
			bundle.putInt("code", entity.getCode());
			if (0 == entity.getCode()) {
				bundle.putParcelable("item", entity.getData());
			}

		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			bundle.putString("error", e.toString());
		}

		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);

		// "item" exists only after a code of 0. The context is cast to AKeyRegisterActivity, so
		// the task must be started with that activity.
		if (result.containsKey("item")) {
			((AKeyRegisterActivity) context).restoreState(result);
		} else {
			cancel(true);
			ShareDialogHelper dialog = new ShareDialogHelper(context);
			dialog.showToast(result.getString("error"), Toast.LENGTH_SHORT);
			Logger.error(TAG, "GetDataByImisIDTask failure");
			handler.sendEmptyMessage(2);
		}

	}

	/**
	 * Must be set before execute; only the failure branch of onPostExecute uses it.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

}
