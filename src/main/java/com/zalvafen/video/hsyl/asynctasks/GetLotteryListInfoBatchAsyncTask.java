/*
 * Fetches one page of the prize winner list for an activity and hands it to
 * LotteryListInfoAcitivity. The caller's Bundle supplies "page", "psize" and "activityID". It
 * receives either the winners under "result" together with "total", or an "Error" text. While
 * parsing, each winner's level name is added once to the activity's static groupNames list, which
 * is shared across runs and grows page by page. onPostExecute passes the Bundle, or null on error,
 * to handleResult, then calls onCancelled directly to close the dialog.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvafen.video.hsyl.LotteryListInfoAcitivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.LotteryListInfoData;
import com.zalvafen.video.hsyl.beans.LotteryListItem;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取中奖名单信息
 */
public class GetLotteryListInfoBatchAsyncTask extends AsyncTask<Bundle, Bundle, Bundle> {
	private final String TAG = GetLotteryListInfoBatchAsyncTask.class.getSimpleName();
	private LoadingDialog progressDialog;
	private Context context;

	public GetLotteryListInfoBatchAsyncTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle bundleMessage = params[0];
		if (null != bundleMessage) {
			// Missing "page" or "psize" keys read as 0.
			int minPageNum = bundleMessage.getInt("page");
			int pageSize = bundleMessage.getInt("psize");
			String activityId = bundleMessage.getString("activityID");
			Logger.debug(TAG, "activityID = " + activityId);

			try {
				ApiRequestBuilder apiLive = new ApiRequestBuilder(context);
				String result = null;
				// Without an activity id no request is made and result stays null, which ends in
				// the server error text below.
				if (!TextUtils.isEmpty(activityId)) {
					result = apiLive.getActivityWinInfo(context, activityId,pageSize+"", minPageNum);
				}

				Logger.debug(TAG, "result = " + result);
				if (!TextUtils.isEmpty(result)) {
					Gson json = new Gson();

					BaseEntity<LotteryListInfoData> baseEntity = json.fromJson(result,
							new TypeToken<BaseEntity<LotteryListInfoData>>() {
							}.getType());
					List<LotteryListItem> list = new ArrayList<LotteryListItem>();
					// Only code 0 with msg "OK" counts. Any other reply sets "Error", so
					// onPostExecute reports the failure.
					if (baseEntity.getCode() == 0 && baseEntity.getMsg().equals("OK")) {
						// 保存返回结果到bundleMessage
						if (null != baseEntity.getInfo()) {
							list.addAll(baseEntity.getInfo().getDataList());
							// 进行去重操作
							for (int i = 0; i < list.size(); i++) {
								String groupName = list.get(i)
										.getLevelName();
								if (!LotteryListInfoAcitivity.groupNames.contains(groupName)) {
									LotteryListInfoAcitivity.groupNames.add(groupName);
								}
							}
							// 如果有数据，就保存到bundleMessage
							bundleMessage.putParcelableArrayList("result", (ArrayList<? extends Parcelable>) list);
							// Stored beside the page's items, and only when info was present.
							bundleMessage.putInt("total",baseEntity.getInfo().getTotal());
						} else {
							Logger.error(TAG, "Server did not return data~");
							bundleMessage.putString("Error",
									context.getString(R.string.server_return_error));
						}
					} else {
						bundleMessage.putString("Error",
								context.getString(R.string.server_return_error));
					}
				} else { // 服务器有错误，在bundleMessage中加入error数据
					bundleMessage.putString("Error",
							context.getString(R.string.server_return_error));
				}
			} catch (Exception e) {
				// Any exception, including a malformed JSON reply or a null msg, is turned into an
				// "Error" carrying the exception's message.
				Logger.error(TAG, e.toString());
				bundleMessage.putString("Error", e.getMessage());
			}
		}
		return bundleMessage;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.verbose(TAG, "--> onCancelled");
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		// "Error" is tested first; a null Bundle, or one with neither key, calls neither
		// handleResult nor onCancelled.
		if (null != result && result.containsKey("Error")){
			//有异常
			((LotteryListInfoAcitivity)context).handleResult(null);
			// onCancelled is called here only to dismiss the loading dialog and log; it does not
			// cancel the task.
			onCancelled();
		}else if (null != result && result.containsKey("result")) {
			((LotteryListInfoAcitivity) context).handleResult(result);
			onCancelled();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = LoadingDialog.showLoading(context,
				context.getString(R.string.loading_data));
		if (!progressDialog.isShowing()) {
			progressDialog.setCancelable(true);
		}
		// Dismissing the dialog while the task is unfinished cancels it, so onCancelled runs
		// instead of onPostExecute.
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (GetLotteryListInfoBatchAsyncTask.this.getStatus()
						.compareTo(Status.FINISHED) != 0) {
					GetLotteryListInfoBatchAsyncTask.this.cancel(true);
				}
			}
		});
	}
}
