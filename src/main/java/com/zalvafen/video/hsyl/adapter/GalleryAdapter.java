/*
 * Feeds full-size ImageViews to a Gallery. It shows either the three bundled guide images or the
 * drawables list, depending on useDrawables. In drawable mode with more than one page, each image
 * also gets a two-second fade whose direction alternates by position.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.ArrayList;

/**
 * Gallery适配器， 显示Gallery 图片集合
 */
public class GalleryAdapter extends BaseAdapter {

	private Integer[] imageResIds = new Integer[] { R.drawable.guide_01, R.drawable.guide_02, R.drawable.guide_03 };
	private ArrayList<Drawable> drawables = new ArrayList<Drawable>();
	/**
	 * Chooses the image source for both getCount and getView: false uses imageResIds, and true
	 * uses drawables.
	 */
	private boolean useDrawables = false;
	private Context context;

	public GalleryAdapter(Context c) {
		context = c;
	}

	@Override
	public int getCount() {
		// With the initial values, this is the number of guide pages in imageResIds.
		return useDrawables ? drawables.size() : imageResIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is made on every call; convertView is not reused.
		ImageView imageView = new ImageView(context);
		if (useDrawables) {
			imageView.setImageDrawable(drawables.get(position));
		} else {
			imageView.setImageResource(imageResIds[position]);
		}

		int width = AppUtils.getScreenWidth(context);
		// Screens at least 800 px wide crop the image to fill the view and keep its aspect.
		// Narrower screens stretch the image to fit exactly.
		if (width >= 800) {
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (useDrawables && getCount() > 1) {
			AlphaAnimation alphaAnimation;
			// Even positions fade from opaque down to 0.3 alpha, and odd positions fade from 0.3
			// up to opaque, so neighbouring pages fade in opposite directions.
			if (position % 2 == 0) {
				alphaAnimation = new AlphaAnimation(1, 0.3f);// 1是不透明
			} else {
				alphaAnimation = new AlphaAnimation(0.3f, 1);
			}
			alphaAnimation.setDuration(2000);
			imageView.setAnimation(alphaAnimation);
			alphaAnimation.setAnimationListener(new GalleryAnimationListener(this));

		}
		return imageView;
	}

}
