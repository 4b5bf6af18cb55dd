/*
 * Copies the keyword of a tapped hot word into SearchOriginalFragment's search box. The list
 * position is used directly as the index into hotWordList.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class HotWordClickListener implements OnItemClickListener {
	final SearchOriginalFragment fragment;

	HotWordClickListener(SearchOriginalFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String value=fragment.hotWordList.get(position).getKeyword();
		fragment.searchInput.setText(value);
		// Puts the cursor after the last character so typing continues after the keyword.
		fragment.searchInput.setSelection(value.length());
	}
}
