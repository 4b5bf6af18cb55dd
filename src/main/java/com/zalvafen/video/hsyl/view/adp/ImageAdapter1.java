package com.zalvafen.video.hsyl.view.adp;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

/**
 * Key-visual pictures, one per item. A tap on a picture opens the item by its click type
 * (ImageItemClickListener); an item with a content id also has a play button that opens its video
 * detail (VideoPlayClickListener2). Both views carry the item's position as their id.
 */
public class ImageAdapter1 extends RecommendItemsAdapter {

	static String logTag = ImageAdapter1.class.getSimpleName();

	public ImageAdapter1(Context context, List<RecommendData> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendData item = items.get(position);
		FrameLayout frame = new FrameLayout(context);
		frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		MyImageView picture = new MyImageView(context);
		picture.setId(position);
		picture.setScaleType(ImageView.ScaleType.FIT_XY);
		picture.setImage(item.getCover());
		picture.setOnClickListener(new ImageItemClickListener(this));
		frame.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		if (!TextUtils.isEmpty(item.getContentId())) {
			ImageView play = new ImageView(context);
			play.setId(position);
			play.setImageResource(R.drawable.icon_download_play);
			play.setOnClickListener(new VideoPlayClickListener2(this, String.valueOf(position)));
			frame.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		return frame;
	}
}
