package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes play history for types "3", "2" and "1" in one background run, then shows a single toast
 * covering all three results.
 */
class ClearHistoryTask extends AsyncTask {

	final HistoryActivity activity;
	LoadingDialog progressDialog;

	ClearHistoryTask(HistoryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Always returns a bundle with "code" and "msg". An ApiException becomes that code and message
	 * instead of propagating, so one failed type does not stop the other two.
	 */
	private Bundle clearHistory(String type) {
		Bundle bundle = new Bundle();
		try {
			ApiRequestBuilder requestBuilder = new ApiRequestBuilder(
					activity.context);
			String result = requestBuilder.delPlayed(activity.context, "",
					type);
			Logger.info(activity.tag, type + " clearHitory result: " + result);
			Map<String, String> map = ResponseParser.getInstance()
					.parseCodeMessage(result);
			bundle.putInt("code", Integer.valueOf(map.get("code")));
			bundle.putString("msg", map.get("msg"));
		} catch (ApiException e) {
			bundle.putInt("code", e.getCode());
			bundle.putString("msg", e.getMessage());
		}
		return bundle;
	}

	/**
	 * Runs the three deletes one after another on the worker thread, keyed by type string.
	 */
	protected Map<String, Bundle> clearAll(Void... voids) {
		Map<String, Bundle> map = new HashMap<String, Bundle>();
		map.put("3", clearHistory("3"));
		map.put("2", clearHistory("2"));
		map.put("1", clearHistory("1"));
		return map;
	}

	protected void showClearResult(Map<String, Bundle> map) {
		super.onPostExecute(map);
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		Logger.info(activity.tag, "clearHistoryList result: " + map.toString());
		String showMsg;
		// The local list is cleared only when all three types report code 0. Any nonzero code
		// keeps the list and shows the failure text instead.
		if (map.get("3").getInt("code") == 0
				&& map.get("2").getInt("code") == 0
				&& map.get("1").getInt("code") == 0) {
			showMsg = activity.context
					.getString(R.string.toast_clear_history_success);
			activity.historyList.clear();
			activity.updateEmptyState();
		} else {
			// The failure text holds one line per type: the message followed by its code in
			// parentheses.
			String text = "";
			Bundle bundle1 = map.get("1");
			text = text + "1 : " + bundle1.getString("msg") + "("
					+ bundle1.getInt("code") + ")";
			Bundle bundle2 = map.get("2");
			text = text + "\n2 : " + bundle2.getString("msg") + "("
					+ bundle2.getInt("code") + ")";
			Bundle bundle3 = map.get("3");
			text = text + "\n3 : " + bundle3.getString("msg") + "("
					+ bundle3.getInt("code") + ")";
			showMsg = text;
		}
		new ShareDialogHelper(activity.context).showToast(showMsg, Toast.LENGTH_SHORT);
	}

	@Override
	protected void onCancelled() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// This dialog is cancelled both in showClearResult and in onCancelled, so it closes
		// whether the task finishes or is cancelled.
		progressDialog = LoadingDialog.showLoading(activity.context, "",
				activity.context.getString(R.string.clear_history), true);
		progressDialog.show();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return clearAll(java.util.Arrays.copyOf(params, params.length, Void[].class));
	}

	@Override
	protected void onPostExecute(Object obj) {
		showClearResult((Map) obj);
	}
}
