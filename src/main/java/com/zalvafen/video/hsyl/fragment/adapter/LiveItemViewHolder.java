/*
 * Holds one row of the live schedule list and finds each child view lazily. Each getter calls
 * findViewById on its first request, keeps the result in its field and returns that cached view
 * afterwards. The adapter creates one holder per inflated row and stores it as the row's tag, so
 * recycled rows reuse the same lookups.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * 卫视直播节目表 条目视图
 *
 */
class LiveItemViewHolder {
	
	/**
	 * The inflated row that every getter searches; it is set once in the constructor.
	 */
	View itemView;
	LinearLayout contentLayout;
	MyImageView coverImage;
	TextView titleView;
	TextView timeView;
	TextView tagView;
	ImageView clockButton;
	final NewVisionLiveInfoFragmentAdapter2 adapter;

	public LiveItemViewHolder(NewVisionLiveInfoFragmentAdapter2 adapter,
			View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}

	/**
	 * A null field means the view has not been looked up yet; if the id is absent from the layout,
	 * findViewById returns null and the lookup repeats on every call.
	 */
	public LinearLayout getContentLayout() {
		if (contentLayout == null) {
			contentLayout = (LinearLayout) itemView.findViewById(R.id.lay_lt);
		}
		return contentLayout;
	}

	public MyImageView getCoverImage() {
		if (coverImage == null) {
			coverImage = (MyImageView) itemView.findViewById(R.id.pic_lf);
		}
		return coverImage;
	}
	
	public TextView getTitleView() {
		if (titleView == null) {
			titleView = (TextView) itemView.findViewById(R.id.tv_video_title);
		}
		return titleView;
	}

	public TextView getTimeView() {
		if (timeView == null) {
			timeView = (TextView) itemView.findViewById(R.id.tv_video_time);
		}
		return timeView;
	}
	
	public TextView getTagView() {
		if (tagView == null) {
			tagView = (TextView) itemView.findViewById(R.id.tv_image);
		}
		return tagView;
	}
	
	public ImageView getClockButton() {
		if (clockButton == null) {
			clockButton = (ImageView) itemView.findViewById(R.id.statellite_clock_bt);
		}
		return clockButton;
	}

}
