package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.view.View;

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
	private final String contentIds;
	
	DeleteSelectedTasksConfirmListener(DeleteSelectedTasksClickListener owner, String contentIds) {
		this.owner = owner;
		this.contentIds = contentIds;
	}
	
	@Override
	public void btnLeftClickListener(View view) {
		DownloadDao
				.deleteByContentId(
						this.owner.activity.context, contentIds);
		// The success toast shows whether or not any row matched.
		new ShareDialogHelper(
				this.owner.activity.context)
				.showToast(
						this.owner.activity.context
								.getString(R.string.toast_delete_download),
						0);
		// The selected beans are read from the current adapter before it is replaced below.
		List<DownloadBean> list = this.owner.activity.downloadAdapter
				.getSelectedDownloads();
		for (DownloadBean f : list) {
			Intent it = new Intent(
					this.owner.activity.context, TYSXService.class);
			// Each selected task gets its own service intent with expectStatu 4 and its own
			// downloadInfo.
			it.putExtra("expectStatu",
					4);
			it.putExtra("downloadInfo",
					f.getDownloadInfo());
			this.owner.activity.context.startService(it);
		}
		// The old list is cleared before loadDownloads supplies a new one. A fresh adapter is set
		// on the list view instead of notifying the old one.
		this.owner.activity.downloadList.clear();
		this.owner.activity.downloadList = this.owner.activity.loadDownloads();
		this.owner.activity.downloadAdapter = new DownloadAdapter(
				this.owner.activity.context, this.owner.activity.downloadList);
		this.owner.activity.taskListView.setAdapter(this.owner.activity.downloadAdapter);
		this.owner.activity.updateTaskCount(this.owner.activity.downloadList.size());
		this.owner.activity.taskEditBar.setVisibility(View.GONE);
		
		if (!this.owner.activity.embedded) {
			MainActivity.bottomBar
					.setVisibility(View.VISIBLE);
		}
		this.owner.activity.taskEditing = false;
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
