/*
 * Header panel of the detail page for one VideoDetailItem. setVideoDetail stores the item, and
 * onCreateView inflates the layout and calls bindViews. bindViews fills the title, host, area,
 * last-update and type labels, then sizes and loads the poster. The item is read only while the
 * view is being created, so it must be set before that point; a null item leaves the layout as
 * inflated.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;


public class VDTopFullFragment extends Fragment {

	// 控件
	private TextView titleView;
	private TextView hostView;
	private TextView areaView;
	private TextView updateTimeView;
	private TextView typeView;
	private MyImageView posterView;

	// 传递参数
	private VideoDetailItem videoDetail;

	// --------------------------------------
	// Method
	// --------------------------------------

	private void bindViews(View v) {
		titleView = (TextView) v.findViewById(R.id.vd_name);
		hostView = (TextView) v.findViewById(R.id.vd_host);
		areaView = (TextView) v.findViewById(R.id.vd_area);
		updateTimeView = (TextView) v.findViewById(R.id.vd_number);
		typeView = (TextView) v.findViewById(R.id.vd_type);
		posterView = (MyImageView) v.findViewById(R.id.vd_pic);

		// A null field shows the placeholder text after its label prefix.
		if (videoDetail != null) {
			titleView.setText(videoDetail.getTitle());
			hostView.setText("主持人："
					+ (videoDetail.getHost() != null ? videoDetail.getHost()
							: "未知"));
			areaView.setText("地区："
					+ (videoDetail.getOriginalCountry() != null ? videoDetail
							.getOriginalCountry() : "未知"));
			// Only a non-null update time goes through AppUtils.parseDate; a null one shows the
			// placeholder without parsing.
			String updatetime = videoDetail.getUpdatetime() != null ? AppUtils
					.parseDate(videoDetail.getUpdatetime()) : "未知";
			updateTimeView.setText("最新更新时间：" + updatetime);
			typeView.setText("类型："
					+ (videoDetail.getSubcategoryName() != null ? videoDetail
							.getSubcategoryName() : "未知"));
			// 调整海报大小
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					AppUtils.getScreenWidth(getActivity()) * 226 / 480);
			// Poster height is 226/480 of the screen width: 480 gives 226, and 1080 gives 508
			// after truncation.
			posterView.setLayoutParams(lp);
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
		View view = inflater.inflate(R.layout.fragment_vd_top_full, container,
				false);
		bindViews(view);
		return view;
	}

}
