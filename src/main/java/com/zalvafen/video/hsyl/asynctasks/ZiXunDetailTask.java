package com.zalvafen.video.hsyl.asynctasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.ZiXunDetailActivity;
import com.zalvafen.video.hsyl.beans.ZixunDetailEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * Loads a news item by "contentid". With "close_self" false the item is shown in the
 * ZiXunDetailActivity that started the task; with true a new detail screen opens with it and the
 * starting screen closes.
 */
public class ZiXunDetailTask extends AsyncTask<Bundle, Integer, Bundle> {

	private final String TAG = ZiXunDetailTask.class.getSimpleName();

	private static final String[] FIELDS = { "title", "from", "createtime", "contentType",
			"descriptiontw", "images", "categoryId", "productId", "plats", "videos" };

	private Context context;

	private LoadingDialog progressDialog;

	public ZiXunDetailTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = LoadingDialog.showLoading(context, context.getString(R.string.loading_data));
		progressDialog.show();
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle result = new Bundle(params[0]);
		String contentId = result.getString("contentid");
		try {
			String json = new ApiRequestBuilder(context).getProgramInfo(context, contentId, FIELDS);
			Logger.debug(TAG, "news " + contentId + ": " + json);
			ZixunDetailEntity entity = ResponseParser.getInstance().parseZixunDetail(json);
			result.putParcelable("obj", entity);
			result.putInt("code", 0);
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
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (result.getInt("code") != 0) {
			if (result.getInt("code") != ApiException.NO_NETWORK) {
				new ShareDialogHelper(context).showConfirmDialog(null,
						result.getString("msg") + "(" + result.getInt("code") + ")",
						context.getString(R.string.ok), null);
			}
			return;
		}
		ZixunDetailEntity entity = result.getParcelable("obj");
		if (result.getBoolean("close_self")) {
			Intent intent = new Intent(context, ZiXunDetailActivity.class);
			intent.putExtra("obj", entity);
			context.startActivity(intent);
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		} else if (context instanceof ZiXunDetailActivity) {
			((ZiXunDetailActivity) context).showDetail(entity);
		}
	}
}
