/*
 * Retries the hot-word load of SearchResultFragment_new, first setting hasMore so that
 * ResultHandlerNew toasts the outcome of this attempt.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.view.View.OnClickListener;

class RetryClickListener implements OnClickListener{
	final SearchResultFragment_new fragment;
	RetryClickListener(SearchResultFragment_new fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.hasMore=true;
		fragment.loadHotWords();
	}
}
