package com.zalvafen.video.hsyl.asynctasks;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.InfoHomeActivity;
import com.zalvafen.video.hsyl.beans.InfoPage;

/**
 * Loads the page index of the news home (params: OMS path, recommendid), {"data":[{index, path}]},
 * and hands it to InfoHomeActivity.setInfoPage, which then loads the titles of its first path.
 */
public class InfoPageTask extends BaseInfoTask<String, InfoPage> {

	public InfoPageTask(InfoHomeActivity activity) {
		super(activity);
	}

	@Override
	protected InfoPage doInBackground(String... params) {
		return load(params[0], params.length > 1 ? params[1] : null, "info page");
	}

	@Override
	InfoPage parse(String json) {
		return new Gson().fromJson(json, InfoPage.class);
	}

	@Override
	protected void onPostExecute(InfoPage result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.setInfoPage(result);
		} else {
			showError();
		}
	}
}
