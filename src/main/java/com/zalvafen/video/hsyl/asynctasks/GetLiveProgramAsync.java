/*
 * Fetches the interaction details for one live channel and schedule start time, such as message,
 * lottery and activity ids and names, the title and a list, and hands them to
 * LiveInteractActivity. The constructor Bundle is both input and output. It supplies "startTime",
 * and doInBackground writes the fetched fields into that same Bundle and returns it. An
 * ApiException adds "errorCode", and onPostExecute uses that key alone to choose between building
 * the interaction view without data and passing the filled Bundle on. The context must be a
 * LiveInteractActivity, since onPostExecute casts it.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.SingleScheduleDetailEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.DateFormatUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;

/**
 * 获取即时互动需要的活动id 消息id 等信息
 */
public class GetLiveProgramAsync extends AsyncTask<String, Object, Bundle> {
	private static final String TAG = GetLiveProgramAsync.class.getSimpleName();
	private LoadingDialog progressDialog;
	private Context mcontext;
	private Bundle mbundle;
	/**
	 * Passed to DateFormatUtils.format along with the start time; it stays false unless the
	 * three-argument constructor sets it.
	 */
	private boolean liveNow = false;
	
	public GetLiveProgramAsync(Context context, Bundle bd) {
		this.mcontext = context;
		this.mbundle = bd;
	}
	public GetLiveProgramAsync(Context context, Bundle bd,boolean isLiveNow) {
		this.mcontext = context;
		this.mbundle = bd;
		liveNow = isLiveNow;
	}

	@Override
	protected Bundle doInBackground(String... params) {
		Logger.verbose(TAG, "doInBackground");
		Bundle bundleMessage = mbundle;
		// The channel id comes from the first execute argument, so execute must be called with at
		// least one String.
		String liveId = params[0]; // 直播频道id
		String startTimeStr = mbundle.getString("startTime"); // 直播场次开始time
		String endTimeStr = mbundle.getString("endTime"); // 直播场次结束time
		ApiRequestBuilder mapiRequest = new ApiRequestBuilder(mcontext);

		try {
			String result = mapiRequest.getLiveProgramInfo(mcontext, liveId,
					DateFormatUtils.format("yyyyMMddHHiiss", startTimeStr, liveNow));
			Logger.info(TAG, "result = " + result);
			if (!TextUtils.isEmpty(result)) {
				SingleScheduleDetailEntity schedule = ResponseParser
						.getInstance().parseSingleScheduleDetail(result);
				Logger.info(TAG, "schedule = " + schedule);
				// A null parse result leaves the Bundle without these keys and without "Error", so
				// it still goes to setLiveInteractData.
				if (null != schedule) {

					bundleMessage.putString("liveid", liveId);
					bundleMessage
							.putString("messageId", schedule.getInfo()
									.getLmessageid());
					bundleMessage.putString("messageName", schedule.getInfo()
							.getMessagename());

					bundleMessage.putString("lotteryId", schedule.getInfo()
							.getLotteryid());
					bundleMessage.putString("lotteryName", schedule.getInfo()
							.getLotteryname());

					bundleMessage.putString("activityId", schedule.getInfo()
							.getActivityid());
					bundleMessage.putString("activityName", schedule.getInfo()
							.getActivityname());

					bundleMessage.putString("title", schedule.getInfo()
							.getTitle());

					// The list from getAclist is stored under the key "alrist", and readers of the
					// Bundle must use that key.
					bundleMessage.putString("alrist", schedule.getInfo()
							.getAclist());

				}
			} else {
				Logger.error(TAG, "Server did not return data~");
				// An empty reply sets only "Error", not "errorCode", so onPostExecute still takes
				// the setLiveInteractData path with the error text inside the Bundle.
				bundleMessage.putString("Error",
						mcontext.getString(R.string.server_return_error));
			}
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			bundleMessage.putString("Error", e.toString());
			// 错误类型
			bundleMessage.putInt("errorCode", e.getCode());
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
	protected void onPostExecute(Bundle bundle) {
		Logger.verbose(TAG, "onpostExecute");
		super.onPostExecute(bundle);
		if (progressDialog != null)
			progressDialog.dismiss();
		// Only the ApiException branch puts "errorCode", so only a failed request leads to
		// createInteractContent. Every other outcome, including an empty reply or a null schedule,
		// hands the Bundle to setLiveInteractData.
		if(bundle.containsKey("errorCode")){
			((LiveInteractActivity) mcontext).createInteractContent();
			Logger.error(TAG, "无法获取活动id等信息");
		}else{
			((LiveInteractActivity) mcontext).setLiveInteractData(bundle,false);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = LoadingDialog.showLoading(mcontext,
				mcontext.getString(R.string.loading_data));
		progressDialog.setCancelable(true);
		// Dismissing the dialog while the task is still running cancels it, which replaces
		// onPostExecute with onCancelled.
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (GetLiveProgramAsync.this.getStatus().compareTo(
						Status.FINISHED) != 0) {
					GetLiveProgramAsync.this.cancel(true);
				}
			}
		});
	}

}
