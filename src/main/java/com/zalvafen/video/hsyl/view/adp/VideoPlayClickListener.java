/*
 * Starts a play authorization for one video item. The item is found through the id of the clicked
 * view's parent, and a Bundle of product, content and title is passed to AuthAsyncTask.PlayAuth.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;

class VideoPlayClickListener implements View.OnClickListener {
	final VDListFragmentAdapter adapter;

	VideoPlayClickListener(VDListFragmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The parent LinearLayout's id holds the item's index in adapter.items. The parent must be
		// a LinearLayout, or the cast fails.
		int tag2 = ((LinearLayout) v.getParent()).getId();
		Bundle bundle = new Bundle();
		VideoDetailItem item = adapter.items.get(tag2);
		bundle.putString("productId", item.getProductId());
		bundle.putString("contentId", item.getContentId());
		// The "play_video" action tells the auth task what to do once authorization succeeds.
		bundle.putString("auth_action", "play_video");
		bundle.putString("title", item.getTitle());
		AuthAsyncTask.PlayAuth(adapter.context, bundle);
	}
}
