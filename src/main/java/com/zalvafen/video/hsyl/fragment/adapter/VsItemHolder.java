/*
 * Gives a VS card layout cached, lazily looked-up access to its title, two team names, two team
 * pictures, time text, action button and tag area. Each getter runs findViewById on the card's
 * root view only while its cached field is still null.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.MyImageView;

class VsItemHolder {
	View rootView;
	TextView title;
	TextView name1;
	MyImageView picture1;
	MyImageView picture2;
	TextView time;
	TextView button;
	TextView name2;
	LinearLayout tagLayout;

	final RecommendListAdapter adapter;

	/**
	 * Only rootView needs a value here; the other fields start null anyway and are filled by their
	 * getters.
	 */
	public VsItemHolder(RecommendListAdapter adapter1, View v) {
		adapter = adapter1;
		rootView = null;
		title = null;
		name1 = null;
		picture1 = null;
		picture2 = null;
		time = null;
		button = null;
		name2 = null;
		rootView = v;
	}

	public LinearLayout getTagLayout() {
		if (tagLayout == null)
			tagLayout = (LinearLayout) rootView.findViewById(R.id.itemvs_tag);
		return tagLayout;
	}

	public MyImageView getPicture2() {
		if (picture2 == null)
			picture2 = (MyImageView) rootView.findViewById(R.id.sport_name2);
		return picture2;
	}

	public MyImageView getPicture1() {
		if (picture1 == null)
			picture1 = (MyImageView) rootView.findViewById(R.id.sport_name1);
		return picture1;
	}

	public TextView getTitle() {
		if (title == null)
			title = (TextView) rootView.findViewById(R.id.vs_title);
		return title;
	}

	public TextView getName1() {
		if (name1 == null)
			name1 = (TextView) rootView.findViewById(R.id.vs_name1);
		return name1;
	}

	public TextView getTime() {
		if (time == null)
			time = (TextView) rootView.findViewById(R.id.vs_time);
		return time;
	}

	public TextView getButton() {
		if (button == null)
			button = (TextView) rootView.findViewById(R.id.btn_start);
		return button;
	}

	public TextView getName2() {
		if (name2 == null)
			name2 = (TextView) rootView.findViewById(R.id.vs_name2);
		return name2;
	}
}
