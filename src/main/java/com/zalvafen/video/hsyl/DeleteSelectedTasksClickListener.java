/*
 * Handles the delete button on the tasks page. It reads the selected content ids as one string and
 * either shows a no-selection toast or opens a cancelable confirmation dialog. The string is
 * captured in DeleteSelectedTasksConfirmListener at that moment.
 */
package com.zalvafen.video.hsyl;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class DeleteSelectedTasksClickListener implements View.OnClickListener {

	final DownloadActivity activity;
	
	DeleteSelectedTasksClickListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		String contentIds = this.activity.downloadingAdapter
				.getSelectedIds();
		// A null id string and an empty one are both treated as nothing selected.
		if (TextUtils.isEmpty(contentIds)) {
			new ShareDialogHelper(
					this.activity.appContext)
					.showToast(
							this.activity.appContext
									.getString(R.string.toast_no_selected),
							Toast.LENGTH_SHORT);
		} else {
			new ShareDialogHelper(
					this.activity.appContext)
					.showTwoButtonDialogCancelable(
							this.activity.appContext
									.getString(R.string.dialog_net_remian),
							this.activity.appContext
									.getString(R.string.dialog_sure_del),
							this.activity.appContext.getString(R.string.ok),
							this.activity.appContext
									.getString(R.string.cancel),
							new DeleteSelectedTasksConfirmListener(this, contentIds), true);
		}
	}
}
