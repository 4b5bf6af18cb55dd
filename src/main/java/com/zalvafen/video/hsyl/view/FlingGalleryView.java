package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A FlingGallery of pictures, one per image URL. A new list of URLs is put in while the gallery is
 * faded out: it fades out, takes the new pictures from the first one (FlingViewAnimationListener)
 * and fades back in.
 */
public class FlingGalleryView extends FlingGallery {

	/** Image URLs, one page each. */
	private final List<Object> items = new ArrayList<Object>();

	private final ImageAdapter imageAdapter = new ImageAdapter();

	public FlingGalleryView(Context context) {
		super(context);
		setAdapter(imageAdapter);
	}

	public FlingGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(imageAdapter);
	}

	/**
	 * Fades the gallery out, then shows the pictures at the URLs in newItems.
	 */
	public void setItems(List newItems) {
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(duration / 2);
		fadeOut.setAnimationListener(new FlingViewAnimationListener(this, newItems));
		startAnimation(fadeOut);
	}

	/**
	 * Shows the pictures at the URLs in newItems from the first one, fading in.
	 */
	@SuppressWarnings("unchecked")
	void updateItems(List newItems) {
		items.clear();
		if (newItems != null) {
			items.addAll(newItems);
		}
		setAdapter(imageAdapter);
		Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(duration / 2);
		startAnimation(fadeIn);
	}

	/**
	 * One MyImageView per URL.
	 */
	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyImageView imageView = convertView instanceof MyImageView ? (MyImageView) convertView
					: new MyImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Object item = items.get(position);
			imageView.setImage(item == null ? null : item.toString());
			return imageView;
		}
	}
}
