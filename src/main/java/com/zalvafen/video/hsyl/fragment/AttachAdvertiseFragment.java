package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.callback.SimpleListener;

/**
 * The advert attached under a screen (area code 74 from the advert OMS file): the area's first
 * item as a full-width picture that opens it, with a close button that removes the advert and
 * tells the dismiss callback.
 */
public class AttachAdvertiseFragment extends BaseFragment {

	protected static String TAG = AttachAdvertiseFragment.class.getSimpleName();

	RecommendArea recommendArea;
	private BundleListener bundleListener;
	private SimpleListener dismissListener;

	public void init(RecommendArea area, BundleListener bundleListener, SimpleListener dismissListener) {
		this.recommendArea = area;
		this.bundleListener = bundleListener;
		this.dismissListener = dismissListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final FrameLayout root = new FrameLayout(getActivity());
		if (recommendArea == null || recommendArea.getData() == null || recommendArea.getData().isEmpty()) {
			return root;
		}
		View banner = newBanner(inflater, recommendArea.getData().get(0), new AttachAdvertiseClickListener(this));
		root.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				banner.getLayoutParams().height));
		ImageView close = new ImageView(getActivity());
		close.setImageResource(R.drawable.close_icon);
		close.setPadding(dp(6), dp(6), dp(6), dp(6));
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				root.setVisibility(View.GONE);
				if (dismissListener != null) {
					dismissListener.onFinish();
				}
			}
		});
		root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		return root;
	}
}
