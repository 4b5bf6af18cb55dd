/*
 * Toggles a detail TextView between shown and gone on each click and swaps the fold button's
 * background to match the new state.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

class FoldToggleListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final TextView detailView;
	private final Button foldButton;


	FoldToggleListener(ShareDialogHelper controller,final TextView _tv, final Button _btn) {
		this.controller = controller;
		detailView = _tv;
		foldButton = _btn;
	}

	@Override
	public void onClick(View v) {
		// Only GONE and VISIBLE are handled; a view that is INVISIBLE is left as it is, and so is
		// the button.
		if (detailView.getVisibility() == View.GONE) {
			detailView.setVisibility(View.VISIBLE);
			foldButton.setBackgroundResource(R.drawable.dialog_order_fold);
		} else if (detailView.getVisibility() == View.VISIBLE) {
			foldButton.setBackgroundResource(R.drawable.dialog_order_unfold);
			detailView.setVisibility(View.GONE);
		}
	}

}
