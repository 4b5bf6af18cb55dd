/*
 * Loads the interactive list from a fixed path, maps it with Gson to InteractiveEntity, and hands
 * it to InteractiveActivity.showEntity. It does this even when the result is null because of an
 * empty response or an ApiException. A loading dialog is shown in onPreExecute, and cancelling it
 * cancels the task. onCancelled and onPostExecute both close the dialog, so it goes away on either
 * outcome.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.InteractiveActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.InteractiveEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.LoadingDialog;

public class GetInteractiveListTask extends AsyncTask<Void, Void, InteractiveEntity> {

	private final String TAG = GetInteractiveListTask.class.getSimpleName();

	private Context context;

	private LoadingDialog mpd;
	public GetInteractiveListTask(Context context) {
		this.context = context;
	}

	@Override
	protected InteractiveEntity doInBackground(Void... arg0) {
		String result = null;
		ApiRequestBuilder requestBuilder = null;
		InteractiveEntity entity = null;

		try {
		    requestBuilder = new ApiRequestBuilder(context);
			result = requestBuilder.getOmsContent(context, "/clt4/home/clt4/hd/hd201311/index.json");

			Logger.info(TAG, "GetInteractiveList result: " + result);
			if (!TextUtils.isEmpty(result)) {
				entity = new Gson().fromJson(result, InteractiveEntity.class);
			}

		} catch (ApiException e) {
			// Failures are only logged; the null entity still reaches showEntity, which must
			// accept null.
			Logger.error(TAG, e.getMessage());
		}


		return entity;
	}
	@Override
	protected void onCancelled() {
		// onPostExecute is not called after cancellation, so the dialog must be closed here too.
		if (mpd != null) {
			mpd.cancel();
		}
		super.onCancelled();
	}
	@Override
	protected void onPostExecute(InteractiveEntity result) {
		super.onPostExecute(result);
		// The result is passed to the activity by casting the context, so the task must be started
		// from an InteractiveActivity.
		if (mpd != null) {
			mpd.cancel();
		}
		((InteractiveActivity) context).showEntity(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mpd = LoadingDialog.showLoading(context, "", context.getString(R.string.loading_data), true);
		// The listener is attached before show so that a cancel at once is still routed to the
		// task.
		mpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				cancel(true);
			}
		});
		mpd.show();
	}
}
