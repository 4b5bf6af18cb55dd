/*
 * Fetches content from the path given as the first argument in the background while a loading
 * dialog shows. The dialog closes when the task finishes or is cancelled.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.LoadingDialog;

public class ChannelNewRightTask extends AsyncTask<String, Void, String> {

	private Context context;
	private LoadingDialog progressDialog;

	private static final String TAG = ChannelNewRightTask.class.getSimpleName();

	public ChannelNewRightTask(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... strings) {
		String res = null;
		ApiRequestBuilder builder = new ApiRequestBuilder(context);
		try {
			// At least one argument is required; with none, strings[0] throws
			// ArrayIndexOutOfBoundsException. An ApiException leaves res null.
			res = builder.getOmsContent(context, strings[0]);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		// The dialog was created in onPreExecute, which runs before either onCancelled or
		// onPostExecute.
		progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(String res) {
		super.onPostExecute(res);

		progressDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = LoadingDialog.showLoading(context,
				context.getString(R.string.loading_data));
		progressDialog.show();
	}
}
