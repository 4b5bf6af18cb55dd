/*
 * Runs a paged program search for InfoHomeActivity behind a cancellable loading dialog and appends
 * the results to that activity. doInBackground reads page number, page size and a clickParam query
 * from the caller's Bundle and turns the query into name-value conditions. It writes either the
 * result list and total, or an ApiException code and message, back into that same Bundle.
 * onPostExecute closes the dialog, then shows an error dialog or a no-data toast, or appends the
 * list. Dismissing the dialog before the task finishes cancels the task.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvafen.video.hsyl.InfoHomeActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.InfoListEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class InfoListTask extends AsyncTask<Bundle, Integer, Bundle> {

	private final String TAG = "InfoListTask";

	Context context;

	/**
	 * Created only when the activity can load more, so it may stay null. Every dismiss therefore
	 * checks it first.
	 */
	private LoadingDialog progressDialog;

	public InfoListTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle p = null;
		if (params != null && params.length > 0) {
			// With no Bundle, the task returns null and onPostExecute only closes the dialog.
			p = params[0];
		}

		if (p != null) {
			// Missing pno or psize read as 0.
			int pageNum = p.getInt("pno");
			int pageSize = p.getInt("psize");

			String clickParam = p.getString("clickParam");

			try {
				// The list may stay empty, and the search is then sent without conditions.
				List<BasicNameValuePair> condition = new ArrayList<BasicNameValuePair>();
				// "a=1&b=2&orderby=x" yields conditions a=1 and b=2. "orderby" and items that do
				// not split into exactly two parts are dropped: "a=" gives one part, and "a=b=c"
				// gives three. A clickParam without "&" is treated as a single item.
				if (!TextUtils.isEmpty(clickParam)) {
					String[] conditionArray = clickParam.split("&");
					if (params != null && conditionArray.length > 0) {
						for (int i = 0; i < conditionArray.length; i++) {
							String conditionItem = conditionArray[i];
							if (!TextUtils.isEmpty(conditionItem) && conditionItem.contains("=")) {
								String[] conditionItemArray = conditionItem.split("=");
								if (conditionItemArray != null && conditionItemArray.length == 2 && !conditionItemArray[0].equals("orderby")) {
									condition.add(new BasicNameValuePair(conditionItemArray[0], conditionItemArray[1]));
								}
							}
						}
					}
				}

				Logger.info("TAG", "pageNum=" + pageNum);
				Logger.info("TAG", "pageSize=" + pageSize);
				final ApiRequestBuilder builder = new ApiRequestBuilder(context);
				// The fixed field list names the fields requested for each result.
				String programSearchResult = builder.programSearch(context, "1", pageNum, pageSize, condition, new String[] { "from", "description", "himgM6", "createtime", "cover",
						"productId", "categoryId", "contentType" });
				Logger.debug("InfoListTask", "json = " + programSearchResult);
				if (!TextUtils.isEmpty(programSearchResult)) {
					InfoListEntity videoEntity = ResponseParser.getInstance().parseAs(programSearchResult, InfoListEntity.class);
					ArrayList searchResultList = new ArrayList();
					searchResultList.addAll(videoEntity.getInfo().getData());
					// Only a non-empty reply adds SearchResultList and total.
					p.putParcelableArrayList("SearchResultList", searchResultList);
					p.putInt("total", videoEntity.getInfo().getTotal());
				} else {
					// An empty reply cancels the task, so onCancelled runs instead of
					// onPostExecute and the activity receives nothing.
					cancel(true);
				}
			} catch (ApiException e) {
				e.printStackTrace();
				// onPostExecute treats any nonzero statusCode as failure.
				p.putInt("statusCode", e.getCode());
				p.putString("msg", e.getMessage());
			}
			return p;
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		Logger.verbose(TAG, "--> onCancelled");
		// onPostExecute does not run after cancellation, so the dialog is closed here in that
		// case.
		if (progressDialog != null)
			progressDialog.dismiss();

		if (InfoHomeActivity.class.isInstance(context)) {

		}

	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (progressDialog != null)
			progressDialog.dismiss();
		if (result == null) {
			cancel(true);
		} else if (result.containsKey("statusCode") && result.getInt("statusCode") != 0) {
			if (InfoHomeActivity.class.isInstance(context)) {

			}
			// Code NO_NETWORK skips the dialog. Other codes show the message followed by the code
			// in parentheses, so msg "x" with code 7 reads "x(7)".
			if (ApiException.NO_NETWORK != result.getInt("statusCode")) {
				ShareDialogHelper dialogHelper = new ShareDialogHelper(context);
				dialogHelper.showConfirmDialog(null, result.getString("msg") + "(" + result.getInt("statusCode") + ")", context.getString(R.string.ok), null);
			}
			cancel(true);
		} else {
			// Reached when there is no statusCode, or it is 0.
			ArrayList resultList = result.getParcelableArrayList("SearchResultList");

			if (result == null || resultList == null || resultList.size() <= 0) {
				ShareDialogHelper dialogHelper = new ShareDialogHelper(context);
				dialogHelper.showToast("No Data!", Toast.LENGTH_SHORT);

			} else {
				if (InfoHomeActivity.class.isInstance(context)) {
					((InfoHomeActivity) context).appendInfos(resultList, result.getInt("total"));
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The cast requires an InfoHomeActivity context. When the activity cannot load more, no
		// dialog is shown but the search still runs.
		if (((InfoHomeActivity) context).canLoadMore()) {
			progressDialog = LoadingDialog.showLoading(context, context.getString(R.string.loading_data));
			progressDialog.show();
			progressDialog.setCancelable(true);
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					// A dismissal cancels the task only while its status is not FINISHED. Closing
					// the dialog mid-search therefore stops it and skips onPostExecute.
					if (InfoListTask.this.getStatus().compareTo(Status.FINISHED) != 0) {
						cancel(true);
						if (InfoHomeActivity.class.isInstance(context)) {

						}
					}
				}
			});
		}

	}
}
