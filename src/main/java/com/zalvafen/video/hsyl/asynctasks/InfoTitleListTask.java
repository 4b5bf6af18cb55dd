package com.zalvafen.video.hsyl.asynctasks;

import com.zalvafen.video.hsyl.InfoHomeActivity;
import com.zalvafen.video.hsyl.beans.InfoTitleListEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.response.ResponseParser;

/**
 * Loads the title bar of the news home (params: OMS path, recommendid),
 * {"data":[{title, clickType, clickParam}]}, and shows it in InfoHomeActivity. The bar is shown
 * only when there is more than one title to choose from.
 */
public class InfoTitleListTask extends BaseInfoTask<String, InfoTitleListEntity> {

	public InfoTitleListTask(InfoHomeActivity activity) {
		super(activity);
	}

	@Override
	protected InfoTitleListEntity doInBackground(String... params) {
		return load(params[0], params.length > 1 ? params[1] : null, "titles");
	}

	@Override
	InfoTitleListEntity parse(String json) throws ApiException {
		return ResponseParser.getInstance().parseAsUnchecked(json, InfoTitleListEntity.class);
	}

	@Override
	protected void onPostExecute(InfoTitleListEntity result) {
		super.onPostExecute(result);
		if (result != null && result.getData() != null) {
			activity.showTitles(result.getData(), result.getData().size() > 1);
		} else {
			showError();
		}
	}
}
