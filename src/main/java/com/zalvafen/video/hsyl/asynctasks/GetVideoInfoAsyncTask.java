/*
 * Fetches play information for one content item. The caller's Bundle comes back carrying either
 * the stream list with play position and metadata, or an error text that onPostExecute shows in a
 * dialog. onPreExecute sets play mode 2 and prompts login unless a free live ID was given or the
 * product ID is recorded as free. An auth_action key that the caller put in the Bundle decides the
 * next step. For play type 1 it opens or refreshes VideoDetailNewActivity; otherwise it opens or
 * refreshes LiveInteractActivity.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.beans.HistoryTimeEntity;
import com.zalvafen.video.hsyl.beans.VideoPlayInfoEntity;
import com.zalvafen.video.hsyl.db.FreeProductIdDao;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

public class GetVideoInfoAsyncTask extends AsyncTask<Bundle, String, Bundle> {

	private static final String TAG = GetVideoInfoAsyncTask.class.getSimpleName();

	private Context context;

	/**
	 * A non-empty value skips the login prompt in onPreExecute. It is set only by the
	 * three-argument constructor.
	 */
	private String freeLiveId;

	/**
	 * Product ID checked against FreeProductIdDao in onPreExecute.
	 */
	private String pid;

	/**
	 * Holds the caller's title before doInBackground overwrites that key with the server title.
	 * comment_play_video puts this title back.
	 */
	private String title;
	
	private boolean flag = false;

	public GetVideoInfoAsyncTask(Context context) {
		this.context = context;
	}

	public GetVideoInfoAsyncTask(Context context, String freeLiveId, String pid) {
		this.context = context;
		this.freeLiveId = freeLiveId;
		this.pid = pid;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		// The input Bundle doubles as the result. Every key the caller passed, such as
		// auth_action, ptype and recommendid, travels through to onPostExecute and into any
		// launched Intent.
		Bundle result = params[0];
		title = result.getString("title");
		String contentId = result.getString("contentId");
		String playType = result.getString("ptype");
		// A missing or empty ptype defaults to "1". Only that type gets a history play time, and
		// it opens VideoDetailNewActivity.
		if(TextUtils.isEmpty(playType)) {
			playType = "1";
		}
		String freeflag = result.getString("freeflag");
		// Stays empty when the key is absent, and is sent to the request as an empty string.
		String pId = "";
		if(result.containsKey("pId")) {
			flag = true;
			pId = result.getString("pId");
		}
		Logger.info(TAG, "contentId = " + contentId + ", playType = " + playType + ", pid = " + pId);
		if (TextUtils.isEmpty(contentId)) {
			// Code -1 marks a missing contentId. The error key alone makes onPostExecute show the
			// dialog.
			result.putInt("code", -1);
			result.putString("error", "contentId为空");
			return result;
		} else {
			try {
				final ApiRequestBuilder builder = new ApiRequestBuilder(context);
				String str = "";
				if (flag) {
					str = builder.getPlayInfo(context, playType, pId, contentId, freeflag,result.getString("recommendid"));
				} else {
					str = builder.getPlayInfo(context, playType, pId, contentId, freeflag,result.getString("recommendid"));
				}
				Logger.debug(TAG, "json = " + str);
				VideoPlayInfoEntity videoPlayInfoEntity = ResponseParser.getInstance().parseAs(str, VideoPlayInfoEntity.class);
				Logger.debug(TAG, "videoPlayInfoEntity : " + videoPlayInfoEntity.toString());
				// The code is stored before branching so onPostExecute can compare it with
				// NO_NETWORK.
				result.putInt("code", videoPlayInfoEntity.getCode());
				if (videoPlayInfoEntity.getCode() == 0) {
					// Three cases set an error key instead of videos. A play limit uses the
					// server's limit description. An empty video list uses the local missing-info
					// text. A nonzero code uses the server msg.
					if (!videoPlayInfoEntity.getInfo().isPlayLimit()) {
						if (videoPlayInfoEntity.getInfo().getVideos() != null && videoPlayInfoEntity.getInfo().getVideos().length > 0) {
							result.putParcelableArray("VideoPlayArray", videoPlayInfoEntity.getInfo().getVideos());
							// Play position in milliseconds, or 0 when there is no history.
							result.putInt("playTime", getHistoryPlayTime(builder, playType, contentId));
							result.putString("title", videoPlayInfoEntity.getInfo().getTitle());
							// Length is taken from the first video only.
							result.putInt("length", videoPlayInfoEntity.getInfo().getVideos()[0].getLength());
							if(!TextUtils.isEmpty(pId)) {
								result.putString("pId", pId);
							}
							result.putString("tags", videoPlayInfoEntity.getInfo().getTags());
							result.putString("playType", playType);
						} else {
							result.putString("error", context.getString(R.string.miss_video_play_info));
						}
					} else {
						result.putString("error", videoPlayInfoEntity.getInfo().getPlayLimitDesc());
					}
				} else {
					result.putString("error", videoPlayInfoEntity.getMsg());
				}
			} catch (ApiException e) {
				// Only ApiException is caught. Its code replaces any server code, and NO_NETWORK
				// later suppresses the dialog.
				result.putInt("code", e.getCode());
				result.putString("error", e.toString());
			}
			return result;
		}
	}

	/**
	 * Returns the first history record's played time multiplied by 1000, so 42 becomes 42000. This
	 * happens only for play type "1". Other types, an empty history or any exception yield 0.
	 */
	public int getHistoryPlayTime(ApiRequestBuilder builder, String ptype, String vid) {
		try {
			if ("1".equals(ptype)) {
				String str = builder.playedTime(context, ptype, vid);
				Logger.info(TAG, "str = " + str);
				HistoryTimeEntity historyTimeEntity = ResponseParser.getInstance().parseAs(str, HistoryTimeEntity.class);
				Logger.info(TAG, "getHistoryPlayTime = " + historyTimeEntity.toString());
				if (historyTimeEntity.getInfo().size() > 0)
					return historyTimeEntity.getInfo().get(0).getPlayedtime() * 1000;
			}
		} catch (Exception e) {
		}
		return 0;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.verbose(TAG, "--> onCancelled");

	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.containsKey("error")) {
				// Errors with code NO_NETWORK are not shown. Any other error shows a confirm
				// dialog with the error text.
				if (ApiException.NO_NETWORK != result.getInt("code")) {
					ShareDialogHelper dialogHelper = new ShareDialogHelper(context);
					dialogHelper.showConfirmDialog(context.getString(R.string.dialog_title_error), result.getString("error"),
							context.getString(R.string.ok), null);
				}
			} else if (result.containsKey("auth_action")) {
				// Read before branching so comment_play_video can put the same array back.
				VideoPlayInfoEntity.VideoPlayInfo.VideoPlay[] videos = (VideoPlayInfoEntity.VideoPlayInfo.VideoPlay[]) result.getParcelableArray("VideoPlayArray");

				if ("play_video".equals(result.getString("auth_action"))) {
					String temp = TextUtils.isEmpty(result.getString("ptype")) ? "1" : result.getString("ptype");
					if ("1".equals(temp)) {
						Intent i = new Intent();
						i.putExtras(result);
						// If the current screen is already VideoDetailNewActivity, it refreshes in
						// place instead of starting a new activity.
						if (VideoDetailNewActivity.class.isInstance(context)) {
							((VideoDetailNewActivity) context).refresh(i);
						} else {
							i.setClass(context, VideoDetailNewActivity.class);
							context.startActivity(i);
						}
					} else {
						Intent i = new Intent();
						i.putExtras(result);
						if (LiveInteractActivity.class.isInstance(context)) {
							((LiveInteractActivity) context).handleNewIntent(i);
						} else {
							i.setClass(context, LiveInteractActivity.class);
							context.startActivity(i);
						}
					}
				} else if ("download_video".equals(result.getString("auth_action"))) {
					
				} else if ("comment_play_video".equals(result.getString("auth_action"))) {
					Intent i = new Intent();
					result.putInt("playTime", result.getInt("playTime"));
					result.putString("playType", result.getString("playType"));
					result.putString("contentId", result.getString("contentId"));
					result.putParcelableArray("VideoPlayArray", videos);
					result.putString("liveName", result.getString("liveName"));
					// The other puts in this branch write back values already present. Only the
					// title changes, restored to the caller's title captured in doInBackground.
					result.putString("title", title);
					i.putExtras(result);
					if (LiveInteractActivity.class.isInstance(context)) {
						((LiveInteractActivity) context).handleNewIntent(i);
					} else {
						i.setClass(context, LiveInteractActivity.class);
						context.startActivity(i);
					}
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppUtils.setPlayMode(context, 2);
		// Login is prompted only when no free live ID was given and the product ID is not recorded
		// as free. In both cases the task continues.
		if (!TextUtils.isEmpty(freeLiveId) || FreeProductIdDao.hasFreeProduct(context, pid)) {
			return;
		} else {
			AppUtils.showLoginIfNeeded(context);
			return;
		}
	}
}
