/*
 * Deletes the local downloads whose ids were captured when the prompt opened, reloads and recounts
 * the local list, updates the view and ends local edit mode.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.view.ButtonEventListener;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class DeleteSelectedLocalConfirmListener implements
		ButtonEventListener {

	final DeleteSelectedLocalClickListener owner;	
	/**
	 * This is the id string read from the adapter at click time, passed unchanged to
	 * deleteByContentId.
	 */
	private final String contentIds;
	
	DeleteSelectedLocalConfirmListener(DeleteSelectedLocalClickListener owner, String contentIds) {
		this.owner = owner;
		this.contentIds = contentIds;
	}
	
	@Override
	public void btnLeftClickListener(View view) {
		// d first holds the delete's return value. The success toast shows only when it is above
		// 0, so a delete that removes 0 rows shows no toast.
		int d = DownloadDao
				.deleteByContentId(
						this.owner.activity.appContext, contentIds);
		this.owner.activity.downloadedAdapter
				.setMode(0);
		this.owner.activity.downloadedAdapter.reloadDownloads();

		if (d > 0) {
			new ShareDialogHelper(
					this.owner.activity.appContext)
					.showToast(
							this.owner.activity.appContext
									.getString(R.string.toast_delete_download),
							Toast.LENGTH_SHORT);
		}
		// d is then reused for the adapter's count, so updateDownloadedView gets the number of
		// items left, not the number deleted.
		d = this.owner.activity.downloadedAdapter.countDownloads();

		this.owner.activity.updateDownloadedView(d);
		this.owner.activity.downloadedDelLayout.setVisibility(View.GONE);
		if (!this.owner.activity.fromUserCenter) {
			MainActivity.bottomBar
					.setVisibility(View.VISIBLE);
		}
		this.owner.activity.isLocalEditing = false;
	}
	
	@Override
	public void btnRightClickListener(View view) {
	}
	
	@Override
	public void btnNeutralClickListener(View view) {
	}

	@Override
	public void btnCloseClickListener(View view) {
	}
}
