package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable row of pictures, one per image URL, that goes round: after the last picture comes
 * the first again. A dot for each picture along the bottom marks the one shown
 * (ImageGalleryPageListener calls selectPage).
 */
public class ImageGallery extends FrameLayout {

	static final String TAG = ImageGallery.class.getSimpleName();

	/** Image URLs, one page each. */
	List<Object> items = new ArrayList<Object>();

	/** Told (onStart) whenever the pictures move under the finger; may be null. */
	MediaControlListener scrollListener;

	private final ViewPager pager;
	private final LinearLayout dots;

	public ImageGallery(Context context) {
		super(context);
		pager = new ViewPager(context);
		dots = new LinearLayout(context);
		init();
	}

	public ImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		dots = new LinearLayout(context);
		init();
	}

	private void init() {
		pager.setAdapter(new ImagePagerAdapter());
		pager.setOnPageChangeListener(new ImageGalleryPageListener(this));
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		dots.setOrientation(LinearLayout.HORIZONTAL);
		int padding = dip(6);
		dots.setPadding(padding, padding, padding, padding);
		addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	private int dip(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	/**
	 * Shows the pictures at the URLs, from the first one.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setItems(List newItems) {
		items.clear();
		if (newItems != null) {
			items.addAll(newItems);
		}
		dots.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			ImageView dot = new ImageView(getContext());
			ShapeDrawable shape = new ShapeDrawable(new OvalShape());
			shape.setIntrinsicWidth(dip(6));
			shape.setIntrinsicHeight(dip(6));
			shape.getPaint().setColor(0xffffffff);
			dot.setImageDrawable(shape);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(dip(3), 0, dip(3), 0);
			dots.addView(dot, params);
		}
		dots.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);
		pager.getAdapter().notifyDataSetChanged();
		// start far from position 0 so that the row can be swiped both ways
		int start = 0;
		if (items.size() > 1) {
			start = Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % items.size();
		}
		pager.setCurrentItem(start, false);
		selectPage(0);
	}

	/**
	 * Marks the dot of picture index as the one shown.
	 */
	void selectPage(int index) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			dots.getChildAt(i).setAlpha(i == index ? 1.0f : 0.4f);
		}
	}

	/**
	 * Page position % the number of pictures gives the picture.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return items.size() > 1 ? Integer.MAX_VALUE : items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			MyImageView imageView = new MyImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Object item = items.get(position % items.size());
			imageView.setImage(item == null ? null : item.toString());
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
