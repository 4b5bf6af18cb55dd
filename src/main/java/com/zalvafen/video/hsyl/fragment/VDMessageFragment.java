/*
 * Message tab of the detail page: it only inflates fragment_vd_message and returns it, with no
 * data, listeners or state.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.R;

/**
 * 详情页<br>
 * 留言标签(暂无布局控件的数据)
 */
public class VDMessageFragment extends Fragment {

	// -------------------------------
	// FragmentMethod
	// -------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_vd_message, container,
				false);

		return rootView;
	}

}
