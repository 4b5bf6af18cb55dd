/*
 * Fills SearchResultFragment's keyword box from a tapped hot word, hiding the no-data layout
 * first. The list position indexes hotWords directly.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class HotWordItemClickListener implements OnItemClickListener{
	final SearchResultFragment fragment;
	HotWordItemClickListener(SearchResultFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.noDataLayout.setVisibility(View.GONE);
		String value=fragment.hotWords.get(position).getKeyword();
		fragment.keywordEdit.setText(value);
		// Moving the cursor past the last character lets the user keep typing after the keyword.
		fragment.keywordEdit.setSelection(value.length());
	}
}
