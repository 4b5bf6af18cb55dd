/*
 * Does the same for SearchResultFragment_new: hides its no-data layout, writes the tapped hot
 * word's keyword into keywordEdit and puts the cursor at the end.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class HotWordItemClickListenerNew implements OnItemClickListener{
	final SearchResultFragment_new fragment;
	HotWordItemClickListenerNew(SearchResultFragment_new fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.noDataLayout.setVisibility(View.GONE);
		// The position is used unchanged, so the list rows must follow the order of hotWords one
		// to one.
		String value=fragment.hotWords.get(position).getKeyword();
		fragment.keywordEdit.setText(value);
		fragment.keywordEdit.setSelection(value.length());
	}
}
