package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.VideoViewActionListener;

/**
 * The action buttons of the old video detail page: play, download, favourite and share. The
 * clicks go to the detail page's action listener; a share is also reported (action 13).
 */
public class VDButtonsFragment extends Fragment {

	protected static String TAG = VDButtonsFragment.class.getSimpleName();

	VideoDetailItem videoDetail;
	VideoViewActionListener buttonListener;

	public void setVideoDetail(VideoDetailItem videoDetail, VideoViewActionListener listener) {
		this.videoDetail = videoDetail;
		this.buttonListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.HORIZONTAL);
		int padding = (int) (6 * AppUtils.getScreenDensity(getActivity()));
		root.setPadding(padding, padding, padding, padding);
		root.addView(button("播放", new VDButtonsPrimaryClickListener(this)), weight());
		root.addView(button("下载", new VDButtonsSecondaryClickListener(this)), weight());
		root.addView(button("收藏", new VDButtonsTertiaryClickListener(this)), weight());
		root.addView(button("分享", new VDButtonsReportClickListener(this)), weight());
		return root;
	}

	private Button button(String text, View.OnClickListener listener) {
		Button button = new Button(getActivity());
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	private static LinearLayout.LayoutParams weight() {
		return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
	}
}
