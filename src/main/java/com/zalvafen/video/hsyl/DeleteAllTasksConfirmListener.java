/*
 * Runs when the user confirms clearing all tasks. It removes every download row whose status is 1,
 * 2 or 0, reloads the downloading adapter, updates the view and leaves task edit mode. It then
 * starts TYSXService with expectStatu -1001. Only the left-button callback does any work.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.service.TYSXService;
import com.zalvafen.video.hsyl.view.ButtonEventListener;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class DeleteAllTasksConfirmListener implements
ButtonEventListener {

	final DeleteAllTasksPromptListener owner;
	
	DeleteAllTasksConfirmListener(DeleteAllTasksPromptListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void btnLeftClickListener(View view) {
		DownloadDao.deleteByStatus(
				this.owner.activity.appContext, new String[] {
						String.valueOf(1),
						String.valueOf(2),
						String.valueOf(0) });
		// The reload comes after the delete, and its return value d is what updateDownloadingView
		// receives.
		int d = this.owner.activity.downloadingAdapter
				.reloadDownloads();

		new ShareDialogHelper(
				this.owner.activity.appContext)
				.showToast(
						this.owner.activity.appContext
								.getString(R.string.toast_clear_download),
						Toast.LENGTH_SHORT);

		this.owner.activity.updateDownloadingView(d);
		this.owner.activity.downloadingDelLayout.setVisibility(View.GONE);
		if (!this.owner.activity.fromUserCenter) {
			MainActivity.bottomBar
					.setVisibility(View.VISIBLE);
		}
		this.owner.activity.isEditing = false;
		// This intent carries only expectStatu -1001 and no downloadInfo, unlike the per-item
		// service intents in this package.
		Intent intent = new Intent(this.owner.activity.appContext,
				TYSXService.class);
		intent.putExtra("expectStatu",
				-1001);
		this.owner.activity.appContext.startService(intent);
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
