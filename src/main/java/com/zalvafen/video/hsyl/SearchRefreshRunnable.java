/*
 * Wraps SearchResultFragment.updateRefreshTime as a Runnable, so it runs on whatever thread
 * executes or posts it.
 */
package com.zalvafen.video.hsyl;

class SearchRefreshRunnable implements Runnable{
	final SearchResultFragment fragment;
	SearchRefreshRunnable(SearchResultFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void run() {
		fragment.updateRefreshTime();
	}
}
