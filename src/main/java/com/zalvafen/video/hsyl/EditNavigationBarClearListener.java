/*
 * Click listener whose only action is to call saveNavigation on EditNavigationBarActivity with
 * null as its argument.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.view.View.OnClickListener;

class EditNavigationBarClearListener implements OnClickListener {

	final EditNavigationBarActivity activity;

	EditNavigationBarClearListener(
			EditNavigationBarActivity editNavigationBarActivity) {
		activity = editNavigationBarActivity;
	}

	@Override
	public void onClick(View view) {
		activity.saveNavigation(null);
	}

}
