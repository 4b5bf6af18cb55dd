/*
 * Shows a cancelable loading dialog and builds a Message with an empty Bundle on the background
 * thread. On completion it dismisses the dialog and sends that Message to the Handler. The String
 * arguments are never read. If the dialog is dismissed first, the task is cancelled and the
 * Handler gets nothing.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.LoadingDialog;

public class SubscriptionTask extends AsyncTask<String, Object, Message> {
	
	private LoadingDialog progressDialog;
	private Context context;
	private Handler handler;
	
	public SubscriptionTask(Context context,Handler handler)
	{
		this.context = context;
		this.handler = handler;
	}

	@Override
	protected Message doInBackground(String... params) {
		// No what or arg fields are set, so the receiver sees the default what of 0.
		Message msg = new Message();
		msg.setData(new Bundle());
		return msg;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onPostExecute(Message msg) {
		super.onPostExecute(msg);
		
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
		handler.sendMessage(msg);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = LoadingDialog.showLoading(context, "", context.getString(R.string.loading_data));
		progressDialog.setCancelable(true);
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Dismissal while the task is still pending or running cancels it, so onCancelled
				// runs in place of onPostExecute.
				if (SubscriptionTask.this.getStatus().compareTo(Status.FINISHED)!=0) {	
					SubscriptionTask.this.cancel(true);
				}
			}
		});
	}

}
