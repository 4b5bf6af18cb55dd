/*
 * Loads one more page of the recommended list off the UI thread and hands it to the activity's
 * content fragment. doInBackground advances the activity's page index, fetches content for that
 * page's pageList entry, and packs index, path and raw JSON into Bundles. onPostExecute acts only
 * while the activity is active: it resets the views on the first page, appends the result, and
 * updates the footer and hasMore. Stats event 90003 is opened in onPreExecute and closed after a
 * page is shown.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.zalvafen.video.hsyl.log.AppCacheManager;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.stats.StatsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载更多异步任务
 * 
 */
class RecommendedPageLoadTask extends AsyncTask<Void, String, List<Bundle>> {

	/** 所在组件 */
	final RecommendedActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param a
	 *            所在组件
	 */
	RecommendedPageLoadTask(RecommendedActivity a) {
		activity = a;
	}

	/**
	 * 分页加载
	 * 
	 * @param params
	 *            请求参数
	 * 
	 * @return 加载结果
	 */
	protected List<Bundle> loadPageInBackground(Void... params) {
		List<Bundle> results = new ArrayList<Bundle>();
		try {
			// The page index is incremented first and pageCount mirrors it, so pageIndex 2 becomes
			// 3 and page 3 is loaded.
			activity.pageCount = ++activity.pageIndex;

			if (activity.pageCount <= activity.totalPages) {
				ApiRequestBuilder requestBuilder = new ApiRequestBuilder(activity);
				// 每页加载一项
				int start = (activity.pageCount - 1) * 1;
				// At one item per page, page 3 gives start 2 and end 3, so only pageList entry 2
				// is fetched. A page past pageList's size yields an empty list.
				int end = start + 1;
				for (int i = start; i < end; i++) {
					if (i < activity.pageList.size()) {
						String path = activity.pageList.get(i).getString("path");
						Bundle result = new Bundle();
						result.putInt("index", activity.pageList.get(i).getInt("index"));
						String jsonResult = requestBuilder.getOmsContent(activity, path);
						result.putString("path", path);
						Logger.verbose(activity.tag,path + "\n" + jsonResult);
						result.putString("json", jsonResult);
						results.add(result);
					}
				}
			}
		} catch (Exception e) {
			// On any failure the increment is undone, so 3 steps back to 2. The task is cancelled
			// so that onPostExecute does not run, and message 6 is sent to the activity's handler.
			activity.pageIndex = activity.pageCount = --activity.pageIndex;
			cancel(true);
			activity.handler.sendEmptyMessage(6);
			Logger.error(activity.tag, "getMore exception: " + e.getMessage());
		}

		return results;
	}

	/**
	 * 处理加载结果
	 * 
	 * @param result
	 *            加载结果
	 */
	protected void onPageLoaded(List<Bundle> result) {
		super.onPostExecute(result);
		
		if (activity.active) {
			// For page 1 the cache, fragments and scroll view are cleared before the content is
			// set, so a first load starts from empty.
			if (activity.pageIndex <= 1) {
				Message handlerMsg = activity.handler.obtainMessage();
				handlerMsg.what = 1;
				activity.handler.sendMessage(handlerMsg);
				activity.handler.sendEmptyMessage(2);
				AppCacheManager.getInstance(activity.getBaseContext()).clear(); 
				activity.contentFragment.clearFragments();
				activity.scrollView.reset();
			}
	
			activity.contentFragment.setContent(activity.pageIndex, activity.totalPages, result);
	
			// On the last page footer refresh is turned off and hasMore is cleared; on any other
			// page message 3 is sent instead.
			if (activity.pageIndex == activity.totalPages) {
				activity.refreshView.disableFooterRefresh();
				activity.refreshView.hideFooter();
				activity.hasMore = false;
			} else {
				activity.handler.sendEmptyMessage(3);
			}
	
			activity.refreshView.onFooterRefreshComplete();
			activity.loading = false;
			activity.scrollView.refresh();
			
			StatsReporter.onEventEnd(90003, "cPg:" + activity.pageIndex + "|" + activity.tag);
		}else{
			// While the activity is inactive the result is dropped and the index steps back by
			// one, so the next load requests the same page again.
			activity.pageIndex = activity.pageCount = --activity.pageIndex;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected List<Bundle> doInBackground(Void... params) {
		return loadPageInBackground(params);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see AsyncTask#onPostExecute(Object)
	 */
	@Override
	protected void onPostExecute(List<Bundle> result) {
		onPageLoaded(result);
	}

	/**
	 * @see AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loading = true;

		StatsReporter.onEventStart(90003, "cPg:" + activity.pageIndex + "|" + activity.tag);
	}
}
