/*
 * After confirmation, this deletes the captured ids from the download table and shows a toast. It
 * then starts TYSXService once for each selected item, with expectStatu 4 and that item's
 * DownloadInfo. Finally it rebuilds the downloading list and adapter from loadDownloadingList,
 * updates the count view and ends task edit mode.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.adapter.DownloadAdapter;
import com.zalvafen.video.hsyl.beans.DownloadBean;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.service.TYSXService;
import com.zalvafen.video.hsyl.view.ButtonEventListener;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.List;

class DeleteSelectedTasksConfirmListener implements
		ButtonEventListener {

	final DeleteSelectedTasksClickListener owner;
	/**
	 * This is the id string captured at click time and passed unchanged to deleteByContentId.
	 */
	private final String contentIds;
	
	DeleteSelectedTasksConfirmListener(DeleteSelectedTasksClickListener owner, String contentIds) {
		this.owner = owner;
		this.contentIds = contentIds;
	}
	
	@Override
	public void btnLeftClickListener(View view) {
		DownloadDao
				.deleteByContentId(
						this.owner.activity.appContext, contentIds);
		// The toast shows whatever number of rows the delete removed, since its return value is
		// not checked.
		new ShareDialogHelper(
				this.owner.activity.appContext)
				.showToast(
						this.owner.activity.appContext
								.getString(R.string.toast_delete_download),
						Toast.LENGTH_SHORT);
		// The selection is read from the adapter still in place, so this must run before that
		// adapter is replaced further down. With three items selected, the loop starts the service
		// three times.
		List<DownloadBean> list = this.owner.activity.downloadingAdapter
				.getSelectedDownloads();
		for (DownloadBean f : list) {
			Intent it = new Intent(
					this.owner.activity.appContext, TYSXService.class);
			it.putExtra("expectStatu",
					4);
			it.putExtra("downloadInfo",
					f.getDownloadInfo());
			this.owner.activity.appContext.startService(it);
		}
		// The old list is cleared before loadDownloadingList supplies a new one. A fresh adapter is set
		// on the list view instead of notifying the old one.
		this.owner.activity.downloadingList.clear();
		this.owner.activity.downloadingList = this.owner.activity.loadDownloadingList();
		this.owner.activity.downloadingAdapter = new DownloadAdapter(
				this.owner.activity.appContext, this.owner.activity.downloadingList);
		this.owner.activity.downloadingListView.setAdapter(this.owner.activity.downloadingAdapter);
		// The view receives the size of the freshly loaded list, not a count from the old adapter.
		this.owner.activity.updateDownloadingView(this.owner.activity.downloadingList.size());
		this.owner.activity.downloadingDelLayout.setVisibility(View.GONE);
		
		if (!this.owner.activity.fromUserCenter) {
			MainActivity.bottomBar
					.setVisibility(View.VISIBLE);
		}
		this.owner.activity.isEditing = false;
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
