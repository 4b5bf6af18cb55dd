/*
 * Builds the satellite TV channel list, with what each channel is airing now, and gives it to
 * LiveStatelliteTvFragment. doInBackground makes two requests in order. The first gets the channel
 * list from the "path" content. The second gets the current programme for all of those channel ids
 * joined into one call. Each programme gets a live state and is attached to the channel whose id
 * matches. Success requires both lists to be non-empty, and every other path after the first
 * request reaches the shared "Error" line. The array field carries the channels to onPostExecute,
 * which passes it to refreshAdapter.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.fragment.LiveStatelliteTvFragment;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;

/**
 * 获取直播卫视 频道节目单
 */

public class GetLiveStatelliteTvProgramTask extends AsyncTask<Bundle, Object, Bundle> {
	private static final String TAG = GetLiveStatelliteTvProgramTask.class.getSimpleName();
	private LoadingDialog progressDialog;
	private Context context;
	private LiveStatelliteTvFragment mHandler = null;
	/**
	 * Channel list from the first request. The matched schedule info is attached to these same
	 * objects, so only this list is handed on.
	 */
	private ArrayList<RecommendData> array = new ArrayList<RecommendData>();
	/**
	 * Now-playing entries. The list stays empty when the second reply is empty or carries no info,
	 * and success then cannot be reported.
	 */
	private ArrayList<LiveScheduleEntity.LiveScheduleInfo> arrrayinfo = new ArrayList<LiveScheduleEntity.LiveScheduleInfo>();

	public GetLiveStatelliteTvProgramTask(Context context, LiveStatelliteTvFragment mHandler) {
		this.context = context;
		this.mHandler = mHandler;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle bundleMessage = null;
		try {
			if (null != params && (null == params || params.length > 0)) {
				bundleMessage = params[0];
				String path = bundleMessage.getString("path");

				ApiRequestBuilder apiLive = new ApiRequestBuilder(context);
				Logger.info(TAG, "=======================================================");
				String result = apiLive.getOmsContent(context, path);
				if (!TextUtils.isEmpty(result)) {

					RecommendArea area = ResponseParser.getInstance().parseAsUnchecked(result, RecommendArea.class);
					array = (ArrayList<RecommendData>) area.getData();

					AppUtils.setLiveState(0, false);

					// Ids keep the order of array: channels A and B give [A, B]. The array is also
					// stored under "liveids" in the Bundle.
					String livecids[] = new String[array.size()];
					for (int i = 0; i < array.size(); i++) {
						livecids[i] = array.get(i).getLiveId();
					}

					bundleMessage.putStringArray("liveids", livecids);
					if (livecids.length > 0) {

					} else if (livecids == null || (livecids != null && livecids.length <= 0)) {
						// With no channels the task requests its own cancellation, so onCancelled
						// runs in place of onPostExecute once doInBackground returns.
						cancel(true);
					}

					// A single request covers every channel, using the ids combined by
					// AppUtils.joinIds.
					String result1 = apiLive.getNowProgram(context, AppUtils.joinIds(livecids));
					if (!TextUtils.isEmpty(result1)) {

						LiveScheduleEntity entityinfo = ResponseParser.getInstance().parseLiveSchedule(result1);
						if (entityinfo.getInfo() != null && entityinfo.getInfo().size() > 0) {
							arrrayinfo = (ArrayList<LiveScheduleEntity.LiveScheduleInfo>) entityinfo.getInfo();
							for (int i = 0; i < arrrayinfo.size(); i++) {
								LiveScheduleEntity.LiveScheduleInfo info = arrrayinfo.get(i);
								// 确认直播频道类型 正在直播 即将直播 等
								int type = AppUtils.getLiveState(info.getStartTime(), info.getEndTime());
								arrrayinfo.get(i).setLiveType(type);
							}
						}

					}
					// Matching compares ids ignoring case, so a channel "abc" takes an entry
					// "ABC". If several entries match one channel, the later one replaces the
					// earlier. Channels with no match keep no schedule info, and success is still
					// reported.
					if (array.size() > 0 && arrrayinfo.size() > 0) {
						for (int i = 0; i < array.size(); i++) {
							RecommendData recommendData = array.get(i);
							for (int j = 0; j < arrrayinfo.size(); j++) {
								LiveScheduleEntity.LiveScheduleInfo infod = arrrayinfo.get(j);
								if (recommendData.getLiveId().equalsIgnoreCase(infod.getLiveId())) {
									recommendData.setLivescheduleinfo(infod);
								}
							}
						}
						bundleMessage.putString("SUCESS", "SUCESS");
						// Returning here keeps the success path away from the shared "Error" line
						// below.
						return bundleMessage;
					}
				}
				// Reached when either reply is empty or when the channel list or the schedule list
				// came back empty.
				bundleMessage.putString("Error", context.getString(R.string.resultnull));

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

		// "Error" is tested before "SUCESS". On success only the channel list is passed, and it
		// carries the attached schedules.
		if (null == result) {
			new ShareDialogHelper(context).showToast(context.getString(R.string.resultnull), Toast.LENGTH_SHORT);
		} else if (result.containsKey("Error")) {
			new ShareDialogHelper(context).showToast(result.getString("Error"), Toast.LENGTH_SHORT);

		} else if (result.containsKey("SUCESS")) {
			mHandler.refreshAdapter(array);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = LoadingDialog.showLoading(context, context.getString(R.string.loading_data));
		progressDialog.show();
		progressDialog.setCancelable(true);
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (GetLiveStatelliteTvProgramTask.this.getStatus().compareTo(Status.FINISHED) != 0) {
					GetLiveStatelliteTvProgramTask.this.cancel(true);
				}
			}
		});
	}
}
