package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.zalvafen.video.hsyl.adapter.BaseListAdapter;

/**
 * GridView that loads the images of the cells in view and cancels those that scroll away, through
 * its GridScrollListener. An outside scroll listener set with setOnScrollListener gets the same
 * events after it.
 */
public class TelecomGridView extends GridView {

	/** The adapter when it is a BaseListAdapter (its data is what gets loaded), else null. */
	BaseListAdapter adapter;
	private GridScrollListener scrollListener;
	private OnScrollListener outerScrollListener;

	public TelecomGridView(Context context) {
		super(context);
		init();
	}

	public TelecomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		scrollListener = new GridScrollListener(this);
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				scrollListener.onScrollStateChanged(view, scrollState);
				if (outerScrollListener != null) {
					outerScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				if (outerScrollListener != null) {
					outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		super.setAdapter(listAdapter);
		adapter = listAdapter instanceof BaseListAdapter ? (BaseListAdapter) listAdapter : null;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		outerScrollListener = listener;
	}

	/**
	 * Back to initial loading: a fresh listener loads every cell in view on the next scroll event.
	 */
	public void reset() {
		scrollListener = new GridScrollListener(this);
	}
}
