/*
 * Runs when the user confirms clearing the whole local list. It deletes every download row whose
 * status is 3, recounts the local adapter, shows a toast and leaves local edit mode. Only the
 * left-button callback does work; the right, neutral and close callbacks are empty.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.view.ButtonEventListener;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class DeleteAllLocalConfirmListener implements
		ButtonEventListener {
	
	final DeleteAllLocalPromptListener owner;
	
	DeleteAllLocalConfirmListener(DeleteAllLocalPromptListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void btnLeftClickListener(View view) {
		DownloadDao.deleteByStatus(
				this.owner.activity.appContext, new String[] {
						String.valueOf(3) });
		// The count is taken after the delete, and that value d is what updateDownloadedView
		// receives further down.
		int d = this.owner.activity.downloadedAdapter
				.countDownloads();

		new ShareDialogHelper(
				this.owner.activity.appContext)
				.showToast(
						this.owner.activity.appContext
								.getString(R.string.toast_clear_download),
						Toast.LENGTH_SHORT);

		// Mode 0 takes the adapter out of selection mode, as CancelEditLocalClickListener does.
		this.owner.activity.downloadedAdapter.setMode(0);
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
