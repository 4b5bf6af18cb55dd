/*
 * Handles the delete button on the local page. It reads the adapter's selected content ids as one
 * string, logs it, and then either shows a no-selection toast or asks for confirmation. The id
 * string is captured when the dialog opens, so later selection changes do not alter what the
 * confirm listener deletes.
 */
package com.zalvafen.video.hsyl;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class DeleteSelectedLocalClickListener implements View.OnClickListener {

	final DownloadActivity activity;
	
	DeleteSelectedLocalClickListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String contentIds = this.activity.downloadedAdapter
				.getSelectedIds();
		Logger.debug(this.activity.tag,
				"Delete contentids : " + contentIds);
		// A null id string and an empty one both count as no selection and get only the toast.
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
							new DeleteSelectedLocalConfirmListener(this, contentIds), true);
		}
	}
}
