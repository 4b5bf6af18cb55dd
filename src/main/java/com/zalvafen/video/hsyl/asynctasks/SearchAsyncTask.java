/*
 * Runs a paged keyword video search and delivers the matches either to the open SearchActivity or
 * by launching one. The input Bundle carries pno, psize, keyword and productid. doInBackground
 * adds the filtered list under SearchResultList and the count under searchTotalCount, or
 * statusCode and msg on failure. A loading dialog covers the request, and in a SearchActivity each
 * cancel path calls onSearchReset.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.SearchActivity;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据关键字异步搜索视频列表
 */
public class SearchAsyncTask extends AsyncTask<Bundle, Integer, Bundle> {
	private final String TAG = SearchAsyncTask.class.getSimpleName();

	private LoadingDialog progressDialog;

	Context context;

	public SearchAsyncTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle bundle = params[0];
		if (null == bundle) {
			return null;
		} else {
			int pno = bundle.getInt("pno");
			int psize = bundle.getInt("psize");
			String keyword = bundle.getString("keyword");
			String productid = bundle.getString("productid");
			try {
				String json="";
				
				// The search request is sent only when the context is a SearchActivity; from any
				// other context no request is made.
				if (SearchActivity.class.isInstance(context)) {
					json = new ApiRequestBuilder(context).keywordSearch(context, keyword, pno, psize,productid,
						                                                VideoBean.getOtherAttrForMovie());
				}
				
				Logger.debug(TAG, "json = " + json);
				// 分析传回的json数据
				VideoEntity videoInfo = ResponseParser.getInstance()
						.parseVideo(json);
				Logger.verbose(TAG,"videoEntity="+videoInfo.toString());
				List<VideoBean> data = new ArrayList<VideoBean>();
				// Only items with contentMode 1 are kept; for example, three results with modes 1,
				// 2 and 1 give a list of two.
				for (VideoBean videoBean : videoInfo.getInfo().getData()) {
					if (1 == videoBean.getContentMode()) {
						data.add(videoBean);
					}
					Logger.verbose(TAG,"contentMode="+videoBean.getContentMode());
				}
				bundle.putParcelableArrayList("SearchResultList", (ArrayList<? extends Parcelable>) data);
				// The total is the server's count taken before the contentMode filter, so it can
				// exceed the size of the stored list.
				bundle.putInt("searchTotalCount",
						videoInfo.getInfo().getTotal());
			} catch (ApiException e) {
				e.printStackTrace();
				// Only failures write statusCode, so its presence marks an error in onPostExecute.
				bundle.putInt("statusCode", e.getCode());
				bundle.putString("msg", e.getMessage());
			}
		}

		return bundle;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.info(TAG, "--> onCancelled");
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
		if (SearchActivity.class.isInstance(context)) {
			((SearchActivity)context).onSearchReset();
		}
	}

	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
		if (!(null != bundle)) {
			cancel(true);
		} else {
			if (bundle.containsKey("statusCode")) {
				if (bundle.getInt("statusCode") != 0) {// 返回异常
					if (SearchActivity.class.isInstance(context)) {
						((SearchActivity)context).onSearchReset();
					}
					Logger.info(TAG, "msg");
					bundle.getInt("statusCode");
					cancel(true);
					return;
				}
			}	
			ArrayList<Parcelable> resultList = bundle.getParcelableArrayList("SearchResultList");
			if (null != resultList && !resultList.isEmpty()) {
				// Outside a SearchActivity, the whole Bundle, results included, becomes the extras
				// of a new SearchActivity; inside one, nothing more happens here.
				if (!SearchActivity.class.isInstance(context)) {
					Intent intentActivity = new Intent().setClass(context,
							SearchActivity.class);
					intentActivity.putExtras(bundle);
					context.startActivity(intentActivity);
				}
			} else {
				//无数据事弹出对话框提示
				new ShareDialogHelper(context).showConfirmDialog(null, "No Data!",
						context.getString(R.string.ok), null);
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
		// Only a SearchActivity gets the dismiss listener, so elsewhere closing the dialog does
		// not cancel the search.
		if (SearchActivity.class.isInstance(context)) {
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (SearchAsyncTask.this.getStatus().compareTo(Status.FINISHED) != 0) {
						SearchAsyncTask.this.cancel(true);
						if (SearchActivity.class.isInstance(context)) {
							((SearchActivity)context).onSearchReset();
						}
					}
				}
			});
		}
	}
}
