/*
 * Header panel of the detail page for a vertical-style item. setVideoDetail stores a
 * VideoDetailItem together with a display mode, and onCreateView inflates the layout and calls
 * bindViews. bindViews fills the director, cast, length or episode count, area, type and
 * release-year labels, then loads the poster from getImgM7. Both values must be set before the
 * view is built; a null item leaves the layout as inflated.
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

/**
 * 详情页<br>
 * 视频信息布局(添加数据)
 */
public class VDTopVerticalFragment extends Fragment {

	// 控件
	private TextView nameView;
	private TextView directorView;
	private TextView actorView;
	private TextView lengthView;
	private TextView areaView;
	private TextView typeView;
	private TextView yearView;
	private MyImageView posterView;

	// 传递参数(VideoDetailItem,displaymode)
	private VideoDetailItem videoDetail;
	/**
	 * Only the value 3 changes the output, by swapping the duration for the episode count.
	 */
	private int displayMode;

	// --------------------------------------
	// Method
	// --------------------------------------
	private void bindViews(View v){
		nameView = (TextView) v.findViewById(R.id.vd_name);
		directorView = (TextView) v.findViewById(R.id.vd_director);
		actorView = (TextView) v.findViewById(R.id.vd_actor);
		lengthView = (TextView) v.findViewById(R.id.vd_length);
		areaView = (TextView) v.findViewById(R.id.vd_area);
		typeView = (TextView) v.findViewById(R.id.vd_type);
		yearView = (TextView) v.findViewById(R.id.vd_year);
		posterView = (MyImageView) v.findViewById(R.id.vd_pic);

		// 添加数据
		if (videoDetail != null) {

			nameView.setText(videoDetail.getTitle());
			directorView.setText("导演："
					+ (videoDetail.getDirector() != null ? videoDetail
							.getDirector() : "未知"));
			actorView.setText("主演："
					+ (videoDetail.getCast() != null ? videoDetail.getCast()
							: "未知"));
			int length = videoDetail.getLength();
			// Length is shown in minutes or seconds: 135 becomes 2 minutes by integer division,
			// while 45 stays 45 seconds.
			String timeformat = length >= 60 ? (length / 60) + "分钟" : length
					+ "秒钟";
			// In mode 3 the episode count replaces the duration; a count of 0 shows the
			// placeholder instead of a number.
			if (displayMode == 3) {
				lengthView.setText("集数：" + (videoDetail.getNowseriescount() != 0?videoDetail.getNowseriescount() : "未知集"));
			} else {
				lengthView.setText("时长：" + timeformat);
			}
			areaView.setText("地区："
					+ (videoDetail.getOriginalCountry() != null ? videoDetail
							.getOriginalCountry() : "未知"));
			typeView.setText("类型："
					+ (videoDetail.getSubcategoryName() != null ? videoDetail
							.getSubcategoryName() : "未知"));
			// A null release year falls back to the placeholder year text.
			yearView.setText("上映："
					+ (videoDetail.getReleasyear() != null ? videoDetail
							.getReleasyear() : "未知年"));

			// A null or empty image URL skips loading and leaves the poster view untouched.
			if (videoDetail.getImgM7() != null && videoDetail.getImgM7().length() > 0) {
				posterView.setImage(videoDetail.getImgM7());
			}
		}
	}
	
	/**
	 * 设置传递的数据
	 */
	public void setVideoDetail(VideoDetailItem videoDetail, int displayMode) {
		// Both values are read only during onCreateView, so changes made after the view exists do
		// not show.
		this.videoDetail = videoDetail;
		this.displayMode = displayMode;
	}

	// --------------------------------------
	// FragmentMethod
	// --------------------------------------

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_vd_top_vertical,
				container, false);
		bindViews(view);
		return view;
	}

}
