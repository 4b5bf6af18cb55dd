/*
 * Reports an integral code to the server in the background. The result is only logged and nothing
 * is returned to the caller.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

public class AddIntegralTask extends AsyncTask<String, Void, Void> {

	private final String TAG = AddIntegralTask.class.getSimpleName();

	private Context context;

	public AddIntegralTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		// Only the first argument is used; a null or empty code skips the request entirely.
		final String code = params[0];
		if (!TextUtils.isEmpty(code)) {
			try {
				String result = new ApiRequestBuilder(context).addIntegral(
						context, code);
				Logger.debug(TAG, "Add integral code = " + code + "\nresult = "
						+ result);
			} catch (ApiException e) {
				// Failures are logged with the exception's code and message and otherwise ignored.
				Logger.error(TAG, "Add integral code = " + code + "\nresult = "
						+ e.getCode() + ":" + e.getMessage());
			}
		}
		return null;
	}

}
