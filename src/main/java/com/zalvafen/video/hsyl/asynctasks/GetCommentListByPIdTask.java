package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.CommentDetailActivity;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.CommentInfo;
import com.zalvafen.video.hsyl.beans.CommentNew;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;

/**
 * Loads one page of the comment thread of CommentDetailActivity: the comments of the resource
 * "rid" (Bundle keys rid, commentType, page, size) and hands {"total", "list"} to showComments.
 */
public class GetCommentListByPIdTask extends AsyncTask<Bundle, Void, Bundle> {

	private final String TAG = GetCommentListByPIdTask.class.getSimpleName();

	private Context context;

	public GetCommentListByPIdTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle args = params[0];
		Bundle result = new Bundle();
		try {
			String json = new ApiRequestBuilder(context).getCommentList(context, args.getString("rid"),
					args.getInt("commentType", 1), args.getInt("page", 1), args.getInt("size", 20));
			Logger.debug(TAG, "comments of " + args.getString("rid") + ": " + json);
			if (TextUtils.isEmpty(json)) {
				result.putInt("code", 5901);
				return result;
			}
			BaseEntity<CommentInfo> entity = new Gson().fromJson(json,
					new com.google.gson.reflect.TypeToken<BaseEntity<CommentInfo>>() {
					}.getType());
			result.putInt("code", entity.getCode());
			result.putString("msg", entity.getMsg());
			CommentInfo info = entity.getCommentList();
			ArrayList<CommentNew> list = new ArrayList<CommentNew>();
			if (info != null && info.getData() != null) {
				list.addAll(info.getData());
			}
			result.putInt("total", info != null ? info.getTotal() : 0);
			result.putParcelableArrayList("list", list);
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			result.putInt("code", e.getCode());
			result.putString("msg", e.getMessage());
		}
		return result;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (result.getInt("code") == 0) {
			if (context instanceof CommentDetailActivity) {
				((CommentDetailActivity) context).showComments(result);
			}
		} else if (result.getInt("code") != ApiException.NO_NETWORK) {
			// 926 (no network) fails silently, as in the other tasks.
			new ShareDialogHelper(context).showToast("评论加载失败：" + result.getString("msg"),
					Toast.LENGTH_SHORT);
		}
	}
}
