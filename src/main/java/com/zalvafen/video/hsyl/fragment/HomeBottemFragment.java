/*
 * Inflates the home bottom layout against the container without attaching it to the container, and
 * has no state or behaviour of its own.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.R;

public class HomeBottemFragment extends Fragment{
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.home_bottom_fragment, container, false);
	}

}
