/*
 * Acts as a CountProvider whose count is the wrapped LiveDetailFragmentAdapter's selected
 * position, read anew on each getCount call.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.fragment.CountProvider;

class LiveDetailPageCountAdapter implements CountProvider {

	final LiveDetailFragmentAdapter adapter;
	LiveDetailPageCountAdapter(LiveDetailFragmentAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public int getCount() {
		return adapter.getSelectedPosition();
	}

}
