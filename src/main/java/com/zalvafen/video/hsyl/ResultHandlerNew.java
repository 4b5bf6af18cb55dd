/*
 * Drives the hot-word flow of SearchResultFragment_new on the thread whose looper it was created
 * with: message 0 starts loadHotWords, 1 shows the loaded words and 3 follows a failed load.
 */
package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class ResultHandlerNew extends Handler{
	final  SearchResultFragment_new fragment;
	ResultHandlerNew(SearchResultFragment_new fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
			case 0:
				fragment.loadHotWords();
				break;
			case 1:
				fragment.showHotWords();
				// hasMore gates the toast. RetryClickListener sets it true before loading and both
				// outcomes reset it, so only a retried load reports success or failure.
				if(fragment.hasMore)
					new ShareDialogHelper(fragment.context).showToast("获取热词成功!", Toast.LENGTH_SHORT);
				fragment.hasMore=false;
				break;
			case 3:
				if(fragment.hasMore)
					new ShareDialogHelper(fragment.context).showToast("获取热词失败!", Toast.LENGTH_SHORT);
				fragment.hasMore=false;
				break;
		}
	}

}
