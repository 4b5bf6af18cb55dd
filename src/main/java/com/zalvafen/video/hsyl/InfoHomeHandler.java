package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.InfoListTask;
import com.zalvafen.video.hsyl.asynctasks.InfoPageTask;
import com.zalvafen.video.hsyl.asynctasks.InfoStaticTask;
import com.zalvafen.video.hsyl.asynctasks.InfoTitleListTask;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * Maps message codes to loading tasks: 1 loads the next list page, 2 the title list, 3 static
 * content, and 4 page content.
 */
class InfoHomeHandler extends Handler {

	final InfoHomeActivity activity;

	InfoHomeHandler(InfoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = new Bundle();
		switch (msg.what) {
		case 1:
			// A totalCount of -1 means the total is not known yet, so the first page always loads.
			// Once infos reaches the total, a "no more" toast shows instead.
			if (activity.infos.size() < activity.totalCount
					|| activity.totalCount == -1) {
				// Pages hold 10 items; clickParam is sent only when tabs exist.
				bundle.putInt("psize", 10);
				bundle.putInt("pno", activity.pageNum);
				if (activity.titles != null && activity.titles.size() > 0) {
					bundle.putString("clickParam", activity.clickParam);
				}
				new InfoListTask(activity).execute(new Bundle[] { bundle });
				return;
			}
			new ShareDialogHelper(activity).showToast("没有更多资讯", Toast.LENGTH_SHORT);
			break;
		case 2:
			new InfoTitleListTask(activity).execute(new String[] {
					activity.firstPath,
					activity.getIntent().getStringExtra("recommendid") });
			break;
		case 3:
			bundle.putString("path", activity.firstClickParam);
			bundle.putString("recommendid",
					activity.getIntent().getStringExtra("recommendid"));
			new InfoStaticTask(activity).execute(new Bundle[] { bundle });
			break;
		case 4:
			new InfoPageTask(activity).execute(new String[] {
					activity.path,
					activity.getIntent().getStringExtra("recommendid") });
			break;
		}
	}
}
