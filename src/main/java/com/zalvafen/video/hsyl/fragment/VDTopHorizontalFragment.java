/*
 * Header panel of the detail page for a horizontal-style item. setVideoDetail stores a
 * VideoDetailItem, and onCreateView inflates the layout and calls bindViews. bindViews fills the
 * description, duration, play count, provider and product labels and loads the poster. The item
 * must be set before the view is built; a null item leaves the layout as inflated.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.view.MyImageView;

public class VDTopHorizontalFragment extends Fragment {

	// 控件
	private TextView titleView;
	private TextView infoView;
	private TextView lengthView;
	private TextView clickView;
	private TextView serviceView;
	private TextView packageView;
	private MyImageView posterView;

	// 传递参数
	private VideoDetailItem videoDetail;

	// --------------------------------------
	// Method
	// --------------------------------------

	private void bindViews(View v) {

		titleView = (TextView) v.findViewById(R.id.vd_name);
		infoView = (TextView) v.findViewById(R.id.vd_info);
		lengthView = (TextView) v.findViewById(R.id.vd_length);
		clickView = (TextView) v.findViewById(R.id.vd_click);
		serviceView = (TextView) v.findViewById(R.id.vd_service);
		packageView = (TextView) v.findViewById(R.id.vd_package);
		posterView = (MyImageView) v.findViewById(R.id.vd_pic);

		if (videoDetail != null) {

			titleView.setText(videoDetail.getTitle());
			// The description is trimmed, and every ideographic space (U+3000) and ASCII space is
			// removed, so the words run together.
			infoView.setText("简介："
					+ (videoDetail.getDescription() == null ? "未知"
							: videoDetail.getDescription().trim()
									.replace("\u3000", "").replace(" ", "")));
			int length = videoDetail.getLength();

			// Length is shown in minutes or seconds: 135 becomes 2 minutes by integer division,
			// dropping the 15 seconds, while 45 stays 45 seconds.
			String timeformat = length >= 60 ? (length / 60) + "分钟"
					: length + "秒钟";
			lengthView.setText("时长：" + timeformat);

			int click = videoDetail.getPlayCount();
			// A negative play count leaves the click label as inflated.
			if (click >= 0) {
				clickView.setText("点击次数：" + click + "次");
			}

			// Null and empty provider names both show the placeholder.
			serviceView
					.setText("服务商："
							+ (videoDetail.getCpname() != null
									&& videoDetail.getCpname().length() > 0 ? videoDetail
									.getCpname() : "未知"));

			// Without a product name, the label shows only its prefix with nothing after it.
			if (videoDetail.getProductName() != null
					&& videoDetail.getProductName().length() > 0) {
				packageView.setText("产品包：" + videoDetail.getProductName());
			} else {
				packageView.setText("产品包：");
			}

			// A null or empty image URL skips loading and leaves the poster view untouched.
			if (videoDetail.getHimgM7() != null && videoDetail.getHimgM7().length() > 0) {
				posterView.setImage(videoDetail.getHimgM7());
			}
		}
	}

	/**
	 * 设置传递的数据
	 */
	public void setVideoDetail(VideoDetailItem videoDetail) {
		// Stores only the reference; to show, it must be called before onCreateView.
		this.videoDetail = videoDetail;
	}

	// --------------------------------------
	// FragmentMethod
	// --------------------------------------

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_vd_top_horizontal,
				container, false);
		bindViews(view);
		return view;
	}

}
