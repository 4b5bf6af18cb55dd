/*
 * doInBackground keeps any ApiException in a field, and onPostExecute reports it as a toast.
 * Cancelling the loading dialog cancels the task, and onCancelled closes the dialog when the task
 * is cancelled.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvafen.video.hsyl.InteractiveActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.InteractiveWinnerListEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;

/**
 * Loads the winner list behind a cancellable loading dialog and hands it to the winners tab of
 * InteractiveActivity.
 */
public class GetWinnerListTask extends AsyncTask<Void, Void, InteractiveWinnerListEntity> {

	private final String TAG = GetWinnerListTask.class.getSimpleName();

	private Context context;
	private LoadingDialog loadingDialog;
	/**
	 * Set on the background thread and read in onPostExecute. A null result shows a toast only
	 * when this was set.
	 */
	private ApiException error;

	public GetWinnerListTask(Context context) {
		this.context = context;
	}

	@Override
	protected InteractiveWinnerListEntity doInBackground(Void... params) {
		InteractiveWinnerListEntity entity = null;
		try {
			String winnerListUri = "/clt4/home/clt4/hd/zjmd/index.json";
			String result = new ApiRequestBuilder(context).getOmsContent(context, winnerListUri);
			Logger.debug(TAG, "getInteractiveWinnerList result: " + result);
			// An empty reply is replaced by the inline JSON literal, which is parsed in its place.
			if (TextUtils.isEmpty(result)) {
				result = "{\"areaCode\":17,\"data\":[{\"title\":\"助威伦敦\",\"cover\":\"http://img.example/huod.jpg\",\"startTime\":\"2013-3-14 12:00:00\",\"endTime\":\"2013-3-16 12:00:00\",\"activityjoin\":\"10\",\"clickType\":\"2\",\"clickParam\":\"http://portal.example\",\"activityStatus\":\"0\"},{\"title\":\"助威伦敦\",\"cover\":\"http://img.example/huod.jpg\",\"startTime\":\"2013-3-14 12:00:00\",\"endTime\":\"2013-3-16 12:00:00\",\"activityjoin\":\"10\",\"clickType\":\"2\",\"clickParam\":\"http://portal.example/portal/wap/kpcp/fhvip/yxhd/xchl/index.jsp?channelId=00312812&mkId=11803\",\"activityStatus\":\"1\"}]}";
			}
			entity = ResponseParser.getInstance().parseAsUnchecked(result, InteractiveWinnerListEntity.class);
		} catch (ApiException e) {
			// Leaves entity null, so onPostExecute shows this error instead of filling the tab.
			error = e;
			Logger.debug(TAG, "getInteractiveWinnerList failed: " + e.getMessage());
		}
		return entity;
	}

	@Override
	protected void onCancelled() {
		// onPostExecute does not run after cancellation, so this is where the dialog closes in
		// that case.
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(InteractiveWinnerListEntity result) {
		super.onPostExecute(result);
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
		// The result is used only when the context is an InteractiveActivity. Other contexts
		// ignore it.
		if (result != null && context instanceof InteractiveActivity) {
			((InteractiveActivity) context).showWinners(result.getData());
		}
		if (result == null && error != null) {
			String message = TextUtils.isEmpty(error.getMessage()) ? error.toString() : error.getMessage();
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadingDialog = LoadingDialog.showLoading(context, "", context.getString(R.string.loading_data), true);
		// Cancelling the dialog calls cancel(true), which also interrupts the background request
		// thread.
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				GetWinnerListTask.this.cancel(true);
			}
		});
		loadingDialog.show();
	}
}
