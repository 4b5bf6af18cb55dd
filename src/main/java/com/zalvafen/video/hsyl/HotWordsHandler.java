/*
 * Runs on the looper of the thread that creates it and turns the numbered messages from
 * HotWordsLoader into UI work on SearchOriginalFragment: 0 starts the loading animation, 1 shows
 * the hot words and 3 follows a failed load. The fragment's loaded flag decides whether a toast
 * reports the outcome.
 */
package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class HotWordsHandler extends Handler {
	final SearchOriginalFragment fragment;

	HotWordsHandler(SearchOriginalFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			fragment.showHotWords();
			// The toast appears only while loaded is true, and both 1 and 3 clear the flag, so one
			// load shows at most one toast.
			if(fragment.loaded)
				new ShareDialogHelper(fragment.context).showToast("获取热词成功!", Toast.LENGTH_SHORT);
			fragment.loaded=false;
			break;
		case 3:
			if(fragment.loaded)
				new ShareDialogHelper(fragment.context).showToast("获取热词失败!", Toast.LENGTH_SHORT);
			fragment.loaded=false;
			break;
		case 0:
			fragment.startLoadingAnimation();
			break;
		}
	}

}
