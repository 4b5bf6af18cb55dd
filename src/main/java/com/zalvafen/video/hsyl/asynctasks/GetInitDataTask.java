/*
 * Fetches startup configuration and stores src, end, phoneNum and RoundTime through AppUtils, then
 * precaches loading images. An ApiException resets the three strings to empty and RoundTime to
 * 300. onPostExecute splits the loading-image URL list kept by AppUtils on "|". For each URL whose
 * DownloadInfo file path does not exist yet, it creates a MyImageView and calls setImage.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.io.File;

public class GetInitDataTask extends AsyncTask<Void, Void, Bundle> {

	private final String TAG = GetInitDataTask.class.getSimpleName();

	private Context context;

	public GetInitDataTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		String json = null;
		Bundle bundle = null;
		try {
			json = new ApiRequestBuilder(context).getJsonPath(context);

			Logger.info(TAG, "getInitData json: " + json);
			ResponseParser parser = ResponseParser.getInstance();

			bundle = parser.parseLiveInfo(json);

			AppUtils.setSrc(context, bundle.getString("src"));
			AppUtils.setEnd(context,bundle.getString("end"));
			AppUtils.setPhoneNum(context,bundle.getString("phoneNum"));
			// getLong returns 0 for a missing key, so an absent RoundTime and an explicit 0 both
			// fall back to 300.
			if(bundle.getLong("RoundTime")!=0){
				AppUtils.setRoundTime(context,bundle.getLong("RoundTime"));
			}else{
				AppUtils.setRoundTime(context,300L);
			}
		} catch (ApiException e) {
			AppUtils.setSrc(context, "");
			AppUtils.setEnd(context,"");
			AppUtils.setPhoneNum(context,"");
			AppUtils.setRoundTime(context,300L);
		}

		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		
		if(!TextUtils.isEmpty(AppUtils.getLoadingImageUrls(context))){
			// split takes a regex, so the pipe is escaped; "a|b" yields the two URLs "a" and "b".
			String[] imgs = AppUtils.getLoadingImageUrls(context).split("\\|");
			for (int i = 0; i < imgs.length; i++) {
				DownloadInfo info = new DownloadInfo(context, imgs[i], true);
				// Only images with no file at the DownloadInfo path are loaded again, so a second
				// start does not repeat cached ones.
				if(!new File(info.filePath).exists()){
					MyImageView view = new MyImageView(context);
					view.setImage(imgs[i]);
				}
			}
		}
	}

}
