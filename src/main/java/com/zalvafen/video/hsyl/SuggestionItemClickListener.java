/*
 * Puts the tapped history entry into SearchOriginalFragment's search box. The position is used
 * directly as the index into historyList.
 */
package com.zalvafen.video.hsyl;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SuggestionItemClickListener implements OnItemClickListener {
	final SearchOriginalFragment fragment;

	SuggestionItemClickListener(SearchOriginalFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String text=fragment.historyList.get(position);
		fragment.searchInput.setText(text);
		// The cursor moves to the end only when there is text; a null or empty entry skips
		// setSelection.
		if (!TextUtils.isEmpty(text)) {
			fragment.searchInput.setSelection(text.length());
		}
	}
}
