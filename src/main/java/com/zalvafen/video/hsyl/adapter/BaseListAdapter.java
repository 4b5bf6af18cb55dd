package com.zalvafen.video.hsyl.adapter;

import android.content.res.Resources;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the adapters whose rows show images through MyImageView. It keeps the image loader and
 * options a fragment hands over, which rows pass along with their image requests, and gives the
 * scroll listeners (ListScrollListener, GridScrollListener) the rows as a list.
 */
public abstract class BaseListAdapter extends BaseAdapter {

	private Object imageLoader;
	private Object imageOptions;

	/**
	 * The row's item; subclasses that keep items return them. The base keeps none.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The rows' items, in order, as getItem gives them.
	 */
	public List<Object> getData() {
		List<Object> data = new ArrayList<Object>();
		for (int i = 0; i < getCount(); i++) {
			data.add(getItem(i));
		}
		return data;
	}

	public void setImageLoader(Object imageLoader) {
		this.imageLoader = imageLoader;
	}

	public void setImageOptions(Object imageOptions) {
		this.imageOptions = imageOptions;
	}

	/**
	 * The image options handed over with setImageOptions.
	 */
	public Object getImageOptions() {
		return imageOptions;
	}

	/**
	 * The image loader handed over with setImageLoader, which rows pass along to hear of their
	 * loads.
	 */
	public Object getImageListener() {
		return imageLoader;
	}

	/**
	 * Whether rows load their images: they always do, each through its MyImageView.
	 */
	public boolean isImageLoadEnabled() {
		return true;
	}

	/**
	 * Row images are decoded no wider than the screen.
	 */
	public int getImageWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	/**
	 * Row images are decoded no taller than the screen.
	 */
	public int getImageHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}
}
