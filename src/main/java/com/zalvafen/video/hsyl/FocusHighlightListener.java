/*
 * Copies input focus onto the parent view's selected state, so the container can show a highlight
 * while its field has focus.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class FocusHighlightListener implements View.OnFocusChangeListener {

		final FindPasswordByPhoneNumberActivity activity;

		FocusHighlightListener(FindPasswordByPhoneNumberActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				((View) v.getParent()).setSelected(true);
			} else {
				((View) v.getParent()).setSelected(false);
			}
		}

	}
