/*
 * Fetches content from one fixed JSON path in the background while a loading dialog shows. The
 * dialog closes when the task finishes or is cancelled.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.LoadingDialog;

public class ChannelNewLeftTask extends AsyncTask<String, Void, String> {

	private Context context;
	private LoadingDialog progressDialog;

	private static final String TAG = ChannelNewLeftTask.class.getSimpleName();

	public ChannelNewLeftTask(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... strings) {
		String res = null;
		ApiRequestBuilder builder = new ApiRequestBuilder(context);
		try {
			res = builder.getOmsContent(context, "/clt4/home/zkhd/zkhdpd/hsyl/index.json");
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		// The dialog was created in onPreExecute, which AsyncTask runs before this callback.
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
