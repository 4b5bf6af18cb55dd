/*
 * Loads a notification list from a content path in the background and hands it to the
 * notifications screen. onPreExecute shows a cancelable loading dialog, and dismissing that dialog
 * cancels the task if it has not finished. doInBackground fetches and parses the JSON into
 * arrayList, then marks the outcome in the caller's Bundle with a "SUCESS" or "Error" key.
 * onPostExecute closes the dialog and either shows the error as a toast or passes arrayList on.
 * The arrayList field is the only way the parsed data reaches the UI phase.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvafen.video.hsyl.LiveNotificationsActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.NotificationBean;
import com.zalvafen.video.hsyl.beans.NotificationListEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;

import android.content.DialogInterface;

public class GetLiveNotificationDesTask extends AsyncTask<Bundle, Object, Bundle> {
	private static final String TAG = GetLiveNotificationDesTask.class
			.getSimpleName();
	private LoadingDialog progressDialog;
	private Context context;

	/**
	 * Written on the worker thread in doInBackground and read in onPostExecute; it stays empty
	 * unless a non-empty reply was parsed.
	 */
	private ArrayList<NotificationBean> arrayList = new ArrayList<NotificationBean>();

	public GetLiveNotificationDesTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle bundleMessage = null;
		try {
			// With no Bundle argument a fresh empty Bundle is returned, which matches none of the
			// keys checked in onPostExecute, so nothing is shown.
			if (null != params && (null == params || params.length > 0)) {
				bundleMessage = params[0];
				// The caller must put the request path under "path" in the first Bundle.
				String path = bundleMessage.getString("path");

				String result = new ApiRequestBuilder(context)
						.getOmsContent(context, path);

				if (!TextUtils.isEmpty(result)) {
					NotificationListEntity notificationListEntity = ResponseParser
							.getInstance().parseAsUnchecked(result,
									NotificationListEntity.class);
					arrayList = (ArrayList<NotificationBean>) notificationListEntity.getData();
					// onPostExecute tests for this key, not for its value.
					bundleMessage.putString("SUCESS", "SUCESS");
				} else {
					bundleMessage.putString("Error",
							context.getString(R.string.resultnull));
				}
			} else {
				bundleMessage = new Bundle();
			}
		} catch (ApiException e) {
			bundleMessage.putString("Error", e.toString());
		}
		return bundleMessage;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (progressDialog != null)
			progressDialog.dismiss();

		// "Error" is tested before "SUCESS", so an error text is shown whenever that key is
		// present.
		if (null == result) {
			new ShareDialogHelper(context).showToast(
					context.getString(R.string.resultnull), Toast.LENGTH_SHORT);
		} else if (result.containsKey("Error")) {
			new ShareDialogHelper(context).showToast(result.getString("Error"), Toast.LENGTH_SHORT);
		} else if (result.containsKey("SUCESS")) {
			// Only a LiveNotificationsActivity context receives the list; with any other context
			// the task ends without showing anything.
			if (context instanceof LiveNotificationsActivity) {
				((LiveNotificationsActivity) context).setNotificationData(arrayList);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = LoadingDialog.showLoading(context,
				context.getString(R.string.loading_data));
		progressDialog.show();
		progressDialog.setCancelable(true);
		// The dialog is cancelable, so the user can dismiss it; a task that has not finished is
		// then cancelled, and onCancelled runs in place of onPostExecute.
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (GetLiveNotificationDesTask.this.getStatus().compareTo(
						Status.FINISHED) != 0) {
					GetLiveNotificationDesTask.this.cancel(true);
				}
			}
		});
	}
}
