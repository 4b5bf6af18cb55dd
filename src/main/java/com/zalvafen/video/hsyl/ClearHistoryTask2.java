/*
 * Deletes watch history on the server per content type and then removes the deleted entries from
 * the activity's history list. The inline comments mark "3" as live, "2" as replay and "1" as VOD.
 * The background step reads id strings from the first Bundle and builds one result Bundle per
 * requested type, keyed by type. The UI step prunes historyList from those results, refreshes the
 * adapter and the activity, and shows a toast.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 单独清除（直播、回看、点播、全部）观看历史记录
 */
class ClearHistoryTask2 extends AsyncTask<Bundle, Integer, Map<String, Bundle>> {

	/**
	 * The activity supplies loadingView, tag, historyList, historyAdapter and pendingRefresh. The
	 * list and adapter are changed only in showClearResult, which runs on the UI thread.
	 */
	final UserCenterNewActivity activity;

	ClearHistoryTask2(UserCenterNewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sends one delete request for a type and turns the reply into a Bundle with code and msg.
	 * deled_ids is stored only when both the request and the parse succeed, so a type that throws
	 * ApiException has no ids to prune.
	 */
	private Bundle clearHistoryOnServer(String type, String ids) {
		String jsonResult;
		Bundle result = new Bundle();
		try {
			jsonResult = new ApiRequestBuilder(UserCenterNewActivity.context)
					.delPlayed(UserCenterNewActivity.context, ids, type);
			Logger.info(activity.tag, type + " clearHitory result: " + jsonResult);
			Map<String, String> jsonResultMap = ResponseParser.getInstance()
					.parseCodeMessage(jsonResult);
			result.putInt("code",
					Integer.valueOf(jsonResultMap.get("code")));
			result.putString("msg", jsonResultMap.get("msg"));
			result.putString("deled_ids", ids);
		} catch (ApiException e) {
			result.putInt("code", (e.getCode()));
			result.putString("msg", e.getMessage());

		}
		return result;
	}
	
	protected Map<String, Bundle> collectClearResults(Bundle... types) {

		String ids = null;
		String lives = null;
		String tvoy = null;
		String vods = null;
		// Only the first Bundle is read. If it is null, every id stays null and the else branch
		// adds nothing, so the map is empty. showClearResult then keeps finalReuslt at -1 and
		// shows an empty toast.
		if (types[0] != null) {
			ids = types[0].getString("ids");
			lives = types[0].getString("live_ids");
			tvoy = types[0].getString("tvoy_ids");
			vods = types[0].getString("vod_ids");
		}
		Map<String, Bundle> results = null;
		if (!TextUtils.isEmpty(ids) && "clearall".equals(ids)) {
			results = new HashMap<String,Bundle>();
			// For clearall, each type is sent an empty id string. Each success therefore stores an
			// empty deled_ids, which later makes showClearResult drop the whole local list.
			results.put("3", clearHistoryOnServer("3", ""));
			results.put("2", clearHistoryOnServer("2", ""));
			results.put("1", clearHistoryOnServer("1", ""));
		} else {
			results = new HashMap<String,Bundle>();
			// A type whose id string is null or empty gets no request and no map entry, so
			// showClearResult skips it.
			if (!TextUtils.isEmpty(lives))
				results.put("3", clearHistoryOnServer("3", lives));// 直播
			if (!TextUtils.isEmpty(tvoy))
				results.put("2", clearHistoryOnServer("2", tvoy));// 回看
			if (!TextUtils.isEmpty(vods))
				results.put("1", clearHistoryOnServer("1", vods));// 点播
		}

		return results;
	}
	
	/**
	 * Any type that returns code 0 sets finalReuslt to 0. If any type failed, the toast lists the
	 * per-type results instead of the success message.
	 */
	protected void showClearResult(Map<String, Bundle> results) {
		super.onPostExecute(results);
		if (activity.loadingView != null)
			activity.loadingView.setVisibility(View.GONE);
		Logger.info(activity.tag, "clearHistoryList result: " + results.toString());
		String str = "";
		
		// Stays -1 when no type succeeded, so the success branch is skipped and the per-type toast
		// is built instead.
		int finalReuslt = -1;
		String deledIds = "";
		if (results.get("3") != null
				&& results.get("3").getInt("code") == 0) {
			finalReuslt = results.get("3").getInt("code");
			deledIds = results.get("3").getString("deled_ids");
			// Iterates backwards so a removal never shifts an index not yet visited. Matching is
			// on whole comma-separated ids.
			for (int j = activity.historyList.size() - 1; j >= 0; j--) {
				// Example: deledIds "a1,b2" becomes ",a1,b2,", which contains ",a1," but not
				// ",a,", so an entry with id "a" stays.
				if (("," + deledIds + ",").contains("," + activity.historyList.get(j).getContentId() + ",")) {
					activity.historyList.remove(activity.historyList.get(j));
				}
			}
		}
		if (results.get("2") != null
				&& results.get("2").getInt("code") == 0) {
			finalReuslt = results.get("2").getInt("code");
			deledIds = results.get("2").getString("deled_ids");
			for (int j = activity.historyList.size() - 1; j >= 0; j--) {
				if (("," + deledIds + ",").contains("," + activity.historyList.get(j).getContentId() + ",")) {
					activity.historyList.remove(activity.historyList.get(j));
				}
			}
		}
		if (results.get("1") != null
				&& results.get("1").getInt("code") == 0) {
			finalReuslt = results.get("1").getInt("code");
			deledIds = results.get("1").getString("deled_ids");
			for (int j = activity.historyList.size() - 1; j >= 0; j--) {
				if (("," + deledIds + ",").contains("," + activity.historyList.get(j).getContentId() + ",")) {
					activity.historyList.remove(activity.historyList.get(j));
				}
			}
		}
		
		// A type that failed keeps its non-zero code here, so a single failure among successes
		// still switches the toast to the per-type listing.
		boolean anyFailed = false;
		for (Bundle b : results.values()) {
			if (b.getInt("code") != 0)
				anyFailed = true;
		}
		if (finalReuslt == 0) {
			str = UserCenterNewActivity.context.getString(R.string.toast_clear_history_success);
			// deledIds holds the ids of the last successful type in the order 3, 2, 1. After
			// "clearall" it is empty, and then the whole local list is dropped if every type succeeded.
			if (TextUtils.isEmpty(deledIds) && !anyFailed) {
				activity.historyList.clear();
			}
			// The adapter and activity refresh whenever at least one type succeeded, even if
			// another type failed.
			activity.historyAdapter.notifyDataSetChanged();
			activity.refresh(activity.pendingRefresh);
		}
		if (finalReuslt != 0 || anyFailed) {
			str = "";
			// Lines follow the order 1, 2, 3 in the form "type : msg(code)". For example, a type 1
			// failure with code 5 and message m gives "1 : m(5)".
			if (results.get("1") != null)
				str += "1 : " + (results.get("1")).getString("msg") + "(" + (results.get("1")).getInt("code") + ")";
			if (results.get("2") != null)
				str += "\n2 : " + (results.get("2")).getString("msg") + "(" + (results.get("2")).getInt("code") + ")";
			if (results.get("3") != null)
				str += "\n3 : " + (results.get("3")).getString("msg") + "(" + (results.get("3")).getInt("code") + ")";
		}
		
		ShareDialogHelper dialogHelper = new ShareDialogHelper(UserCenterNewActivity.context);
		dialogHelper.showToast(str, Toast.LENGTH_SHORT);
	}
	
	@Override
	protected Map<String, Bundle> doInBackground(Bundle... params) {
		return collectClearResults(params);
	}

	@Override
	protected void onPostExecute(Map<String, Bundle>  result) {
		showClearResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.loadingView != null)
			activity.loadingView.setVisibility(View.VISIBLE);
	}
    
}
