/*
 * Loads the sports live home page from a content path, tags each entry with its live state and
 * gives the lists to SportsTvFragment. doInBackground fills two fields: the recommended entries
 * from the top-level data, and the tab channels from the first child's data. It also marks the
 * caller's Bundle with "SUCESS" or "Error". onPostExecute reads those fields back on the UI thread
 * and calls refreshAdapter with both lists. A cancelable loading dialog runs from onPreExecute
 * until the result or cancellation, and dismissing it cancels the unfinished task.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.fragment.SportsTvFragment;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;

/**
 * 获取体育直播直播首页请求数据类
 */
public class GetLiveSportTvProgramTask extends AsyncTask<Bundle, Object, Bundle> {
	private static final String TAG = GetLiveSportTvProgramTask.class.getSimpleName();
	private LoadingDialog progressDialog;
	private Context context;
	/**
	 * Receives the parsed lists; it must be non-null when a request succeeds, since onPostExecute
	 * calls it without a check.
	 */
	private SportsTvFragment mHandler = null;
	/**
	 * Both lists start empty and are replaced by the parsed lists, which are handed to the
	 * fragment as the same instances.
	 */
	private ArrayList<RecommendData> arrayList = new ArrayList<RecommendData>();
	private ArrayList<RecommendData> tabsList = new ArrayList<RecommendData>();

	public GetLiveSportTvProgramTask(Context context, SportsTvFragment mHandler) {
		this.context = context;
		this.mHandler = mHandler;

	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle bundleMessage = null;
		try {
			// Without a Bundle argument an empty Bundle is returned, and it matches no branch in
			// onPostExecute.
			if (null != params && (null == params || params.length > 0)) {
				bundleMessage = params[0];
				String path = bundleMessage.getString("path");
				String result = new ApiRequestBuilder(context).getOmsContent(context, path);
				if (!TextUtils.isEmpty(result)) {
					// The reply must contain at least one child area, because the first child's
					// data becomes the tab list.
					RecommendArea mRecommend = ResponseParser.getInstance().parseAsUnchecked(result, RecommendArea.class);
					// 获得每个推荐data
					arrayList = (ArrayList<RecommendData>) mRecommend.getData();

					// 获取第一个子对象中的直播tab频道
					tabsList = (ArrayList<RecommendData>) mRecommend.getChildren().get(0).getData();

					// AppUtils.getLiveState maps each entry's start and end time to a live state.
					// The state is stored on the item itself, and the tab list gets the same
					// treatment in the next loop.
					for (int i = 0; i < arrayList.size(); i++) {
						RecommendData rd = arrayList.get(i);
						// 确认直播频道类型 正在直播 即将直播 等
						int type = AppUtils.getLiveState(rd.getStartTime(),
								rd.getEndTime());
						arrayList.get(i).setLiveType(type);
					}
					for (int i = 0; i < tabsList.size(); i++) {
						RecommendData rd = tabsList.get(i);
						// 确认直播频道类型 正在直播 即将直播 等
						int type = AppUtils.getLiveState(rd.getStartTime(),
								rd.getEndTime());
						tabsList.get(i).setLiveType(type);
					}

					// Set only after both loops finish, so a "SUCESS" result always has live types
					// assigned on both lists.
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

		// "Error" is checked before "SUCESS"; a Bundle with neither key does nothing beyond
		// closing the dialog.
		if (null == result) {
			new ShareDialogHelper(context).showToast(
					context.getString(R.string.resultnull), Toast.LENGTH_SHORT);
		} else if (result.containsKey("Error")) {
			new ShareDialogHelper(context).showToast(result.getString("Error"), Toast.LENGTH_SHORT);

		} else if (result.containsKey("SUCESS")) {
			mHandler.refreshAdapter(arrayList, tabsList);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = LoadingDialog.showLoading(context,
				context.getString(R.string.loading_data));
		progressDialog.show();
		progressDialog.setCancelable(true);
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (GetLiveSportTvProgramTask.this.getStatus().compareTo(
						Status.FINISHED) != 0) {
					GetLiveSportTvProgramTask.this.cancel(true);
				}
			}
		});
	}
}
