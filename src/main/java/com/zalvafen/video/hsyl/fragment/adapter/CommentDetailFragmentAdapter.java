/*
 * Declares a fragment pager adapter that always reports a single page. Its getItem logs the
 * requested position under tag and returns null instead of building a fragment. The protected
 * constructor limits creation to this package and subclasses.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.video.hsyl.log.Logger;

public class CommentDetailFragmentAdapter extends FragmentPagerAdapter {
	private String tag; // 输出log

	protected CommentDetailFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Logger.debug(tag, "getItem position =  " + position);
		return null;
	}

	@Override
	public int getCount() {
		return 1;
	}
}
