/*
 * Runs a keyword search for SearchResultFragment_new as an AsyncTask. doInBackground calls
 * loadSearchResult on a worker thread, which requests and parses results, and onPostExecute hands
 * the outcome to handleResult on the UI thread. One Bundle carries the request fields in and
 * either the results or an error code out. handleResult and onCancelled both dismiss the
 * fragment's loading dialog; onCancelled and the error path also call onSearchReset when the host
 * is SearchActivity.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.SearchAsyncTask;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultTask extends
		AsyncTask<Bundle, Integer, Bundle> {

	private final String TAG = SearchAsyncTask.class.getSimpleName();
	/**
	 * The host context selects the path: only a SearchActivity host sends the request and applies
	 * results to the fragment.
	 */
	private Context context;
	final SearchResultFragment_new fragment;

	public SearchResultTask(SearchResultFragment_new fragment, Context context) {
		this.fragment=fragment;
		this.context = context;
	}

	/**
	 * Reads pno, psize, keyword and productid from the first Bundle, then writes the outcome back
	 * into that same Bundle and returns it. A null first Bundle returns null.
	 */
	protected Bundle loadSearchResult(Bundle... params) {
		Bundle bundle = params[0];
		if (bundle == null) {
			return null;
		} else {
			int pno = bundle.getInt("pno");
			int psize = bundle.getInt("psize");
			String keyword = bundle.getString("keyword");
			String productid = bundle.getString("productid");
			try {
				String responseJson = "";
				// Only a SearchActivity context sends the request; with any other context no
				// request is made and the empty responseJson is what gets parsed.
				if (SearchActivity.class.isInstance(context)) {
					ApiRequestBuilder apiRequest = new ApiRequestBuilder(context);
					responseJson = apiRequest.keywordSearch(context, keyword, pno,
							psize, productid, VideoEntity.VidoeInfo.VideoBean.getOtherAttrForMovie());
				}
				Logger.verbose(TAG, "json = " + responseJson);
				VideoEntity videoEntity = ResponseParser.getInstance().parseVideo(
						responseJson);
				Logger.debug(TAG, "videoEntity="+videoEntity.toString());
				List<VideoEntity.VidoeInfo.VideoBean> resultList = new ArrayList<VideoEntity.VidoeInfo.VideoBean>();
				// Keeps only entries whose contentMode is 1. For example, modes 1, 2, 1 put two
				// entries into SearchResultList, while searchTotalCount still takes the server's
				// total.
				for (VideoEntity.VidoeInfo.VideoBean single : videoEntity.getInfo().getData()) {
					if(1==(single.getContentMode())){
						resultList.add(single);
					}
					Logger.debug(TAG, "contentMode="+single.getContentMode());
				}
				bundle.putParcelableArrayList("SearchResultList", (ArrayList<VideoEntity.VidoeInfo.VideoBean>) resultList);
				bundle.putInt("searchTotalCount", videoEntity.getInfo().getTotal());
			} catch (ApiException e) {

				// An ApiException leaves no SearchResultList in the Bundle; its code and message
				// are stored for handleResult instead.
				e.printStackTrace();
				bundle.putInt("statusCode", e.getCode());
				bundle.putString("msg", e.getMessage());
			}
		}
		return bundle;
	}

	/**
	 * Dismisses the loading dialog and handles a nonzero status, which ends here. An empty result
	 * shows the no-data view in SearchActivity (another host opens SearchActivity with the
	 * bundle); results are added to videoList.
	 */
	protected void handleResult(Bundle result) {
		super.onPostExecute(result);
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
		// statusCode is written only by the exception path, so a successful Bundle skips this
		// block.
		if (result != null && result.containsKey("statusCode")
				&& result.getInt("statusCode") != 0) {
			if (SearchActivity.class.isInstance(context)) {
				((SearchActivity) context).onSearchReset();
			}
			Logger.info(TAG, "msg");
			switch (result.getInt("statusCode")) {
			// Only code 707002 changes the view, swapping the refresh view for the no-data layout;
			// other codes just end handling.
			case 707002:
				fragment.refreshView.setVisibility(View.GONE);
				fragment.noDataLayout.setVisibility(View.VISIBLE);
				break;
			}
			return;
		}
		List<VideoEntity.VidoeInfo.VideoBean> listResult = new ArrayList<VideoEntity.VidoeInfo.VideoBean>();
		if (result != null) {
			// A Bundle without this key gives null here, and null is treated the same as an empty
			// list.
			listResult = result.getParcelableArrayList("SearchResultList");

			if (listResult == null || listResult.size() <= 0) {
				if (SearchActivity.class.isInstance(context)) {
					fragment.refreshView.setVisibility(View.GONE);
					fragment.noDataLayout.setVisibility(View.VISIBLE);
				} else {
					Intent intent = new Intent()
							.setClass(context, SearchActivity.class);
					intent.putExtras(result);
					context.startActivity(intent);
				}
			} else {
				// Non-empty results are applied only in SearchActivity; with another context
				// nothing further happens.
				if(SearchActivity.class.isInstance(context)){
					fragment.totalCount=(result.getInt("searchTotalCount"));
					// When refreshing, the old entries are cleared first. With 20 shown and 20
					// new, the list ends at 20 when refreshing and at 40 otherwise.
					if (fragment.isRefreshing) {
						fragment.videoList.clear();
					}
					fragment.videoList.addAll(listResult);
					fragment.initList();
				}
				}
		} else {
			// A null result, which comes only from a null input Bundle, shows a No Data confirm
			// dialog.
			new ShareDialogHelper(context).showConfirmDialog(null, "No Data!", context
					.getString(R.string.ok), null);
		}
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		return loadSearchResult(params);
	}

	@Override
	protected void onCancelled() {
		// Cancellation takes the place of onPostExecute, so the dialog and the SearchActivity
		// reset are handled here too; videoList is left as it was.
		super.onCancelled();
		Logger.info(TAG, "--> onCancelled");
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
		if (SearchActivity.class.isInstance(context)) {
			((SearchActivity) context).onSearchReset();
		}
	}

	@Override
	protected void onPostExecute(Bundle result) {
		this.handleResult(result);
	}
}
