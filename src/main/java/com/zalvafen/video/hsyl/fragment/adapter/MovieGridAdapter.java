/*
 * Grid adapter for recommended videos that shows one cell per VideoBean with the video's M7 image
 * and title. Each new cell is sized by scaling a 95 by 120 base through RecommendViewUtil. Cells
 * are inflated once and reused through a MovieViewHolder kept in the view tag. getItem returns the
 * position itself, not the bean.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.BaseListAdapter;
import com.zalvafen.video.hsyl.beans.SizeBean;
import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

/**
 * 精彩推荐
 *
 */
public class MovieGridAdapter extends BaseListAdapter {

	private final Context context;
	private List<VideoBean> videoList;

	public MovieGridAdapter(Context context, List<VideoBean> videoList) {
		this.context = context;
		this.videoList = videoList;
	}

	/**
	 * Returns the position unchanged, boxed, so getItem yields an Integer index instead of the
	 * VideoBean.
	 */
	public Integer boxPosition(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return boxPosition(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MovieViewHolder movieViewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.movie_item, parent, false);
			MyImageView coverImage = (MyImageView) convertView
					.findViewById(R.id.movie_item_cover);

			// The scaled size is computed only when a cell is inflated; a recycled cell keeps the
			// size it was first given.
			SizeBean scaledSize = RecommendViewUtil.computeScaledSize(context, 95, 120);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					scaledSize.getWidth(), scaledSize.getHeight());
			coverImage.setLayoutParams(params);
			// The grid is the parent, so the cell root gets AbsListView params of the same size as
			// its cover; the cast assumes movie_item's root is a FrameLayout.
			AbsListView.LayoutParams itemParams = new AbsListView.LayoutParams(scaledSize.getWidth(), scaledSize.getHeight());
			
			((FrameLayout) convertView).setLayoutParams(itemParams);
			movieViewHolder = new MovieViewHolder();
			movieViewHolder.coverImage = coverImage;
			movieViewHolder.titleView = (TextView) convertView
					.findViewById(R.id.movie_item_title);
			convertView.setTag(movieViewHolder);
		} else {
			movieViewHolder = (MovieViewHolder) convertView.getTag();
		}
		// With no list, the cell shows only a placeholder title such as "Item 3".
		if (videoList == null) {
			movieViewHolder.titleView.setText("Item " + position);
		} else {
			// Binding runs on every call, reused cell or not, so a recycled cell never keeps an
			// earlier video's cover or title; the image size comes from BaseListAdapter.
			movieViewHolder.coverImage.setImage(videoList.get(position)
					.getImgM7(), getImageWidth(), getImageHeight(), 1, position);
			// Concatenating with an empty string shows a null title as the text "null" instead of
			// throwing.
			movieViewHolder.titleView.setText(""
					+ videoList.get(position).getTitle());
		}
		return convertView;
	}
}
