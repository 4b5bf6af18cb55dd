/*
 * Inflates a list footer that shows the time it was created, formatted as year/month/day
 * hour:minute in the device's default time zone. Taps anywhere on the footer go to a
 * FooterClickListener that is built with this fragment. getFooterView returns null until
 * onCreateView has run.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.callback.ActionListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 列表底部的刷新视图
 */
public class FooterFragment extends Fragment {
	public static String logTag = FooterFragment.class.getSimpleName();

	private TextView updatedAtView;
	private View footerView;

	ActionListener loadListener = null;

	public View getFooterView() {
		return footerView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		footerView = inflater.inflate(R.layout.refresh_footer, null, false);

		updatedAtView = (TextView) footerView
				.findViewById(R.id.pull_to_load_updated_at);
		updatedAtView
				.setText(getActivity().getString(R.string.refresh_at)
						+ new SimpleDateFormat("yyyy/MM/dd HH:mm")
						.format(new Date(System.currentTimeMillis())));

		footerView.setOnClickListener(new FooterClickListener(this));

		return footerView;
	}

}
