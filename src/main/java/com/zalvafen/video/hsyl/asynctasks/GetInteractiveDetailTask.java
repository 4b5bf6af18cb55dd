/*
 * Loads one interactive detail JSON from a path given as the first argument, maps it with Gson to
 * InteractiveDetailEntity, and passes it to InteractiveDetailActivity.showDetail. A cancelable
 * loading dialog opened in onPreExecute is dismissed in onPostExecute. A dismissal while the task
 * is still running cancels it. A null path, an empty response or an ApiException all produce null,
 * which is shown as a failure toast.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.InteractiveDetailActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.InteractiveDetailEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

public class GetInteractiveDetailTask extends AsyncTask<String, String, InteractiveDetailEntity> {

	private final String TAG = GetInteractiveDetailTask.class.getSimpleName();

	private Context context;

	private LoadingDialog progressDialog;
	public GetInteractiveDetailTask(Context context) {
		this.context = context;
	}

	@Override
	protected InteractiveDetailEntity doInBackground(String... params) {
		// The task must be executed with at least one argument; with none, indexing params throws.
		String path = params[0];
		String result = null;
	
		ApiRequestBuilder requestBuilder = null;
		InteractiveDetailEntity entity = null;
		if (path != null) {
			try {
				requestBuilder = new ApiRequestBuilder(context);

				result = requestBuilder.getOmsContent(context, path);

				Logger.info(TAG, "GetInteractiveDetailTask result: " + result);
				if (!TextUtils.isEmpty(result)) {
					// Gson maps the whole response, so the entity fields must match the top-level
					// JSON keys.
					entity = new Gson().fromJson(result, InteractiveDetailEntity.class);
				}

			} catch (ApiException e) {
				Logger.error(TAG, "GetInteractiveDetailTask ERROR = " + e.getCode() + " : " + e.getMessage());
			}
		}

		return entity;
	}

	@Override
	protected void onPostExecute(InteractiveDetailEntity result) {
		super.onPostExecute(result);
		// The dialog may be null if onPreExecute never ran, hence the check.
		if(progressDialog !=null){
			progressDialog.dismiss();
		}
		if (result != null) {
			// The context is cast to InteractiveDetailActivity, so the task must be started from
			// that activity.
			if(result != null){
				
				((InteractiveDetailActivity) context).showDetail(result);
			}
		} else {
			new ShareDialogHelper(context).showToast(context.getString(R.string.getData_failure), Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The dialog is created on the UI thread before the request starts, and its dismiss
		// listener ties the dialog's lifetime to the task.
		progressDialog = LoadingDialog.showLoading(context, context.getString(R.string.loading_data));
		progressDialog.show();
		progressDialog.setCancelable(true);
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Only a dismissal while the task has not yet finished cancels it, so closing the
				// dialog after completion does not cancel the task.
				if(getStatus().compareTo(Status.FINISHED)!=0){
					cancel(true);
				}
			}
		});
	}
}
