/*
 * Runs one paged program search for the movie list screen and delivers the videos to a
 * MovieListActivity. doInBackground turns the first Bundle's clickparam string and its optional
 * cid, cname, productid and orderby keys into request parameters. It writes the parsed videos,
 * each marked with play type "1", back into that Bundle under TVShowList, or writes an API error
 * under statusCode and msg. onPostExecute shows a dialog for errors other than no-network and ends
 * load-more, or hands the list to the activity; an empty response cancels the task, so onCancelled
 * ends load-more.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.MovieListActivity;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MovieListTask extends AsyncTask<Bundle, Integer, Bundle> {
	private final String TAG = MovieListTask.class.getSimpleName();
	private Context context;

	public MovieListTask(Context context) {
		super();
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle data = null;
		// A null first Bundle makes the task return null, which onPostExecute ignores.
		if (params[0] != null) {
			data = params[0];
			// Page number and size are 0 when their keys are absent.
			int pno = data.getInt("pno");
			int psize = data.getInt("psize");
			String cid = null;
			String cName = null;
			String prodid = null;
			String orderby = null;
			String click = data.getString("clickparam");
			List<BasicNameValuePair> clickParam = new ArrayList<BasicNameValuePair>();
			// clickparam has the form "k=v&k=v", e.g. "a=1&b=2" gives (a,1),(b,2). A string
			// without '&' is treated as a single item.
			if (!TextUtils.isEmpty(click)) {
				String[] s = click.split("&");
				if (s != null && s.length > 0) {
					for (int i = 0; i < s.length; i++) {
						String temp = s[i];
						if (!TextUtils.isEmpty(temp) && temp.contains("=")) {
							String[] subs = temp.split("=");
							if (!TextUtils.isEmpty(subs[0])) {
								// A missing or empty value becomes "": "a=" gives (a,""), "=1" is
								// dropped for its empty key, "a" without '=' is skipped, and
								// "a=1=2" keeps only "1".
								String tem = subs.length > 1 && !TextUtils.isEmpty(subs[1])?subs[1]:"";
								BasicNameValuePair bsclickParam = new BasicNameValuePair(subs[0],tem);
								clickParam.add(bsclickParam);
							}
						}
					}
				}

			}

			if (data.containsKey("cid")) {
				cid = data.getString("cid");
			}
			if (data.containsKey("cname")) {
				cName = data.getString("cname");
			}
			if (data.containsKey("productid")) {
				prodid = data.getString("productid");
			}
			if (data.containsKey("orderby")) {
				orderby = data.getString("orderby");
			}
			Logger.debug(TAG, " pageNum = " + pno);
			Logger.debug(TAG, " pageSize = " + psize);
			Logger.debug(TAG, " categoryId = " + cid);
			Logger.debug(TAG, " categoryName = " + cName);
			Logger.debug(TAG, " productId = " + prodid);

			try {
				// Named keys are appended after the click pairs, so both sources can add a
				// parameter with the same name.
				if (!TextUtils.isEmpty(cid)) {
					BasicNameValuePair cidParam = new BasicNameValuePair("cid", cid);
					clickParam.add(cidParam);
				}
				if (!TextUtils.isEmpty(cName)) {
					BasicNameValuePair cNameParam = new BasicNameValuePair("categoryname", cName);
					clickParam.add(cNameParam);
				}
				if (!TextUtils.isEmpty(prodid)) {
					BasicNameValuePair productidParam = new BasicNameValuePair("productid", prodid);
					clickParam.add(productidParam);
				}
				if (!TextUtils.isEmpty(orderby)) {
					BasicNameValuePair orderbyParam = new BasicNameValuePair("orderby", orderby);
					clickParam.add(orderbyParam);
				}
				ApiRequestBuilder builder = new ApiRequestBuilder(context);
				String jsonString = builder.programSearch(context, "1", pno, psize, clickParam,
						new String[] { "description", "imgM7", "categoryId", "productID", "length" });
				if (!TextUtils.isEmpty(jsonString)) {
					ResponseParser parser = ResponseParser.getInstance();
					VideoEntity entity = parser.parseVideo(jsonString);
					Logger.debug(TAG, " code = " + entity.getCode());
					Logger.debug(TAG, " msg = " + entity.getMsg());
					Logger.debug(TAG, " total = " + entity.getInfo().getTotal());
					((MovieListActivity) context).startIndex = entity.getInfo().getTotal();

					ArrayList<VideoBean> videoList = new ArrayList<VideoBean>();
					videoList.addAll(entity.getInfo().getData());

					Logger.debug(TAG, " total = " + entity.getInfo().getData());

					for (VideoBean bean : videoList) {
						bean.setPlayType("1");
					}

					data.putParcelableArrayList("TVShowList", videoList);
				} else {
					// An empty body cancels the task, so onCancelled runs in place of
					// onPostExecute.
					this.cancel(true);
				}
			} catch (ApiException e) {
				e.printStackTrace();
				// The error is written into the same Bundle that carried the request, where
				// onPostExecute checks statusCode.
				data.putInt("statusCode", e.getCode());
				data.putString("msg", e.getMessage());
			}
		}
		return data;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		Logger.verbose(TAG, "--> onCancelled");
		if (MovieListActivity.class.isInstance(context)) {
			((MovieListActivity) context).finishLoadMore();
		}
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (result != null) {
			// A missing statusCode, or one equal to 0, is handled as success.
			if (result.containsKey("statusCode") && result.getInt("statusCode") != 0) {
				// No-network errors skip the dialog but still end the activity's load-more state.
				if (ApiException.NO_NETWORK != result.getInt("statusCode")) {
					ShareDialogHelper dialogHelper = new ShareDialogHelper(context);
					dialogHelper.showConfirmDialog(null, result.getString("msg") + "(" + result.getInt("statusCode")
							+ ")", null, null);
				}
				this.cancel(true);
				if (MovieListActivity.class.isInstance(context)) {
					((MovieListActivity) context).finishLoadMore();
				}
			} else {
				ArrayList<VideoBean> arrs = result.getParcelableArrayList("TVShowList");
				// Any bean still without a play type is set to "1" before delivery.
				if (result != null && arrs != null) {
					for (int i = 0; i < arrs.size(); i++) {
						VideoBean bean = arrs.get(i);
						if (bean.getPlayType() == null) {
							bean.setPlayType("1");
						}
					}

					if (MovieListActivity.class.isInstance(context)) {
						((MovieListActivity) context).onDataLoaded(arrs);
					}
				} else {
					// A success Bundle without TVShowList shows a "No Data!" dialog instead of
					// calling the activity.
					ShareDialogHelper dialog = new ShareDialogHelper(context);
					dialog.showConfirmDialog(null, "No Data!", null, null);
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

}
