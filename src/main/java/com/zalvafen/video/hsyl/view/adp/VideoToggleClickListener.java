/*
 * Expands one item in a grid of video items and starts its playback authorization. First it
 * collapses every item in the grid. It then shows the tapped item's full view, hides the clicked
 * view, and sends a play request for that item. The view tree is expected to be nested
 * LinearLayouts: items inside lines inside a list container.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;

class VideoToggleClickListener implements View.OnClickListener {
	final VDListFragmentAdapter adapter;

	VideoToggleClickListener(VDListFragmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The parent's id is the item's index in adapter.items.
		int tag = ((LinearLayout) v.getParent()).getId();
		LinearLayout container = (LinearLayout) v.getParent();
		// The grandparent of the item container is the list of lines, and every line is a
		// LinearLayout of item LinearLayouts.
		ViewGroup listContainer = (ViewGroup) container.getParent()
				.getParent();
		// Stored on the adapter before it is read back to pick the item to play.
		adapter.selectedPosition = tag;
		// Collapses every item, total view hidden and simple view shown, so at most one item stays
		// expanded.
		for (int i = 0; i < listContainer.getChildCount(); i++) {
			LinearLayout line = (LinearLayout) listContainer.getChildAt(i);
			for (int j = 0; j < line.getChildCount(); j++) {
				LinearLayout item = (LinearLayout) line.getChildAt(j);
				item.findViewById(R.id.fragment_vd_list_item_total)
						.setVisibility(View.GONE);
				item.findViewById(R.id.fragment_vd_list_item_simple)
						.setVisibility(View.VISIBLE);
			}
		}
		// The container's first child is expanded and the clicked view hidden. This runs after the
		// loop so the loop's reset does not undo it.
		container.getChildAt(0).setVisibility(View.VISIBLE);
		v.setVisibility(View.GONE);
		Bundle bundle = new Bundle();
		VideoDetailItem item = adapter.items.get(adapter.selectedPosition);
		bundle.putString("productId", item.getProductId());
		bundle.putString("contentId", item.getContentId());
		bundle.putString("auth_action", "play_video");
		bundle.putString("title", item.getTitle());
		AuthAsyncTask.PlayAuth(adapter.context, bundle);
	}
}
