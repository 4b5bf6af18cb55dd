/*
 * Fetches a user's comments in the background and reports the server's outcome on the UI thread.
 * doInBackground reads commentType, size and v from the first argument Bundle, calls the comment
 * API, and copies code and msg into a result Bundle, plus total and a CommentNew list built from
 * info.data. An ApiException or JSONException becomes an "error" entry instead. onPostExecute
 * shows a toast for a null result, an error entry or a nonzero code, and otherwise reads total and
 * the list back out.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.CommentNew;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCommentListByUserID extends AsyncTask<Bundle, String, Bundle> {

	private static final String TAG = GetCommentListByUserID.class
			.getSimpleName();

	private Context context;

	public GetCommentListByUserID(Context context) {
		this.context = context;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(final Bundle result) {
		super.onPostExecute(result);
		// A null result only comes from doInBackground when no argument Bundle was passed.
		if (result == null) {
			new ShareDialogHelper(context).showToast(
					context.getString(R.string.resultnull),
					Toast.LENGTH_SHORT);
			return;
		}

		// "error" is checked before "code" because a request that throws before any code is stored
		// leaves the key missing, and getInt would then return its default of 0, which looks like
		// success.
		if (result.containsKey("error")) {
			new ShareDialogHelper(context).showToast(
					"code:" + result.getInt("code") + ";msg:"
							+ result.getString("msg") + ";error:"
							+ result.getString("error"),
					Toast.LENGTH_SHORT);
			return;
		}

		int code = result.getInt("code");
		if (code != 0) {

			new ShareDialogHelper(context).showToast(
					"code:" + code + ";msg:" + result.getString("msg"),
					Toast.LENGTH_SHORT);
			return;
		}

		int total = result.getInt("total");
		result.getParcelableArrayList("list");

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		if (null == params || params.length < 1) {
			return null;
		}

		Bundle bundle = new Bundle();
		Bundle bundleParams = params[0];

		int commentType = bundleParams.getInt("commentType");
		int size = bundleParams.getInt("size");
		String v = bundleParams.getString("v");

		try {
			String json = new ApiRequestBuilder(context).getUserComment(context,commentType, size,v);
			JSONObject jo = new JSONObject(json);
			int code = jo.getInt("code");
			String msg = jo.getString("msg");
			bundle.putInt("code", code);
			bundle.putString("msg", msg);
			if (0 == code) {// 返回码为0，表示成功，其他表示异常
				if (!jo.isNull("info")) {
					// total is read from the top-level object, not from info, and only when info
					// is present. A missing total throws JSONException, which ends in the error
					// branch.
					int total = jo.getInt("total");
					bundle.putInt("total", total);
					JSONObject info = jo.getJSONObject("info");
					if (!info.isNull("data")) {
						JSONArray ja = info
								.getJSONArray("data");
						ArrayList<CommentNew> list = new ArrayList<CommentNew>();
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jobj = ja
									.getJSONObject(i);
							// Each array element is turned back into a string and mapped onto
							// CommentNew by Gson.
							CommentNew bean = new Gson()
									.fromJson(jobj.toString(),
											CommentNew.class);
							list.add(bean);
						}

						// The list is stored only when info.data is non-null; an empty data array
						// still stores an empty list.
						bundle.putSerializable("list", list);
					}
				}
			}
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			// If parsing failed after code and msg were stored, they stay in the bundle beside the
			// error text, and the toast shows all three.
			bundle.putString("error", e.toString());
		} catch (JSONException e) {
			Logger.error(TAG, e.toString());
			bundle.putString("error", e.toString());
		}

		return bundle;
	}
}
