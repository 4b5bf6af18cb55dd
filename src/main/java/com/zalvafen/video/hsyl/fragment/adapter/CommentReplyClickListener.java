/*
 * Handles a click on a top-level comment's reply button. When AppUtils.checkLogin passes for the
 * adapter's context, it packs the clicked position, the live tab's ids and title, and that
 * comment's parent id into a Bundle. The Bundle then goes to the adapter's BundleListener. The
 * position is fixed when getView creates the listener.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.log.AppUtils;

class CommentReplyClickListener implements OnClickListener {
	final CommentListAdapter adapter;
	private final int position;

	CommentReplyClickListener(CommentListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
		
		@Override
		public void  onClick(View v) {
			if (AppUtils.checkLogin(adapter.context)) {
				Bundle data = new Bundle();
				// Receivers must look up this exact key string, spelling included.
				data.putInt("commentPositon", position);
				data.putString("liveid", adapter.liveTab.getLiveId());// 在这里传参
				data.putString("title", adapter.liveTab.getLiveTitle());// 在这里传参
				data.putString("rid", adapter.liveTab.getId());// 在这里传参
				data.putString("parentId", adapter.comments.get(position).getParentID());// 在这里传参
				adapter.listener.onDataReceived(data);
			}
			
		}
}
