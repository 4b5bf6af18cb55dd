package com.zalvafen.video.hsyl.asynctasks;

import android.os.Bundle;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.InfoHomeActivity;
import com.zalvafen.video.hsyl.beans.InfoStatic;

/**
 * Loads the static pages of a news title (Bundle keys path, recommendid), {"pages":[{pageType,
 * total, data:[...]}]}, and shows them as the pager of InfoHomeActivity.
 */
public class InfoStaticTask extends BaseInfoTask<Bundle, InfoStatic> {

	public InfoStaticTask(InfoHomeActivity activity) {
		super(activity);
	}

	@Override
	protected InfoStatic doInBackground(Bundle... params) {
		return load(params[0].getString("path"), params[0].getString("recommendid"), "static pages");
	}

	@Override
	InfoStatic parse(String json) {
		return new Gson().fromJson(json, InfoStatic.class);
	}

	@Override
	protected void onPostExecute(InfoStatic result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.showStaticPages(result.getPages());
		} else {
			showError();
		}
	}
}
