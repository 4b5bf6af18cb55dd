/*
 * On the back key in a dialog, dismisses the movie activity's loadingDialog6 if it is showing.
 */
package com.zalvafen.video.hsyl;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MovieDialogKeyListener implements DialogInterface.OnKeyListener {
	final MovieListActivity activity;

	MovieDialogKeyListener(MovieListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& activity.loadingDialog6 != null
				&& activity.loadingDialog6.isShowing()) {
			activity.loadingDialog6.dismiss();
		}
		// Returning false leaves the key unconsumed, so the dialog still handles it as usual.
		return false;
	}
}
