/*
 * Fetches poster details for a recommendation while a loading dialog is shown, then passes them to
 * a PosterTVActivity. doInBackground reads clickParam and recommendid from the first Bundle,
 * parses the response with Gson into AnswerBeans, and copies title, cover and description into
 * that Bundle, or writes an error key. onPostExecute dismisses the dialog and gives the activity
 * null on error, or the Bundle otherwise; closing the dialog while the task is not finished
 * cancels it.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.PosterTVActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.AnswerBeans;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.LoadingDialog;

public class PosterTVAsyncTask extends AsyncTask<Bundle, Integer, Bundle> {
	private final String TAG = PosterTVAsyncTask.class.getSimpleName();
	private String mPath;
	private Context context;
	private LoadingDialog progressDialog;

	public PosterTVAsyncTask(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		// With no Bundle, null is returned and onPostExecute makes no call to the activity.
		Bundle data = null;
		AnswerBeans adInfo = null;
		if (params != null && params.length > 0) {
			data = params[0];
			String clickParam = data.getString("clickParam");
			try {
				ApiRequestBuilder builder = new ApiRequestBuilder(context);
				String jsonString = builder.getOmsContentWithPath(context,clickParam,data.getString("recommendid"));
				Logger.debug("TAG", "-->json=" + jsonString);
				if (!TextUtils.isEmpty(jsonString)) {
					Gson parser = new Gson();
					adInfo = parser.fromJson(jsonString, AnswerBeans.class);
				}
				if (adInfo != null) {
					// Each item overwrites the same keys, so the Bundle ends with the last item's
					// fields; an empty list adds nothing and sets no error.
					for (int i = 0; i < adInfo.getData().size(); i++) {
						data.putString("title", adInfo.getData().get(i).getTitle());
						data.putString("cover", adInfo.getData().get(i).getCover());
						data.putString("description", adInfo.getData().get(i).getDescription());
					}
				} else {
					// A null parse result, including one from an empty body, is reported as an
					// error, so the activity receives null.
					data.putString("error", "data is null");
				}
				Logger.debug(TAG, "-->data" + data);
			} catch (ApiException e) {
				e.printStackTrace();
				data.putString("error", e.getMessage());
			}
		}
		return data;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		Logger.debug(TAG, "result:=" + result);
		if (result != null && result.containsKey("error")) {
			((PosterTVActivity) context).showPosterInfo(null);
		} else if (result != null) {
			((PosterTVActivity) context).showPosterInfo(result);
			onCancelled();

		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = LoadingDialog.showLoading(context, context.getString(R.string.loading_data));
		if (!progressDialog.isShowing()) {
			progressDialog.setCancelable(true);
		}
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {
				// Only a task whose status is not FINISHED is cancelled when the dialog closes.
				if (PosterTVAsyncTask.this.getStatus().compareTo(AsyncTask.Status.FINISHED) != 0) {
					PosterTVAsyncTask.this.cancel(true);
				}
			}
		});
	}

}
