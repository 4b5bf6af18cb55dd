/*
 * Posts a new comment in the background and reports the result on the UI thread. doInBackground
 * reads the comment fields from the first Bundle argument, calls addCommentV2, and packs the
 * response code, message, parsed CommentNew and an optional list position into a result Bundle.
 * onPostExecute turns that Bundle into a toast and, on success, passes the comment to the hosting
 * LiveInteractActivity or CommentDetailActivity.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.CommentDetailActivity;
import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.CommentNew;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentNewTask extends AsyncTask<Bundle, String, Bundle> {

	private static final String TAG = AddCommentNewTask.class.getSimpleName();

	/**
	 * Used both for the request and afterwards as the host whose type decides where the new
	 * comment is inserted.
	 */
	private Context context;

	public AddCommentNewTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle bundle = null;
		// With no argument Bundle the task returns null, and onPostExecute then does nothing at
		// all.
		if (params == null || params.length < 1) {
			return bundle;
		}
		String productId, rid, comment, title, parentId;
		int commentType;
		Bundle bundle0 = params[0];
		productId = bundle0.getString("productid");
		rid = bundle0.getString("rid");
		comment = bundle0.getString("comment");
		title = bundle0.getString("title");
		// Bundle.getInt yields 0 when commentType is absent.
		commentType = bundle0.getInt("commentType");
		parentId = bundle0.getString("parentId");

		bundle = new Bundle();

		try {
			String result = new ApiRequestBuilder(context).addCommentV2(
					context, productId, rid, comment, title, commentType,
					parentId);
			// The response must be a JSON object with an integer code and a string msg. A missing
			// key throws JSONException, which the catch below records as an error.
			JSONObject jsonObject = new JSONObject(result);
			int code = jsonObject.getInt("code");
			String msg = jsonObject.getString("msg");
			bundle.putInt("code", code);
			bundle.putString("msg", msg);
			if (code == 0) {
				// The comment is parsed only when code is 0 and info is present and not JSON null.
				// The position is copied only together with the comment.
				if (!jsonObject.isNull("info")) {
					String infoStr = jsonObject.getString("info");
					CommentNew commentNew = new Gson()
							.fromJson(infoStr, CommentNew.class);
					bundle.putParcelable("commentNew", commentNew);
					if (params[0].containsKey("commentPositon")) {
						bundle.putInt("commentPositon",
								params[0].getInt("commentPositon"));
					}
				}

			}

		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			// The error key is how onPostExecute tells a failed call from a success, because code
			// may be absent here and then reads as 0.
			bundle.putString("error", e.toString());
		} catch (JSONException e) {
			Logger.error(TAG, e.toString());
			bundle.putString("error", e.toString());
		}

		return bundle;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (result != null) {
			// Branch order matters: a non-zero code wins, then an error entry, and only then
			// success. For example, an ApiException thrown before code was stored leaves code
			// absent, getInt returns 0, and the error branch shows the message.
			if (result.getInt("code") != 0) {
				ShareDialogHelper shareDialogHelper = new ShareDialogHelper(
						context);
				shareDialogHelper.showToast("code:" + result.getInt("code")
						+ ";  msg:" + result.getString("msg"),
						Toast.LENGTH_SHORT);
			} else if (result.containsKey("error")) {
				ShareDialogHelper shareDialogHelper = new ShareDialogHelper(
						context);
				shareDialogHelper.showToast(
						"code:" + result.getInt("code") + ";  msg:"
								+ result.getString("msg") + ";error:"
								+ result.getString("error"), Toast.LENGTH_SHORT);
			} else {
				ShareDialogHelper shareDialogHelper = new ShareDialogHelper(
						context);
				shareDialogHelper.showToast(
						context.getString(R.string.submitcommentsucess),
						Toast.LENGTH_SHORT);

				CommentNew commentNew = result
						.getParcelable("commentNew");
				// The comment is inserted one past the given position; for example, commentPositon
				// 4 gives 5. Without that key the position is 0.
				int position = 0;
				if (result.containsKey("commentPositon")) {
					position = result.getInt("commentPositon") + 1;
				}
				if (commentNew != null) {
					// Both type checks run, so a context of neither activity type only gets the
					// success toast.
					if (LiveInteractActivity.class.isInstance(context)) {
						((LiveInteractActivity) context).addComment(commentNew,
								position);
					}

					if (CommentDetailActivity.class.isInstance(context)) {
						((CommentDetailActivity) context).insertComment(commentNew);
					}
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
