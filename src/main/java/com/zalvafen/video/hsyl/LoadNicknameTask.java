/*
 * Queries the user's info in the background and returns the raw reply, or "" after an
 * ApiException. On the UI thread the reply is parsed for "nickname". A blank nickname shows the
 * default nickname; otherwise the text is the nickname label followed by the value. A parse
 * failure shows the default without saving anything.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import java.util.Map;

class LoadNicknameTask extends AsyncTask<Void, Integer, String> {

	final UserCenterNewActivity activity;

	LoadNicknameTask(UserCenterNewActivity activity) {
		this.activity = activity;
	}

	protected String fetchNickname(Void... params) {
		String result = "";
		String errorStr = null;
		try {
			ApiRequestBuilder builder = new ApiRequestBuilder(UserCenterNewActivity.context);
			result = builder.queryUserInfo(UserCenterNewActivity.context);
		} catch (ApiException e) {
			errorStr = e.getMessage();
			Logger.error(activity.tag, "getNickname error : " + errorStr);
		}
		return result;
	}
	
	protected void onNicknameLoaded(String result) {
		super.onPostExecute(result);
		String nickname = "";
		Logger.info(activity.tag, "nickname result: " + result);
		try {
			Map<String, String> infoMap = ResponseParser.getInstance()
					.parseNickname(result);
			nickname = infoMap.get("nickname");
			// trim() makes a whitespace-only value count as blank; for example, "  " shows the
			// default nickname.
			if (TextUtils.isEmpty(nickname.trim())) {
				activity.nicknameText.setText(AppUtils.getDefaultNickname(UserCenterNewActivity.context));
			} else {
				activity.nicknameText.setText(UserCenterNewActivity.context.getString(R.string.user_center_nickname) + nickname);
			}
			// The value is saved untrimmed, even when blank and the default was shown instead.
			AppUtils.saveNickName(UserCenterNewActivity.context, nickname);
		} catch (ApiException e1) {
			Logger.error(activity.tag, "getNickname error : " + e1.getMessage());
			activity.nicknameText.setText(AppUtils.getDefaultNickname(UserCenterNewActivity.context));
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchNickname(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onNicknameLoaded(result);
	}
	
	
}
