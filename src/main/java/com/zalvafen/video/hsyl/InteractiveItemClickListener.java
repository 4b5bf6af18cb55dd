package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;

class InteractiveItemClickListener implements AdapterView.OnItemClickListener {

	final InteractiveActivity activity;

	InteractiveItemClickListener(InteractiveActivity activity) {
		this.activity = activity;
	}

	/**
	 * Item taps on this list are taken without any action.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		return;
	}
}
