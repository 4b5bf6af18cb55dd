package com.zalvafen.video.hsyl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * The introduction of the old video detail page: the description, shortened to 74 characters
 * and "..." until "展开" opens it in full ("收起" shortens it again).
 */
public class VDIntroduceFragment extends Fragment {

	protected static String TAG = VDIntroduceFragment.class.getSimpleName();

	private VideoDetailItem videoDetail;

	boolean expanded = false;
	String description = "";
	TextView descriptionText;
	TextView toggleText;
	ImageView toggleIcon;

	public void setVideoDetail(VideoDetailItem videoDetail) {
		this.videoDetail = videoDetail;
		if (videoDetail != null && videoDetail.getDescription() != null) {
			this.description = videoDetail.getDescription();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int padding = (int) (8 * AppUtils.getScreenDensity(getActivity()));
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(padding, padding, padding, padding);

		descriptionText = new TextView(getActivity());
		descriptionText.setTextColor(Color.DKGRAY);
		descriptionText.setText(description.length() > 75 ? description.substring(0, 74) + "..." : description);
		root.addView(descriptionText);

		if (description.length() > 75) {
			LinearLayout toggle = new LinearLayout(getActivity());
			toggle.setOrientation(LinearLayout.HORIZONTAL);
			toggle.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			toggleText = new TextView(getActivity());
			toggleText.setText("展开");
			toggleIcon = new ImageView(getActivity());
			toggleIcon.setImageResource(R.drawable.open_icon);
			toggle.addView(toggleText);
			toggle.addView(toggleIcon);
			toggle.setOnClickListener(new ExpandDescriptionClickListener(this));
			root.addView(toggle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		return root;
	}
}
