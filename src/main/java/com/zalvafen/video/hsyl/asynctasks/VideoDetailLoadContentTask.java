package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.adapter.VideoDetailPagerTabAdapter;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation.VideoDetailParam;
import com.zalvafen.video.hsyl.beans.SeriesBean;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the content of one tab of the video detail pager. Params: page position (Integer), tab
 * type (Integer), the VideoDetailPagerTabAdapter and the tab's path. Types: 100 episodes and 104
 * special series (SeriesBean), 101 details (VideoDetailItem), 102 related and 103 "you may like"
 * programmes (VideoEntity.VidoeInfo), all for the content of the VideoDetailParam. The result is
 * the info of a BaseEntity passed to onLoadComplete; a failure turns the page into the refresh
 * page (type 105) with the requested type as its load type.
 */
public class VideoDetailLoadContentTask extends AsyncTask<Object, Void, BaseEntity<? extends Object>> {

	private final String TAG = VideoDetailLoadContentTask.class.getSimpleName();

	private static final String[] DETAIL_FIELDS = { "title", "description", "orgairdate", "cast",
			"director", "categoryName", "categoryId", "productId", "ptype", "ismulti",
			"nowseriescount", "seriescount", "releasyear", "length", "subcategoryName",
			"originalcountry", "host", "playCount", "himgM7", "imgM7", "himgM6", "imgnormal",
			"issueNo", "cpid", "cpname", "productName", "updatetime" };

	private static final String[] RELATED_FIELDS = { "description", "himgM7", "imgM7", "productId",
			"categoryId", "length", "contentType" };

	private Context context;
	private VideoDetailParam detailParam;
	private Handler handler;

	private int position;
	private int type;
	private VideoDetailPagerTabAdapter adapter;

	public VideoDetailLoadContentTask(Context context) {
		this.context = context;
	}

	public void setVideoDetailParam(VideoDetailParam detailParam) {
		this.detailParam = detailParam;
	}

	/** Told (message what = 100, arg1 = position) when the episode list has arrived. */
	public void setHanndler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected BaseEntity<? extends Object> doInBackground(Object... params) {
		position = (Integer) params[0];
		type = (Integer) params[1];
		adapter = (VideoDetailPagerTabAdapter) params[2];

		String contentId = detailParam.getcontentId();
		String productId = detailParam.getProductId();
		ApiRequestBuilder builder = new ApiRequestBuilder(context);
		try {
			switch (type) {
			case 100:
				return loadSeries(builder, contentId, new String[] { "contentId", "productId", "title" });
			case 104:
				return loadSeries(builder, contentId, new String[] { "description", "himgM7",
						"categoryId", "contentId", "productId", "length", "title" });
			case 101: {
				String json = builder.getProgramInfoWithRecommend(context, contentId, DETAIL_FIELDS,
						detailParam.getRecommendid());
				Logger.debug(TAG, "details json = " + json);
				if (TextUtils.isEmpty(json)) {
					return failure(5901, null);
				}
				return new Gson().fromJson(json,
						new com.google.gson.reflect.TypeToken<BaseEntity<VideoDetailItem>>() {
						}.getType());
			}
			case 102: {
				String json = builder.getRelatedProgram(context, contentId, productId, 1, 12,
						RELATED_FIELDS, 1);
				return videoInfo(json);
			}
			case 103: {
				List<BasicNameValuePair> conditions = new ArrayList<BasicNameValuePair>();
				if (!TextUtils.isEmpty(detailParam.getContentType())) {
					conditions.add(new BasicNameValuePair("contentType", detailParam.getContentType()));
				}
				String json = builder.likeProgram(context, conditions, contentId, productId, 1, 12,
						RELATED_FIELDS, 1);
				return videoInfo(json);
			}
			default:
				return failure(-1, "不支持的类型 " + type);
			}
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			return failure(e.getCode(), e.getMessage());
		}
	}

	/** All items of the series (page 1, size 1000) with the given item fields. */
	private BaseEntity<? extends Object> loadSeries(ApiRequestBuilder builder, String contentId,
			String[] fields) throws ApiException {
		List<BasicNameValuePair> conditions = new ArrayList<BasicNameValuePair>();
		conditions.add(new BasicNameValuePair("contentid", contentId));
		String json = builder.getSeries(context, "1", 1, 1000, conditions, fields);
		Logger.debug(TAG, "series json = " + json);
		if (TextUtils.isEmpty(json)) {
			return failure(5901, null);
		}
		return new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseEntity<SeriesBean>>() {
		}.getType());
	}

	private BaseEntity<? extends Object> videoInfo(String json) throws ApiException {
		VideoEntity entity = ResponseParser.getInstance().parseVideo(json);
		BaseEntity<VideoEntity.VidoeInfo> result = new BaseEntity<VideoEntity.VidoeInfo>();
		result.setInfo(entity.getInfo());
		return result;
	}

	private static BaseEntity<? extends Object> failure(int code, String msg) {
		BaseEntity<Object> result = new BaseEntity<Object>();
		result.setCode(code);
		result.setMsg(msg);
		return result;
	}

	@Override
	protected void onPostExecute(BaseEntity<? extends Object> result) {
		super.onPostExecute(result);
		if (result != null && result.getCode() == 0) {
			adapter.onLoadComplete(position, type, type, result);
			if (type == 100 && handler != null) {
				handler.obtainMessage(100, position, 0).sendToTarget();
			}
		} else {
			adapter.onLoadComplete(position, 105, type, result);
		}
	}
}
