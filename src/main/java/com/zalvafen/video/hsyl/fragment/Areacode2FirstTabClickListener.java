/*
 * A click on the attached view selects tab index 0 in the Areacode2Fragment.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

class Areacode2FirstTabClickListener implements View.OnClickListener {
	final Areacode2Fragment fragment;
	Areacode2FirstTabClickListener(Areacode2Fragment areacode2fragment) {
		super();
		fragment = areacode2fragment;
	}
	public void onClick(View view) {
		fragment.selectTab(0);
	}
}
