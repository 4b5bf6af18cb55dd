/*
 * Loads content for a category path in the background behind a loading dialog. The raw reply
 * string goes to ChannelListActivity.showRecommendData, so the context must be a
 * ChannelListActivity or the cast in onPostExecute fails.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.zalvafen.video.hsyl.ChannelListActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.LoadingDialog;

public class ChannelListActivityTask extends AsyncTask<String, Void, String> {

	private Context context;
	private LoadingDialog progressDialog;

	private static final String TAG = ChannelListActivityTask.class.getSimpleName();

	public ChannelListActivityTask(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... category_ids) {
		String res = null;

		ApiRequestBuilder builder = new ApiRequestBuilder(context);

		try {
			// Two or more arguments use the first two as path parts, and one argument passes null
			// as the second. With no arguments, a null array or an ApiException, null is returned
			// and still handed to showRecommendData.
			if (category_ids != null) {
				if (category_ids.length > 1) {
					res = builder.getOmsContentWithPath(context, category_ids[0], category_ids[1]);
				} else if (category_ids.length == 1) {
					res = builder.getOmsContentWithPath(context, category_ids[0], null);
				}
			}
		} catch (ApiException e) {
			e.printStackTrace();
		}

		return res;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		// Relies on onPreExecute having created the dialog, which AsyncTask runs before either
		// onCancelled or onPostExecute.
		progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(String res) {
		super.onPostExecute(res);

		progressDialog.dismiss();

		((ChannelListActivity) context).showRecommendData(res);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = LoadingDialog.showLoading(context,
				context.getString(R.string.loading_data));
		progressDialog.show();
	}
}
