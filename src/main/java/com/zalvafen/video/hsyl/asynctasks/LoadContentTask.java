/*
 * The second argument picks the request and the fourth carries its input: a Bundle for comments,
 * prizes and lotteries, and a string for rules, votes, series and OMS paths. Each response is
 * parsed with Gson into a BaseEntity of the matching bean, and an ApiException becomes an entity
 * holding only code and message. For vote requests, the type reported back is rewritten from the
 * first question's type.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.adapter.AsyncProgressViewHolder;
import com.zalvafen.video.hsyl.beans.AnswerBean;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.CommentInfo;
import com.zalvafen.video.hsyl.beans.LotteryListInfoEntity;
import com.zalvafen.video.hsyl.beans.PrizeSetBeans;
import com.zalvafen.video.hsyl.beans.RuleInfo;
import com.zalvafen.video.hsyl.beans.SeriesBean;
import com.zalvafen.video.hsyl.beans.SeriesBean.VideoBeans;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Loads content for one adapter row by type and reports it through holder.adapter.onTabDataLoaded.
 */
public class LoadContentTask extends AsyncTask<Object, Object, BaseEntity<? extends Object>> {
	private Context context;
	private final static String TAG = LoadContentTask.class.getSimpleName();

	private String contentId;
	private int type;
	private Integer position;
	private AsyncProgressViewHolder holder;

	public LoadContentTask(Context Context) {
		this.context = Context;
	}

	@Override
	protected BaseEntity<? extends Object> doInBackground(Object... params) {
		// Arguments are positional: position, type, the view holder whose adapter receives the
		// result, then the per-type input.
		position = (Integer) params[0];
		type = (Integer) params[1];
		holder = (AsyncProgressViewHolder) params[2];
		ApiRequestBuilder builder = new ApiRequestBuilder(context);

		Logger.info(TAG, "request position --" + position + " type--" + type);
		BaseEntity<? extends Object> result = null;
		try {
			switch (type) {
			case 1:
				// Reads rid, commentType, page and size from the Bundle; a missing int key reads
				// as 0.
				if (params[3] != null) {
					Bundle savedInstanceState = (Bundle) params[3];
					String rid = savedInstanceState.getString("rid");
					int commentType = savedInstanceState.getInt("commentType");
					int page = savedInstanceState.getInt("page");
					int size = savedInstanceState.getInt("size");
					String responseData = builder.getCommentList(context, rid, commentType, page, size);
					Logger.debug(TAG, "commentlist--json=" + responseData);
					result = new Gson().fromJson(responseData,
							new com.google.gson.reflect.TypeToken<BaseEntity<CommentInfo>>() {
							}.getType());
				}
				break;
			case 2:
				if (params.length > 3 && params[3] != null) {
					String path = (String) params[3];
					if (!TextUtils.isEmpty(path)) {
						String json = builder.getRuleInfo(context, path);
						result = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseEntity<RuleInfo>>() {
						}.getType());
					}
				}

				break;
			case 3:
			case 4:
			case 5:
			case 99:
				// Types 3, 4, 5 and 99 share one vote request, and the type is then reset from the
				// answer.
				if (params.length > 3 && !TextUtils.isEmpty((String) params[3])) {
					ApiRequestBuilder requestBuilder = new ApiRequestBuilder(context);
					String data = (String) params[3];
					String json = requestBuilder.getActivityVoteInfo(context, data);
					if (!TextUtils.isEmpty(json)) {
						result = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseEntity<List<AnswerBean>>>() {
						}.getType());
						if (result != null) {
							List<AnswerBean> item = (List<AnswerBean>) result.getInfo();
							if (item != null && item.size() > 0) {
								int questiontype = item.get(0).getType();
								// First question type 5 reports type 3, type 6 reports type 5, and
								// any other reports 4; for example, a 99 request whose first
								// question has type 6 comes back as type 5.
								if (questiontype == 5) {
									type = 3;
								} else if (questiontype == 6) {
									type = 5;
								} else {
									type = 4;
								}
							}
						} else {
							// After cancel, AsyncTask calls onCancelled instead of onPostExecute,
							// so no adapter callback follows.
							cancel(true);
						}
					} else {
						Logger.info(TAG, "getActivityVoteInfo return null.");
					}
				}
				break;
			case 6:
				if (params.length > 3 && params[3] != null) {
					Bundle bundle = (Bundle) params[3];
					String activityid = bundle.getString("activityid");
					// The Bundle key type here is a value passed to getPrizeSet, separate from the
					// task type.
					int pageik = bundle.getInt("type");
					String json = null;
					if (!TextUtils.isEmpty(activityid)) {
						json = builder.getPrizeSet(context, activityid, pageik);
					}
					Logger.info(TAG, "LOTTERY DATA :" + json);

					if (!TextUtils.isEmpty(json)) {
						result = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseEntity<List<PrizeSetBeans>>>() {
						}.getType());
					}
				}
				break;
			case 7:
				if (params.length > 3 && params[3] != null) {
					Bundle bundle = (Bundle) params[3];
					String activityid = bundle.getString("rid");
					int page = bundle.getInt("page");
					int size = bundle.getInt("size");
					String json = null;
					if (!TextUtils.isEmpty(activityid)) {
						// The page size is sent as a string and the page as an int.
						json = builder.getLotteryList(context, activityid, size + "", page);
					}
					if (!TextUtils.isEmpty(json)) {
						result = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseEntity<LotteryListInfoEntity>>() {
						}.getType());
						if (result == null) {
							cancel(true);
						}
					}
				}
				break;
			case 8:
				// Variables declared in this case stay in scope for the later cases, which
				// reassign them without declaring them again.
				ApiRequestBuilder requestBuilder = new ApiRequestBuilder(context);
				List<BasicNameValuePair> pramslist = new ArrayList<BasicNameValuePair>();
				pramslist.add(new BasicNameValuePair("contentid", (String) params[3]));
				String[] requestFields = {"description", "himgM7", "categoryId", "contentId", "productId", "length" };
				// Requests the series for one content id with six fields; type 9 makes the same
				// call with only the two id fields.
				String json = requestBuilder.getSeries(context, "1", 1, 1000, pramslist, requestFields);
				if (!TextUtils.isEmpty(json) && json.length() > 0) {
					result = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseEntity<SeriesBean>>() {
					}.getType());
				}
				break;
			case 9:
				requestBuilder = new ApiRequestBuilder(context);
				pramslist = new ArrayList<BasicNameValuePair>();
				pramslist.add(new BasicNameValuePair("contentid", (String) params[3]));
				String[] newrequestFields = {"contentId", "productId" };
				json = requestBuilder.getSeries(context, "1", 1, 1000, pramslist, newrequestFields);
				Logger.debug(TAG, "-->剧集" + json);
				if (json != null && json.length() > 0) {
					result = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseEntity<SeriesBean>>() {
					}.getType());
				}
				break;
			// Types 10 and 11 both read an OMS path and parse it as a list of video beans.
			case 10:
				requestBuilder = new ApiRequestBuilder(context);
				pramslist = new ArrayList<BasicNameValuePair>();
				json = requestBuilder.getOmsContent(context, (String) params[3]);
				Logger.debug(TAG, "information json-->" + json);
				if (!TextUtils.isEmpty(json) && json.length() > 0) {
					result = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseEntity<List<VideoBeans>>>() {
					}.getType());
				}
				break;

			case 11:
				requestBuilder = new ApiRequestBuilder(context);
				json = requestBuilder.getOmsContent(context, (String) params[3]);
				if (!TextUtils.isEmpty(json) && json.length() > 0) {
					result = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseEntity<List<VideoBeans>>>() {
					}.getType());
				}
				break;

			// Unknown types leave result null, which onPostExecute reports through the failure
			// branch.
			default:
				break;
			}

		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			result = new BaseEntity<BaseEntity<? extends Object>>();
			result.setCode(e.getCode());
			result.setMsg(e.getMessage());
		}
		return result;
	}

	@Override
	protected void onPostExecute(BaseEntity<? extends Object> result) {

		// Non-null with code 0 counts as success; otherwise 100 goes in the type slot and the type
		// moves to the third argument.
		if (result != null && (result == null || result.getCode() == 0)) {
			holder.adapter.onTabDataLoaded(position, type, 0, result);
		} else {
			holder.adapter.onTabDataLoaded(position, 100, type, result);
		}
	}

	public void setContentId(String id) {
		this.contentId = id;
	}
}
