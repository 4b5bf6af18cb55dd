/*
 * Callback reporting the position of a newly selected page.
 */
package com.zalvafen.video.hsyl.view;

public interface PageSelectedListener {
	void onPageSelected(int position);
}
